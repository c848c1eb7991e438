package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * The Singles' Day activity; also posted as an EventBus event carrying the chosen sort field.
 */
public class SinglesDayBean {
    private String ActivityTopBanner;
    private String ActivityDesc;
    private String ActivityListMedal;
    private List<SinglesDayCouponBean> CouponTypeList;
    private List<SinglesDayShopBean> TheShopList;
    /** Sort field. */
    private int OrderFiled;
    /** Client side: selection flags, parallel to TheShopList. */
    private boolean[] select;

    public String getActivityTopBanner() {
        return ActivityTopBanner;
    }

    public String getActivityDesc() {
        return ActivityDesc;
    }

    public String getActivityListMedal() {
        return ActivityListMedal;
    }

    public List<SinglesDayCouponBean> getCouponTypeList() {
        return CouponTypeList;
    }

    public List<SinglesDayShopBean> getTheShopList() {
        return TheShopList;
    }

    public int getOrderFiled() {
        return OrderFiled;
    }

    public void setOrderFiled(int orderFiled) {
        OrderFiled = orderFiled;
    }

    public boolean[] getSelect() {
        return select;
    }

    public void setSelect(boolean[] select) {
        this.select = select;
    }
}
