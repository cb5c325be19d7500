/*
 * Request body that holds only the device id.
 */
package com.garvotor.epassself.bean;

/**
 * 删除人脸数据的请求体
 */
public class DeleteFaceData {
    public String deviceId;

    public DeleteFaceData(String deviceId) {
        this.deviceId = deviceId;
    }
}
