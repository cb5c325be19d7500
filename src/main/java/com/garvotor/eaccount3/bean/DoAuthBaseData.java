/*
 * Request body for one step of an authentication chain, carrying the app, the typed user payload,
 * the authentication type, the chain session and the device.
 */
package com.garvotor.eaccount3.bean;

/**
 * /epass-api/api/auth/doauth 的请求体
 */
public class DoAuthBaseData<T> {
    public String appId;
    public T userInfo;
    public String authType;
    /**
     * 认证链的会话（无则为 ""）
     */
    public String epsessionId;
    /**
     * 设备绑定认证时为 "3"，否则不带
     */
    public String devBindType;
    public String deviceId;

    public DoAuthBaseData(String appId, T userInfo, String authType, String epsessionId, String deviceId) {
        this.appId = appId;
        this.userInfo = userInfo;
        this.authType = authType;
        this.epsessionId = epsessionId;
        this.deviceId = deviceId;
    }

    /**
     * Chains to the five-argument constructor, which leaves devBindType null; fastjson omits null
     * fields by default, so that field is absent from the JSON.
     */
    public DoAuthBaseData(String appId, T userInfo, String authType, String epsessionId, String devBindType, String deviceId) {
        this(appId, userInfo, authType, epsessionId, deviceId);
        this.devBindType = devBindType;
    }
}
