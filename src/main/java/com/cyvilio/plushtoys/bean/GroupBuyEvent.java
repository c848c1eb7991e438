package com.cyvilio.plushtoys.bean;

/**
 * EventBus event of the free-goods (group buy) flow: 0 from the prize dialog, 1 = back to the free-goods home.
 */
public class GroupBuyEvent {
    private int type;

    public GroupBuyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
