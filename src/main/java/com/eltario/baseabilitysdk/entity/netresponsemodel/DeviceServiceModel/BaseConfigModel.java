/*
 * Read-only Gson target holding the base_url string parsed from a JSON response object.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel;

import com.google.gson.annotations.SerializedName;

public class BaseConfigModel {
    @SerializedName(value = "base_url" ,alternate = {})
    private String  base_url;

    public String getBase_url() {
        return base_url;
    }
}
