package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * 选取位置：由程序登记（地图选点界面），位置消息操作通过它拿到位置
 */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address, String snippet, String url);
    }

    void requestLocation(Context context, Callback callback);
}
