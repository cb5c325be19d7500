/*
 * Request body of deviceToken, twoFactorCount and deviceId; twoFactorCount is sent as a string,
 * not a number.
 */
package com.garvotor.epassself.bean;

/**
 * 删除托管设备的请求体
 */
public class DeleteTrushDeviceData {
    public String deviceToken;
    public String twoFactorCount;
    public String deviceId;

    public DeleteTrushDeviceData(String deviceToken, String twoFactorCount, String deviceId) {
        this.deviceToken = deviceToken;
        this.twoFactorCount = twoFactorCount;
        this.deviceId = deviceId;
    }
}
