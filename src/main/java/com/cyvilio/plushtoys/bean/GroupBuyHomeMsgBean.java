package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the group-buy home: 0 expands the app bar, 1 also switches to page 1.
 */
public class GroupBuyHomeMsgBean {
    private int type;

    public GroupBuyHomeMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
