/*
 * Holds one row of a free-goods record list, either a winner or a helper, as five strings: avatar,
 * name, level, draw time and phone. All but phone have setters, so code can build or edit rows
 * directly. The phone can only be filled from outside the class.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A row of a free-goods record list (a winner or a helper).
 */
public class GroupBuyWinningBean {
    private String wxImage;
    private String wxName;
    private String level;
    /**
     * The draw time is kept as ready text and is not parsed into a date here.
     */
    private String lotteryTimeStr;
    private String phone;

    public String getWxImage() {
        return wxImage;
    }

    public void setWxImage(String wxImage) {
        this.wxImage = wxImage;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLotteryTimeStr() {
        return lotteryTimeStr;
    }

    public void setLotteryTimeStr(String lotteryTimeStr) {
        this.lotteryTimeStr = lotteryTimeStr;
    }

    public String getPhone() {
        return phone;
    }
}
