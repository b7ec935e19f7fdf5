/*
 * Stand-in for the AMap location SDK (com.amap.api:location): the real client needs a device and
 * AMap's online service. This one answers with the fix that Android's LocationManager holds
 * (the newest last-known location of the GPS and/or network providers), or an error code when
 * there is none; the address comes from android.location.Geocoder. No network of its own.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * One answer of the location client: an Android {@link Location} plus an error code and the
 * address. Error code 0 means a fix; 12 means the location permission is missing; 13 means no
 * provider holds a fix.
 */
public class AMapLocation extends Location {

    /** Success. */
    static final int LOCATION_SUCCESS = 0;
    /** The app lacks the location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider holds a fix. */
    static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";
    private final String cityCode = "";
    private final String adCode = "";

    /** A fix copied from {@code location}. */
    AMapLocation(Location location) {
        super(location);
    }

    /** A failure with no position. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Sets the address parts; null parts become "". */
    void setAddress(String country, String province, String city, String district, String street,
            String streetNum, String address) {
        this.country = orEmpty(country);
        this.province = orEmpty(province);
        this.city = orEmpty(city);
        this.district = orEmpty(district);
        this.street = orEmpty(street);
        this.streetNum = orEmpty(streetNum);
        this.address = orEmpty(address);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 0 for a fix, otherwise the reason of the failure. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Text of the error code. */
    public String getErrorInfo() {
        return errorInfo;
    }

    /** Full address, "" when unknown. */
    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** City code; the Geocoder gives none, so "". */
    public String getCityCode() {
        return cityCode;
    }

    /** Area code; the Geocoder gives none, so "". */
    public String getAdCode() {
        return adCode;
    }
}
