/*
 * Models one shop as it arrives in a single response. The outer class groups three nested parts, a
 * stall list and one int flag, and each nested part is a static class with its own fields. Fields
 * are private with getters, and collectionCount alone has a setter, so the follower count is the
 * one value the client changes after parsing. Fields are read by Gson from keys matching their
 * names, except dTC30Day_Hour, which @SerializedName maps to an upper-case key. Any object or list
 * absent from the response stays null, and any absent int stays 0.
 */
package com.cyvilio.plushtoys.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop (brand): its information, stalls and phone.
 */
public class ShopDetailsBean {
    /**
     * Stays null when the response has no such key, as do brandDtcInfo, brandRefStallList and
     * phone400Info.
     */
    private ProductBrandInfoBean productBrandInfo;
    private BrandDtcInfoBean brandDtcInfo;
    /** 0 = no certificate images. */
    private int isHaveCertificatesImage;
    /**
     * Each element is one stall of the shop; a null list means the key was absent, which differs
     * from an empty list.
     */
    private List<BrandRefStallListBean> brandRefStallList;
    private Phone400InfoBean phone400Info;

    public ProductBrandInfoBean getProductBrandInfo() {
        return productBrandInfo;
    }

    public BrandDtcInfoBean getBrandDtcInfo() {
        return brandDtcInfo;
    }

    /**
     * Returns 0 when the key is absent, the same value that means no certificate images.
     */
    public int getIsHaveCertificatesImage() {
        return isHaveCertificatesImage;
    }

    public List<BrandRefStallListBean> getBrandRefStallList() {
        return brandRefStallList;
    }

    public Phone400InfoBean getPhone400Info() {
        return phone400Info;
    }

    /**
     * The shop information.
     */
    public static class ProductBrandInfoBean {
        private String name;
        private String mainProduct;
        private String theShopName;
        private String powerBrandImg;
        private int productCount;
        private String checkInDate;
        private String uploadDate;
        /**
         * The is... ints from here on are flags read as raw numbers. The shown code fixes a
         * meaning only for isNotDropShipping, and an absent key reads as 0.
         */
        private int isCashRefund;
        /** 0 = shipped by the platform. */
        private int isNotDropShipping;
        private int isRecommendProduct;
        private int isSendFast;
        private int isBigCargo;
        private int isCloudStorage;
        private int isGoldBrand;
        private int isPowerBrand;
        private int isRefund;
        private int isFactory;
        private int isOriginalImg;
        private int isSpecialOffer;
        private int isCloseouts;
        private int isCooperationBrand;
        private int isChangeNoReturn;
        private int isNoChangeNoReturn;
        private int isNiceBigImg;
        /** Scores are decimal texts, e.g. "4.5". */
        private String sendDeliveryScore;
        /**
         * Kept as a String like the score above, so a value such as "4.5" must be parsed before
         * numeric use. Float.parseFloat("4.5") gives 4.5f, while non-numeric text makes it throw
         * NumberFormatException.
         */
        private String deliveryScore;
        private String qualityScore;
        private String proSatisfactionScore;
        private String combinedBrandScore;
        /** Rates are percent texts; "—" = no data. */
        private String deliveryRate;
        /**
         * A percent text like deliveryRate. The "—" marker is not a number, so it has to be
         * checked before any parse.
         */
        private String returnRate1Year;
        private String lackRate7Day;
        /** Average hours to ship over 30 days, or "—"; read by this name from Kotlin. */
        @SerializedName("DTC30Day_Hour")
        public String dTC30Day_Hour;
        /** Follower count. */
        private int collectionCount;
        /** Ranking; 0 = not ranked. */
        private int topSort;
        /**
         * Together with sale1YearEnd, the two ends of a one-year sales range; both read 0 when the
         * response leaves them out.
         */
        private int sale1YearBegin;
        private int sale1YearEnd;
        /** 1 = closed for now. */
        private int isStopBusiness;
        private String stopBusinessCause;
        private String beginBusinessDate;

