/*
 * Stand-in for Baidu location (not served; a device service): one location result.
 */
package com.baidu.location;

/**
 * A location result of {@link LocationClient}.
 */
public class BDLocation {

    /** Fix from GPS. */
    static final int TYPE_GPS = 61;
    /** No fix could be had. */
    static final int TYPE_FAILED = 62;
    /** Fix from the network provider. */
    static final int TYPE_NETWORK = 161;

    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType = TYPE_FAILED;
    String province;
    String city;
    String district;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Coordinate system of latitude and longitude. */
    public String getCoorType() {
        return coorType;
    }

    /** 61 (GPS), 161 (network) or 62 (failure). */
    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
