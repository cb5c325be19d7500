/*
 * Describes one bound device by IMEI, OS, OS version and manufacturer, all as read-only strings.
 * Lists of these objects travel in DeviceListEvent.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel;

/**
 * 绑定的设备
 */
public class DeviceModel {
    private String imei;
    private String os;
    /**
     * Kept as text, so comparing versions needs parsing.
     */
    private String os_version;
    private String manufacturer;

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
