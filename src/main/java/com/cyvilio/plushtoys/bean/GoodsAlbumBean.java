package com.cyvilio.plushtoys.bean;

/**
 * One image of a goods album.
 */
public class GoodsAlbumBean {
    /** 0 = a plain album image; others belong to a specification. */
    private int isSpecialspecificationsSign;
    private String OriginalAddress;

    public int getIsSpecialspecificationsSign() {
        return isSpecialspecificationsSign;
    }

    public String getOriginalAddress() {
        return OriginalAddress;
    }
}
