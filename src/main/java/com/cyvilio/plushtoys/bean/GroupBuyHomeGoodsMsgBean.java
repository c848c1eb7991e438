package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the group-buy goods lists: 0 refreshes tab 0, 1 refreshes tab 1.
 */
public class GroupBuyHomeGoodsMsgBean {
    private int type;

    public GroupBuyHomeGoodsMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
