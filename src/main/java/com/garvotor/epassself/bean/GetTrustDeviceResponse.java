/*
 * Keeps each device as a raw fastjson JSONObject, so callers read whatever keys the server sends.
 */
package com.garvotor.epassself.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * /v3/outDevice/list 的返回数据
 */
public class GetTrustDeviceResponse {
    public List<JSONObject> data;

    public List<JSONObject> getData() {
        return data;
    }
}
