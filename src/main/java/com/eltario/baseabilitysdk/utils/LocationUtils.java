/*
 * Opens route planning to a destination in one of three map apps, or opens that app's web page
 * when it is not installed. Each open method asks checkMapAppsIsExist whether a fixed package is
 * installed, then either fires an ACTION_VIEW intent with an app-specific route URI holding the
 * destination latitude, longitude and name, or opens a fixed https page. The methods share no
 * state and can be called in any order.
 */
package com.eltario.baseabilitysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.eltario.baseabilitysdk.R;

/**
 * 关于地图APP导航的相关代码
 */
public class LocationUtils {

    /**
     * The origin is always the literal current-location label; for example dLat 39.9, dLon 116.4
     * and dName X give dlat=39.9&dlon=116.4&dname=X, with the host app's app_name string as
     * sourceApplication.
     */
    public static void openGaoDeMap(Context context, double dLat, double dLon, String dName) {
        // "com.autonavi.minimap"为高德地图的包名
        if (checkMapAppsIsExist(context, "com.autonavi.minimap")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Pinning the intent to the checked package makes only that app resolve the route URI.
            i.setPackage("com.autonavi.minimap");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("androidamap://route?" + "sourceApplication=" + context.getString(R.string.app_name)
                    + "&sname=我的位置&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + dName + "&dev=0&m=0&t=1"));
            context.startActivity(i);

        } else {
            Uri mUri = Uri.parse("https://wap.amap.com");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        }
    }

    public static void openBaiduMap(Context context, double dLat, double dLon, String dName) {
        // "com.baidu.BaiduMap"为百度地图的包名
        if (checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The destination is packed as name:<dName>|latlng:<lat>,<lon>, e.g.
            // name:X|latlng:39.9,116.4; no package is set, so any handler of this scheme may
            // answer.
            intent.setData(Uri.parse("baidumap://map/direction?" + "origin=我的位置&destination=" + "name:" + dName + "|latlng:" + dLat + "," + dLon + "" + "&mode=transit&sy=3&index=0&target=1"));
            context.startActivity(intent);
        } else {
            Uri mUri = Uri.parse("https://map.baidu.com/zt/client/index/");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        }
    }

    public static void openTencent(Context context, double dLat, double dLon, String dName) {
        // "com.tencent.map"为腾讯地图的包名
        if (checkMapAppsIsExist(context, "com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The origin is a text label with fromcoord=0,0; only the destination has real
            // coordinates, in tocoord as lat,lon.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + dName + "&tocoord=" + dLat + "," + dLon + "&policy=1&referer=myapp"));
            context.startActivity(intent);
        } else {
            Uri mUri = Uri.parse("https://map.qq.com/mobile/downloadinstall.html");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        }
    }

    /**
     * 判断需要打开的地图是否安装
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // A missing package throws, the exception is caught and packageInfo stays null, so the
            // method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }
}
