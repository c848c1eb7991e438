package com.cyvilio.plushtoys.bean;

/**
 * The invite activity: its bonus and the user's invite code.
 */
public class PullNewInfoBean {
    private String QrCodeUrl;
    /** Invite code. */
    private String Code;
    /** Bonus per invite. */
    private double BonusAmount;
    /** The user's total bonus. */
    private double TotalAmount;
    /** The user's bonus by bill status. */
    private double ToBeSettledAmount;
    private double SettledAmount;
    private double InvalidAmount;

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public String getCode() {
        return Code;
    }

    public double getBonusAmount() {
        return BonusAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getToBeSettledAmount() {
        return ToBeSettledAmount;
    }

    public double getSettledAmount() {
        return SettledAmount;
    }

    public double getInvalidAmount() {
        return InvalidAmount;
    }
}
