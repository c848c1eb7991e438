package com.cyvilio.plushtoys.bean;

import java.io.Serializable;

/**
 * A banner: its image and where a tap leads (see CommonUtil.beanJump).
 */
public class BannerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imgUrl;
    /** Route of the page a tap opens. */
    private String routeUrl;
    /** Parameters of that route. */
    private String routePara;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getRoutePara() {
        return routePara;
    }
}
