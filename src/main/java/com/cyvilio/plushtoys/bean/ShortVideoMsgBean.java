package com.cyvilio.plushtoys.bean;

/**
 * EventBus event of the short-video player: 0 = the page changed to position,
 * 2 = the follow state of the goods at position changed to brandIsCollected.
 */
public class ShortVideoMsgBean {
    private int type;
    private int position;
    private int brandIsCollected;

    public ShortVideoMsgBean(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public ShortVideoMsgBean(int type, int position, int brandIsCollected) {
        this.type = type;
        this.position = position;
        this.brandIsCollected = brandIsCollected;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getBrandIsCollected() {
        return brandIsCollected;
    }
}
