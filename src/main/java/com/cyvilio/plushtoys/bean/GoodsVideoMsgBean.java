package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the goods video page: 0 = the pager left the video page.
 */
public class GoodsVideoMsgBean {
    private int type;

    public GoodsVideoMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