        public String getName() {
            return name;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public String getTheShopName() {
            return theShopName;
        }

        public String getPowerBrandImg() {
            return powerBrandImg;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public int getIsCashRefund() {
            return isCashRefund;
        }

        public int getIsNotDropShipping() {
            return isNotDropShipping;
        }

        public int getIsRecommendProduct() {
            return isRecommendProduct;
        }

        public int getIsSendFast() {
            return isSendFast;
        }

        public int getIsBigCargo() {
            return isBigCargo;
        }

        public int getIsCloudStorage() {
            return isCloudStorage;
        }

        public int getIsGoldBrand() {
            return isGoldBrand;
        }

        public int getIsPowerBrand() {
            return isPowerBrand;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public int getIsFactory() {
            return isFactory;
        }

        public int getIsOriginalImg() {
            return isOriginalImg;
        }

        public int getIsSpecialOffer() {
            return isSpecialOffer;
        }

        public int getIsCloseouts() {
            return isCloseouts;
        }

        public int getIsCooperationBrand() {
            return isCooperationBrand;
        }

        public int getIsChangeNoReturn() {
            return isChangeNoReturn;
        }

        public int getIsNoChangeNoReturn() {
            return isNoChangeNoReturn;
        }

        public int getIsNiceBigImg() {
            return isNiceBigImg;
        }

        public String getSendDeliveryScore() {
            return sendDeliveryScore;
        }

        public String getDeliveryScore() {
            return deliveryScore;
        }

        public String getQualityScore() {
            return qualityScore;
        }

        public String getProSatisfactionScore() {
            return proSatisfactionScore;
        }

        public String getCombinedBrandScore() {
            return combinedBrandScore;
        }

        public String getDeliveryRate() {
            return deliveryRate;
        }

        public String getReturnRate1Year() {
            return returnRate1Year;
        }

        public String getLackRate7Day() {
            return lackRate7Day;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        /**
         * The only setter of the shop details, so the follower count can be changed in place, e.g.
         * from 10 to 11, without a new response. Every holder of this same object sees the new
         * count.
         */
        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getTopSort() {
            return topSort;
        }

        public int getSale1YearBegin() {
            return sale1YearBegin;
        }

        public int getSale1YearEnd() {
            return sale1YearEnd;
        }

        public int getIsStopBusiness() {
            return isStopBusiness;
        }

        public String getStopBusinessCause() {
            return stopBusinessCause;
        }

        public String getBeginBusinessDate() {
            return beginBusinessDate;
        }
    }

    /**
     * Delivery time of the shop.
     */
    public static class BrandDtcInfoBean {
        /** Average hours to ship over 30 days. */
        private String DTC30Day_Hours;

        public String getDTC30Day_Hours() {
            return DTC30Day_Hours;
        }
    }

    /**
     * A stall of the shop.
     */
    public static class BrandRefStallListBean {
        private String mallCnName;
        private String fullAddress;
        /**
         * A per-stall shop name, kept apart from theShopName in ProductBrandInfoBean.
         */
        private String theShopName;
        /** 1 = navigation available. */
        private int navigationState;

        public String getMallCnName() {
            return mallCnName;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getTheShopName() {
            return theShopName;
        }

        /**
         * Returns the raw int. Only 1 has a stated meaning, so any other value, including 0 when
         * absent, means no navigation.
         */
        public int getNavigationState() {
            return navigationState;
        }
    }

    /**
     * The shop's 400 phone number.
     */
    public static class Phone400InfoBean {
        /**
         * The main number and the extension are separate strings. A caller joining them has to
         * handle either one being null when its key is absent.
         */
        private String mainNum;
        private String extensionNum;

        public String getMainNum() {
            return mainNum;
        }

        public String getExtensionNum() {
            return extensionNum;
        }
    }
}
