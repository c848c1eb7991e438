/*
 * Holds an address as three region codes plus a readable name for each level. The codes have only
 * getters, so their values come from outside the class. The three names also have setters and can
 * be filled in after the object exists.
 */
package com.cyvilio.plushtoys.bean;

/**
 * An address: region codes (province, city, area) and their names.
 */
public class AddressManagementBean {
    /** Province region code. */
    private String province;
    /** City region code. */
    private String city;
    /** District region code. */
    private String area;
    /**
     * Each name pairs with the code of the same level. Nothing here checks that a name matches its
     * code, so a caller that sets a name decides that pairing alone.
     */
    private String provinceName;
    private String cityName;
    private String areaName;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
