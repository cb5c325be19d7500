/*
 * Contract for picking a location and for showing a given one on a map.
 */
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * 选取与查看位置：由程序登记（地图选点、位置详情界面），位置消息操作通过它拿到位置，位置消息条目通过它打开位置
 */
public interface LocationProvider {
    interface Callback {
        /**
         * Longitude comes before latitude here; LocationAction swaps the order for MessageBuilder.
         */
        void onSuccess(double longitude, double latitude, String address, String snippet, String url);
    }

    void requestLocation(Context context, Callback callback);

    /** address 为"名称,地址" */
    void openMap(Context context, double longitude, double latitude, String address);
}
