/*
 * Request body that holds only the device id.
 */
package com.garvotor.epassself.bean;

/**
 * 删除语音数据的请求体
 */
public class DeleteVoiceData {
    public String deviceId;

    public DeleteVoiceData(String deviceId) {
        this.deviceId = deviceId;
    }
}
