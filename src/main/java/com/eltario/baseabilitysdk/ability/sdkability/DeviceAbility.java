/*
 * Requests the bound-device list through the static DeviceService.getMessage and provides this
 * ability's descriptor, which ApkUpdateAbility puts in the capability list it sends with update
 * requests.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

/**
 * 设备能力
 */

public class DeviceAbility implements CapListAbility {


    private  String name ="已绑定设备";
    private  String  ver ="1000";
    private String code = "Device";


    /**
     * 获取已绑定设备列表
     * @param context
     * @param primaryKey
     * @param gkey
     */
    public void getDeviceList(Context context, String primaryKey, String gkey){
        // Nothing is returned and no callback is accepted, so the caller gets no result from this
        // method.
        DeviceService.getMessage(context, primaryKey, gkey);
    }

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
