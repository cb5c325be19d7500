/*
 * Eagerly created singleton that reads device facts from Android's Build fields, secure settings
 * and display metrics. It returns fixed strings for the device, app, register and OS types.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备基本信息：请求里的 imei（Android id）、设备类型、型号、系统、版本、品牌和屏幕像素。
 */
public class DeviceBaseInfoService {
    private static final DeviceBaseInfoService deviceBaseInfoService = new DeviceBaseInfoService();

    private DeviceBaseInfoService() {
    }

    public static DeviceBaseInfoService getInstance() {
        return deviceBaseInfoService;
    }

    public String getAndroidId(Context context) {
        // Reads ANDROID_ID from secure settings. It needs a non-null context, because the content
        // resolver comes from it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 设备类型：0 = 手机（与 getCurrentServiceUrl 的 device_type 相同）
    public String getDeviceType() {
        return "0";
    }

    public String getAppType() {
        return "android";
    }

    public String getRegisterType() {
        return "0";
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getOS() {
        return "android";
    }

    public String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBuildBRAND() {
        return Build.BRAND;
    }

    public int getDevcieWidthPixels(Context context) {
        // Both pixel values come from the context's current display metrics, so they can swap when
        // the screen orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDeviceHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
