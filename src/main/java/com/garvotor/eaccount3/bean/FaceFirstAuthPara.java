/*
 * Carries a device id and a face string, both set only through the constructor.
 */
package com.garvotor.eaccount3.bean;

/**
 * 人脸首因素认证数据：设备和人脸图片（Base64）
 */
public class FaceFirstAuthPara {
    public String deviceId;
    public String face;

    public FaceFirstAuthPara(String deviceId, String face) {
        this.deviceId = deviceId;
        this.face = face;
    }
}
