package com.cyvilio.plushtoys.bean;

/**
 * One slot of the help list: type is "已完成助力" (done, imgUrl is the avatar),
 * "待完成助力" (pending) or "省略" (the ellipsis).
 */
public class GroupBuyOfferedBean {
    private String type;
    private String imgUrl;

    public GroupBuyOfferedBean(String type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public GroupBuyOfferedBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
