package com.cyvilio.plushtoys.bean;

/**
 * Unread message counters of the user.
 */
public class MessageNoReadCountBean {
    /** 0 = the official account is not subscribed. */
    private int isSubscribe;

    public int getIsSubscribe() {
        return isSubscribe;
    }
}
