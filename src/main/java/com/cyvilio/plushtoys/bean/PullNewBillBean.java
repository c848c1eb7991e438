/*
 * Holds one invite-bonus bill as read-only values. No setters or constructor assign the private
 * fields, so they get values only by reflection or Java deserialization, and each one stays null
 * or 0 when absent.
 */
package com.cyvilio.plushtoys.bean;

import java.io.Serializable;

/**
 * A bonus bill of the invite activity.
 */
public class PullNewBillBean implements Serializable {
    /**
     * Fixed at 1L so that bills serialized earlier still load after compatible changes to this
     * class; changing the value makes those older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /** 1 to be settled, 2 settled, 3 expired. */
    private int Status;
    private String NickName;
    private double Amount;
    private String CreateTime;
    private String BountyNo;
    private String OrderCode;
    private String StatusRemark;

    public int getStatus() {
        return Status;
    }

    public String getNickName() {
        return NickName;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getBountyNo() {
        return BountyNo;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public String getStatusRemark() {
        return StatusRemark;
    }
}
