package com.cyvilio.plushtoys.bean;

/**
 * A free-goods (group buy) goods; in the prize list, Id is the prize record id.
 */
public class GroupBuyHomeGoodsBean {
    private int Id;
    private int GroupItemId;
    private String ProImage;
    private String ProName;
    private String Keyword;
    /** 1 = a group can be opened. */
    private int OpenGroupFlag;
    /** 1 = not subscribed, 2 = subscribed. */
    private int isSubscribeMessage;
    /** Seconds left. */
    private long Countdown;
    private String CountdownStartTimeStr;

    public int getId() {
        return Id;
    }

    public int getGroupItemId() {
        return GroupItemId;
    }

    public String getProImage() {
        return ProImage;
    }

    public String getProName() {
        return ProName;
    }

    public String getKeyword() {
        return Keyword;
    }

    public int getOpenGroupFlag() {
        return OpenGroupFlag;
    }

    public int getIsSubscribeMessage() {
        return isSubscribeMessage;
    }

    public void setIsSubscribeMessage(int isSubscribeMessage) {
        this.isSubscribeMessage = isSubscribeMessage;
    }

    public long getCountdown() {
        return Countdown;
    }

    public void setCountdown(long countdown) {
        Countdown = countdown;
    }

    public String getCountdownStartTimeStr() {
        return CountdownStartTimeStr;
    }
}
