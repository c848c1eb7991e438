package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * A region of the province / city / district tree; subList holds the next level (null at the
 * last one).
 */
public class ProvinceCityDistrictbBean {
    /** Region code. */
    private String id;
    /** Region name, at every level. */
    private String cityName;
    private List<ProvinceCityDistrictbBean> subList;

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public List<ProvinceCityDistrictbBean> getSubList() {
        return subList;
    }
}
