package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the home screen: type is the tab to show (0 = first tab).
 */
public class IndexMsgBean {
    private int type;

    public IndexMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
