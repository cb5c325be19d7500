/*
 * Snapshot of one location fix: coordinates, place names, street and point details, an error code
 * and region codes. All of it is set in the single constructor and exposed only through toString's
 * JSON.
 */
package com.eltario.baseabilitysdk.location;

import com.google.gson.Gson;

/**
 * 一次定位结果；toString 为 JSON，交给 H5 页面。
 */
public class LocationBean {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;
    private String country;
    private String road;
    private String poiName;
    private String street;
    private String streetNum;
    private String aoiName;
    private String locationDetail;
    /**
     * Written into the JSON like every other field, so the page receives it even when the
     * coordinates are zero.
     */
    private int errorCode;
    private String cityCode;
    private String adCode;

    /**
     * Sixteen positional parameters, most of them String, so two swapped arguments still compile;
     * callers must keep this exact order.
     */
    public LocationBean(double latitude, double longitude, String province, String city, String district,
                        String address, String country, String road, String poiName, String street,
                        String streetNum, String aoiName, String locationDetail, int errorCode,
                        String cityCode, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.country = country;
        this.road = road;
        this.poiName = poiName;
        this.street = street;
        this.streetNum = streetNum;
        this.aoiName = aoiName;
        this.locationDetail = locationDetail;
        this.errorCode = errorCode;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call and serializes the private fields by name, so latitude
        // appears under the key "latitude" and renaming a field renames its JSON key.
        return new Gson().toJson(this);
    }
}
