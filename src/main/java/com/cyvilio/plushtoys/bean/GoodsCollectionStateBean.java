package com.cyvilio.plushtoys.bean;

/**
 * Follow (collection) state of a shop or goods.
 */
public class GoodsCollectionStateBean {
    /** 1 = followed. */
    private int isCollected;

    public int getIsCollected() {
        return isCollected;
    }
}
