package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the shop details host: 0 shows page 0, 1 page 2, 2 expands the app bar.
 */
public class ShopDetailsMsgBean {
    private int type;

    public ShopDetailsMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
