/*
 * Decides whether a map point lies within a radius in meters of a reference latitude and
 * longitude, using the haversine great-circle distance on a sphere of radius 6371 km.
 */
package com.lorrirex.ilink.attendance.utils;

import android.icu.math.BigDecimal;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.amap.api.maps.model.LatLng;

public class LocationUtils {
    /**
     * Digits kept after the decimal point in the BigDecimal degree-to-radian divisions.
     */
    private static final int DEFAULT_DIV_SCALE = 10;

    //验证是否在划定签到范围内
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Boolean check(LatLng latLng, Double latPoint, Double lngPoint, Integer range) {
        double distance;
        Double radLat1;
        Double radLat2;
        Double differenceRadLat;
        Double differenceRadLng;
        // Coordinate differences become radians through BigDecimal arithmetic and are then halved
        // for the haversine sine terms.
        radLat1 = Double.valueOf(new BigDecimal(String.valueOf(latLng.latitude - latPoint)).multiply(new BigDecimal(String.valueOf(Math.PI))).divide(new BigDecimal(String.valueOf(180)), DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_EVEN).toString());
        radLat2 = Double.valueOf(new BigDecimal(String.valueOf(latLng.longitude - lngPoint)).multiply(new BigDecimal(String.valueOf(Math.PI))).divide(new BigDecimal(String.valueOf(180)), DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_EVEN).toString());
        differenceRadLat = radLat1 / 2.0;
        differenceRadLng = radLat2 / 2.0;
        // Computes 2·atan2(√a, √(1−a)) with a = sin²(dLat/2) + cos(lat1)·cos(lat2)·sin²(dLng/2),
        // scaled to meters; for example, a 0.001° latitude difference gives about 111 m.
        distance = Math.atan2(Math.sqrt(Math.sin(differenceRadLat) * (Math.sin(differenceRadLat)) + Math.cos(latLng.latitude * Math.PI / 180.0) * Math.cos(latPoint * Math.PI / 180.0) * Math.sin(differenceRadLng) * Math.sin(differenceRadLng)), Math.sqrt(1-(Math.sin(differenceRadLat) * (Math.sin(differenceRadLat)) + Math.cos(latLng.latitude * Math.PI / 180.0) * Math.cos(latPoint * Math.PI / 180.0) * Math.sin(differenceRadLng) * Math.sin(differenceRadLng)))) * 2.0 * 6371.0 * 1000.0;
        System.out.println(distance);
        // A distance exactly equal to range counts as inside.
        if (distance > Double.valueOf(String.valueOf(range))) {
            return false;
        } else {
            return true;
        }
    }
}
