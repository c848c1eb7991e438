/*
 * Holds one material-circle post. A WechatBusinessInfoBean carries the goods text, shop name, spec
 * dictionary and counts, and a list of AlbumListBean holds the images. Only the share count has a
 * setter, so it can be changed on an existing post while everything else stays as read.
 */
package com.cyvilio.plushtoys.bean;

import java.util.List;
import java.util.Map;

/**
 * A material-circle post: the goods text and its album.
 */
public class MaterialCircleBean {
    private WechatBusinessInfoBean WechatBusinessInfo;
    private List<AlbumListBean> AlbumList;

    public WechatBusinessInfoBean getWechatBusinessInfo() {
        return WechatBusinessInfo;
    }

    public List<AlbumListBean> getAlbumList() {
        return AlbumList;
    }

    /**
     * The goods of the post.
     */
    public static class WechatBusinessInfoBean {
        /**
         * Ties the post to a goods by id. It reads 0 when absent.
         */
        private int ProductId;
        private String SellingPoints;
        private String BrandName;
        /** "颜色" and "尺码" to comma-separated values. */
        private Map<String, String> SpecificationsDictionary;
        /** Share count. */
        private int Clicks;
        private int SaleNum;

        public int getProductId() {
            return ProductId;
        }

        public String getSellingPoints() {
            return SellingPoints;
        }

        public String getBrandName() {
            return BrandName;
        }

        public Map<String, String> getSpecificationsDictionary() {
            return SpecificationsDictionary;
        }

        public int getClicks() {
            return Clicks;
        }

        /**
         * Changes the share count on this object only. Nothing else is updated by this call.
         */
        public void setClicks(int clicks) {
            Clicks = clicks;
        }

        public int getSaleNum() {
            return SaleNum;
        }
    }

    /**
     * An image of the post.
     */
    public static class AlbumListBean {
        /**
         * Each image carries three addresses: a display one, the original and a watermarked copy.
         * Any of them may be null, and nothing here falls back from one to another.
         */
        private String ImageAddress;
        private String OriginalAddress;
        private String WatermarkAddress;

        public String getImageAddress() {
            return ImageAddress;
        }

        public String getOriginalAddress() {
            return OriginalAddress;
        }

        public String getWatermarkAddress() {
            return WatermarkAddress;
        }
    }
}
