/*
 * Query for one page of devices; pageSize and currentPage are strings, so they serialize as JSON
 * strings rather than numbers.
 */
package com.garvotor.epassself.bean;

/**
 * 托管设备列表的请求体（deviceId 为空时列出全部）
 */
public class GetTrustDeviceList {
    public String deviceId;
    public String pageSize;
    public String currentPage;

    public GetTrustDeviceList(String deviceId, String pageSize, String currentPage) {
        this.deviceId = deviceId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }
}
