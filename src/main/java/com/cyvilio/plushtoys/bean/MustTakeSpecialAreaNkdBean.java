/*
 * Holds one style entry of the must-take area: id, keywords, an app index image and the H5Banner
 * image. All are read-only here and stay null or 0 until filled from outside.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A style of the must-take area.
 */
public class MustTakeSpecialAreaNkdBean {
    private int Id;
    private String Keywords;
    private String AppIndexImage;
    private String H5Banner;

    public int getId() {
        return Id;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getAppIndexImage() {
        return AppIndexImage;
    }

    public String getH5Banner() {
        return H5Banner;
    }
}
