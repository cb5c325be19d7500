// Stand-in for the AMap location SDK (com.amap.api:location): a fix, or an error code when there is
// none (see AMapLocationClient). The address fields come from the same setting as the coordinates.
package com.amap.api.location;

import android.location.Location;

import java.util.Map;

/**
 * Every address getter reads the settings map that AMapLocationClient passes in, not a network
 * lookup, and a missing key gives an empty string.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final Map<String, ?> fields;

    AMapLocation(int errorCode, String errorInfo, Map<String, ?> fields) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.fields = fields;
    }

    private String text(String key) {
        Object value = fields.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getPoiName() {
        return text("poi_name");
    }

    public String getAddress() {
        return text("address");
    }

    public String getCountry() {
        return text("country");
    }

    public String getProvince() {
        return text("province");
    }

    public String getCity() {
        return text("city");
    }

    public String getCityCode() {
        return text("city_code");
    }

    public String getDistrict() {
        return text("district");
    }

    public String getAdCode() {
        return text("ad_code");
    }

    public String getRoad() {
        return text("road");
    }

    public String getStreet() {
        return text("street");
    }

    public String getStreetNum() {
        return text("street_num");
    }

    public String getAoiName() {
        return text("aoi_name");
    }

    public String getLocationDetail() {
        return text("location_detail");
    }
}
