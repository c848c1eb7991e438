/*
 * Read-only record of one invited user. No setters exist, so the fields get values only by
 * reflection, as a JSON parser does, and otherwise stay null.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A user invited by the current user.
 */
public class PullNewInviteBean {
    private String WxImg;
    private String NickName;
    private String NewBorn;
    private String CreateTime;

    public String getWxImg() {
        return WxImg;
    }

    public String getNickName() {
        return NickName;
    }

    public String getNewBorn() {
        return NewBorn;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
