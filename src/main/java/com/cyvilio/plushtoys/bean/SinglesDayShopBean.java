package com.cyvilio.plushtoys.bean;

/**
 * A shop tab of the Singles' Day activity; also posted as an EventBus event when chosen.
 */
public class SinglesDayShopBean {
    private int TheShopId;
    private int ParentClassId;
    private String TheShopName;

    public int getTheShopId() {
        return TheShopId;
    }

    public int getParentClassId() {
        return ParentClassId;
    }

    public String getTheShopName() {
        return TheShopName;
    }
}
