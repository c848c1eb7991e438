package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the group-buy record list: 0 = reload.
 */
public class GroupBuyInfoRecordMsgBean {
    private int type;

    public GroupBuyInfoRecordMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
