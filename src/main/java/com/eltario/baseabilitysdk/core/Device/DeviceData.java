/*
 * Process-wide, lazily created holder that caches the Android ID and app type in memory and backs
 * each value with a SharedPreferences entry. Getters read storage only while the cached value is
 * empty. Setters update both the cache and storage.
 */
package com.eltario.baseabilitysdk.core.Device;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

/**
 * 设备数据：Android ID 与应用类型，保存在 SP 中
 */
public class DeviceData {
    private static DeviceData deviceData;
    private String androidId;
    private String appType;

    public static synchronized DeviceData getInstance() {
        if (deviceData == null) {
            deviceData = new DeviceData();
        }
        return deviceData;
    }

    public String getAndroidId(Context context) {
        // An empty cache forces a reread on every call, so a stored empty string is never kept in
        // memory.
        if (TextUtils.isEmpty(androidId)) {
            androidId = SPUtils.getInstance(context).getString("ANDROID_ID", "");
        }
        return androidId;
    }

    public void setAndroidId(Context context, String androidId) {
        this.androidId = androidId;
        SPUtils.getInstance(context).put("ANDROID_ID", androidId);
    }

    public String getAppType(Context context) {
        if (TextUtils.isEmpty(appType)) {
            appType = SPUtils.getInstance(context).getString("APP_TYPE", "");
        }
        return appType;
    }

    public void setAppType(Context context, String appType) {
        this.appType = appType;
        SPUtils.getInstance(context).put("APP_TYPE", appType);
    }
}
