/*
 * Holds one activity coupon as read-only values, except isPicked, the one field with a setter, so
 * a coupon's claimed state can change in place on the same object.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A coupon of the Singles' Day activity.
 */
public class SinglesDayCouponBean {
    private int CouponGroup;
    /** 0 unclaimed, 1 claimed. */
    private int isPicked;
    private String TheMoney;
    private String Remark;
    private int MoneyLimit;
    private int GetNumLimit;
    private String BeginTime;
    private String EndTime;

    public int getCouponGroup() {
        return CouponGroup;
    }

    public int getIsPicked() {
        return isPicked;
    }

    /**
     * Sets, for example, 1 after a claim so that this object shows as claimed. Any other int is
     * stored as given, without a check.
     */
    public void setIsPicked(int isPicked) {
        this.isPicked = isPicked;
    }

    public String getTheMoney() {
        return TheMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public int getMoneyLimit() {
        return MoneyLimit;
    }

    public int getGetNumLimit() {
        return GetNumLimit;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }
}
