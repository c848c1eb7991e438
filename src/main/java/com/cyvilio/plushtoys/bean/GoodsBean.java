/*
 * Describes one goods row of a list together with its shop and, optionally, a video in the nested
 * VideoInfoBean. Most fields are read-only here. Only the play count and the shop follow flag have
 * setters, so those two values can be changed on an existing row while the rest stays as received.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A goods of a goods list.
 */
public class GoodsBean {
    private int Pro_ID;
    private String Keywords;
    private String ProductName;
    private String BrandName;
    private int BrandID;
    /** Shop avatar. */
    private String BrandHotSaleImages;
    private String Images;
    /**
     * The price is a double, so sums or comparisons carry binary floating-point rounding. For
     * example, 0.1 + 0.2 is not exactly 0.3.
     */
    private double TakePrice;
    /** Video play count. */
    private int VideoOnClicks;
    /** 1 = the shop is followed. */
    private int BrandIsCollected;
    /** Null when the goods has no video. */
    private VideoInfoBean VideoInfo;

    public int getPro_ID() {
        return Pro_ID;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getBrandHotSaleImages() {
        return BrandHotSaleImages;
    }

    public String getImages() {
        return Images;
    }

    public double getTakePrice() {
        return TakePrice;
    }

    public int getVideoOnClicks() {
        return VideoOnClicks;
    }

    public void setVideoOnClicks(int videoOnClicks) {
        VideoOnClicks = videoOnClicks;
    }

    public int getBrandIsCollected() {
        return BrandIsCollected;
    }

    /**
     * Writing 1 marks the shop as followed. The class does not restrict the value, so the caller
     * must write only the codes the follow state uses.
     */
    public void setBrandIsCollected(int brandIsCollected) {
        BrandIsCollected = brandIsCollected;
    }

    /**
     * Callers must test the result for null before reading any video field.
     */
    public VideoInfoBean getVideoInfo() {
        return VideoInfo;
    }

    /**
     * The goods video.
     */
    public static class VideoInfoBean {
        private String GifUrl;
        private String FirstFrameUrl;
        private String VideoUrl;
        /**
         * Both sizes read 0 when absent, so a caller that divides by the height to get an aspect
         * ratio must handle 0 first.
         */
        private int FirstFrame_Width;
        private int FirstFrame_Height;

        public String getGifUrl() {
            return GifUrl;
        }

        public String getFirstFrameUrl() {
            return FirstFrameUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public int getFirstFrame_Width() {
            return FirstFrame_Width;
        }

        public int getFirstFrame_Height() {
            return FirstFrame_Height;
        }
    }
}
