package com.cyvilio.plushtoys.bean;

/**
 * EventBus event for the shop goods page: 1 = search the shop for searchKey.
 */
public class ShopGoodsMsgEvent {
    private int type;
    private String searchKey;

    public ShopGoodsMsgEvent(int type, String searchKey) {
        this.type = type;
        this.searchKey = searchKey;
    }

    public int getType() {
        return type;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
