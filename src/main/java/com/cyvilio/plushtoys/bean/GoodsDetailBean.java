/*
 * Holds the full detail answer for one goods in nested types and beans: base info, specification
 * list, album, HTML description, an optional video and an optional free-goods activity. All values
 * are read through getters only, and nothing here sets them. Any part the answer lacks reads as
 * null or 0. The video and activity parts are null in the cases their notes give, so code that
 * shows them must test for null first.
 */
package com.cyvilio.plushtoys.bean;

import java.util.List;
import java.util.Map;

/**
 * Details of one goods.
 */
public class GoodsDetailBean {
    private ProductInfoBean ProductInfo;
    /**
     * Each entry is one colour and size pair. SpecificationsDictionary lists the colours and the
     * sizes on their own.
     */
    private List<GoodsSpecBean> ProductSpecList;
    /** Null when the goods has no video. */
    private ProductVideoBean ProductVideo;
    /**
     * The album mixes plain images and specification images. Filtering on
     * getIsSpecialspecificationsSign() == 0 keeps only the plain ones.
     */
    private List<GoodsAlbumBean> ProductAlbumList;
    private ProductContentBean ProductContent;
    /** Null outside a free-goods activity. */
    private ZeroGroupActivityDetailBean ZeroGroupActivityDetail;

    public ProductInfoBean getProductInfo() {
        return ProductInfo;
    }

    public List<GoodsSpecBean> getProductSpecList() {
        return ProductSpecList;
    }

    public ProductVideoBean getProductVideo() {
        return ProductVideo;
    }

    public List<GoodsAlbumBean> getProductAlbumList() {
        return ProductAlbumList;
    }

    public ProductContentBean getProductContent() {
        return ProductContent;
    }

    /**
     * When non-null, the activity's State picks the case. State 0 relates to the LeftStartTime
     * countdown, 1 to 3 to the LeftEndTime countdown, and 4 leaves only the original-price
     * purchase.
     */
    public ZeroGroupActivityDetailBean getZeroGroupActivityDetail() {
        return ZeroGroupActivityDetail;
    }

    /**
     * The goods.
     */
    public static class ProductInfoBean {
        private int Pro_ID;
        /** Source link of the goods. */
        private String Original;
        private String Images;
        private String Keywords;
        private String ProductName;
        private double TakePrice;
        /** 1 = clearance. */
        private int isTailBrand;
        /**
         * The two Sale1Month fields form a pair of bounds. Nothing here checks that the first is
         * not above the second.
         */
        private int Sale1MonthBegin;
        private int Sale1MonthEnd;
        /** "颜色" and "尺码" to comma-separated values. */
        private Map<String, String> SpecificationsDictionary;
        private int isGift;
        /** 0 = not audited. */
        private int Audit;
        /** 1 = off shelf. */
        private int isDown;

        public int getPro_ID() {
            return Pro_ID;
        }

        public String getOriginal() {
            return Original;
        }

        public String getImages() {
            return Images;
        }

        public String getKeywords() {
            return Keywords;
        }

        public String getProductName() {
            return ProductName;
        }

        public double getTakePrice() {
            return TakePrice;
        }

        public int getIsTailBrand() {
            return isTailBrand;
        }

        public int getSale1MonthBegin() {
            return Sale1MonthBegin;
        }

        public int getSale1MonthEnd() {
            return Sale1MonthEnd;
        }

        /**
         * Returns the stored map itself, so changes made through it reach this bean. It is null
         * unless filled.
         */
        public Map<String, String> getSpecificationsDictionary() {
            return SpecificationsDictionary;
        }

        public int getIsGift() {
            return isGift;
        }

        public int getAudit() {
            return Audit;
        }

        public int getIsDown() {
            return isDown;
        }
    }

    /**
     * The goods video.
     */
    public static class ProductVideoBean {
        private String VideoUrl;

        public String getVideoUrl() {
            return VideoUrl;
        }
    }

    /**
     * The goods description.
     */
    public static class ProductContentBean {
        /** HTML. */
        private String Content;

        public String getContent() {
            return Content;
        }
    }

    /**
     * The free-goods activity of the goods.
     */
    public static class ZeroGroupActivityDetailBean {
        private int GroupItemId;
        private double FakePrice;
        /** 0 not started, 1-3 running, 4 only original-price buying. */
        private int State;
        /**
         * LeftStartTimes is an int and differs by one letter from the long LeftStartTime below, so
         * take care not to swap them.
         */
        private int LeftStartTimes;
        /** Seconds to the start. */
        private long LeftStartTime;
        /** Seconds to the end. */
        private long LeftEndTime;

        public int getGroupItemId() {
            return GroupItemId;
        }

        public double getFakePrice() {
            return FakePrice;
        }

        public int getState() {
            return State;
        }

        public int getLeftStartTimes() {
            return LeftStartTimes;
        }

        /**
         * Both countdowns are in seconds. APIs that take milliseconds need the value times 1000,
         * kept as a long: one day, 86400 s, becomes 86,400,000 ms.
         */
        public long getLeftStartTime() {
            return LeftStartTime;
        }

        public long getLeftEndTime() {
            return LeftEndTime;
        }
    }
}
