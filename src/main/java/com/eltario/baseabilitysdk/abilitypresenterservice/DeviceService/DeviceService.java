/*
 * Static pass-through that forwards type and code unchanged to the DeviceServiceImpl singleton's
 * getMessage and returns nothing.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl.DeviceServiceImpl;

public class  DeviceService {
    public static void getMessage(Context context,String type, String code){
        DeviceServiceImpl.getInstance().getMessage(context,type,code);
    }
}
