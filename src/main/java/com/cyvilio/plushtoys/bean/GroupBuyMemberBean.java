/*
 * Holds one member of a free-goods group for display: avatar image, name, level and join time. All
 * are strings with getters only, so each stays null until filled from outside.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A member of a free-goods group.
 */
public class GroupBuyMemberBean {
    private String Image;
    private String Name;
    private String Level;
    private String CreateTime;

    public String getImage() {
        return Image;
    }

    public String getName() {
        return Name;
    }

    public String getLevel() {
        return Level;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
