/*
 * Hands back the device list as raw JSONObjects, or an error code and message.
 */
package com.garvotor.epassself.callback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 托管设备列表回调
 */
public interface GetTrustDeviceListListener {
    void success(List<JSONObject> devices);

    void error(String code, String msg);
}
