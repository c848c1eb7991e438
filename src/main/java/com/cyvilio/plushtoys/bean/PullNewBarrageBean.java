package com.cyvilio.plushtoys.bean;

/**
 * A bonus entry of the invite activity (ranking or barrage).
 */
public class PullNewBarrageBean {
    private String WxImg;
    private String UserName;
    private double Amount;

    public String getWxImg() {
        return WxImg;
    }

    public String getUserName() {
        return UserName;
    }

    public double getAmount() {
        return Amount;
    }
}
