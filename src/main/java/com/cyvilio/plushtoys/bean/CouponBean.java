package com.cyvilio.plushtoys.bean;

/**
 * A coupon.
 */
public class CouponBean {
    /** Id of the coupon group, sent to claim it. */
    private int CouponGroup;
    /** Amount off. */
    private double TheMoney;
    /** Minimum order amount. */
    private int MoneyLimit;
    private String Remark;
    private String BeginTime;
    private String EndTime;
    /** 3 = claimable by following the shop. */
    private int UserLimit;
    /** 0 = not claimed yet. */
    private int GetStatus;

    public int getCouponGroup() {
        return CouponGroup;
    }

    public double getTheMoney() {
        return TheMoney;
    }

    public int getMoneyLimit() {
        return MoneyLimit;
    }

    public String getRemark() {
        return Remark;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getUserLimit() {
        return UserLimit;
    }

    public int getGetStatus() {
        return GetStatus;
    }

    public void setGetStatus(int getStatus) {
        GetStatus = getStatus;
    }
}
