/*
 * Holds one supplier's settlement application as returned for display: contact, location, shop,
 * proof images, business details and review status. Every field is private with only a getter, so
 * values arrive only by reflection and stay null or 0 when absent. The snake_case field names are
 * the keys that are read.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A supplier settlement application.
 */
public class SupplierSettlementInfoBean {
    private int id;
    /** 0 under review, 1 rejected, 2 to sign, 3/5 done, 4 to pay. */
    private int gather_status;
    /** Rejection reason. */
    private String approve_remark;
    /** Agreement HTML. */
    private String audit_content;
    private String apply_user;
    private String apply_mobile;
    private String province;
    private String city;
    private String area;
    private String mall_name;
    private String floor_name;
    private String brand_no;
    private String brand_name;
    private String shop_photo;
    /** 1 business licence, 2 ID card. */
    private int apply_type;
    /**
     * The two sides of the ID card, which go with apply_type 2, while business_licence goes with
     * apply_type 1.
     */
    private String id_card_photo1;
    private String id_card_photo2;
    private String business_licence;
    /** 1 own brand, 2 authorized. */
    private int brand_authorization_type;
    private String trademark_registration;
    private String brand_authorization;
    /** Comma-joined main products. */
    private String major_business;
    private String after_sale_service;

    public int getId() {
        return id;
    }

    /**
     * Returns 0 when the key is absent, which reads as under review. Both 3 and 5 mean done, so a
     * completion test must accept both values.
     */
    public int getGather_status() {
        return gather_status;
    }

    public String getApprove_remark() {
        return approve_remark;
    }

    public String getAudit_content() {
        return audit_content;
    }

    public String getApply_user() {
        return apply_user;
    }

    public String getApply_mobile() {
        return apply_mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getMall_name() {
        return mall_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getShop_photo() {
        return shop_photo;
    }

    /**
     * Returns 0 when absent, which is neither of the two listed kinds.
     */
    public int getApply_type() {
        return apply_type;
    }

    public String getId_card_photo1() {
        return id_card_photo1;
    }

    public String getId_card_photo2() {
        return id_card_photo2;
    }

    public String getBusiness_licence() {
        return business_licence;
    }

    public int getBrand_authorization_type() {
        return brand_authorization_type;
    }

    public String getTrademark_registration() {
        return trademark_registration;
    }

    public String getBrand_authorization() {
        return brand_authorization;
    }

    /**
     * Returns the comma-joined text as it is; for example, splitting "a,b" on "," gives two
     * products. Returns null when the key is absent.
     */
    public String getMajor_business() {
        return major_business;
    }

    public String getAfter_sale_service() {
        return after_sale_service;
    }
}
