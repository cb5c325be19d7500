/*
 * Read-only Gson target for the validateDevice value of a device registration response, kept as an
 * unparsed string.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterModel {

    @SerializedName(value = "validateDevice" ,alternate = {})
    private String validateDevice;

    public String getValidateDevice() {
        return validateDevice;
    }
}
