/*
 * Request body that pairs a device id with a publicKey string, both set through the constructor.
 */
package com.garvotor.epassself.bean;

/**
 * 通过加密数据取用户名的请求体
 */
public class GetUserNameByEncryptData {
    public String deviceId;
    public String publicKey;

    public GetUserNameByEncryptData(String deviceId, String publicKey) {
        this.deviceId = deviceId;
        this.publicKey = publicKey;
    }
}
