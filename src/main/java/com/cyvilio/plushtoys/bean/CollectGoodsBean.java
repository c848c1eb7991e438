/*
 * Wraps the goods of one activity-list row in a nested ProductInfoBean holding its id, image,
 * keywords and activity price. Nothing in either class writes the fields, so they read as 0 or
 * null until filled from outside.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A goods of an activity list.
 */
public class CollectGoodsBean {
    private ProductInfoBean ProductInfo;

    public ProductInfoBean getProductInfo() {
        return ProductInfo;
    }

    /**
     * The goods.
     */
    public static class ProductInfoBean {
        private int Pro_ID;
        private String Images;
        private String Keywords;
        private double ActivityPrice;

        public int getPro_ID() {
            return Pro_ID;
        }

        public String getImages() {
            return Images;
        }

        public String getKeywords() {
            return Keywords;
        }

        public double getActivityPrice() {
            return ActivityPrice;
        }
    }
}
