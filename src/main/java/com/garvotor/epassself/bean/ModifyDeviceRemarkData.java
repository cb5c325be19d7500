/*
 * Pairs a device id with the new remark text.
 */
package com.garvotor.epassself.bean;

/**
 * 修改设备备注的请求体
 */
public class ModifyDeviceRemarkData {
    public String deviceId;
    public String remark;

    public ModifyDeviceRemarkData(String deviceId, String remark) {
        this.deviceId = deviceId;
        this.remark = remark;
    }
}
