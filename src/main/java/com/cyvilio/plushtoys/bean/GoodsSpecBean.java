package com.cyvilio.plushtoys.bean;

/**
 * One specification of a goods.
 */
public class GoodsSpecBean {
    /** "colour,size", e.g. "红,S". */
    private String Specifications;

    public String getSpecifications() {
        return Specifications;
    }
}
