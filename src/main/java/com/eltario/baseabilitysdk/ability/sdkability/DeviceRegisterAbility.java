package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceRegisterService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

/**
 * 设备注册
 */

public class DeviceRegisterAbility implements CapListAbility {


    private  String name ="设备注册";
    private  String  ver ="1000";
    private String code = "DeviceRegister";



    public void getValidateCode(Context context,String primaryKey, String gkey, String deviceId, boolean otherDeviceLogin) {
        // otherDeviceLogin is forwarded unchanged.
        DeviceRegisterService.getValidateCode(context, primaryKey, gkey, deviceId, otherDeviceLogin);
    }

    public void getVerifycationCode(Context context,String primaryKey, String gkey, String deviceId, String adminPin, boolean showProgress) {
        // This method name's spelling differs from the service method it calls,
        // getVerificationCode; search for both spellings when renaming.
        DeviceRegisterService.getVerificationCode(context, primaryKey, gkey, deviceId, adminPin, showProgress);
    }


    public void deviceRegister(Context context,String primaryKey, String gkey, String deviceId, String chk, boolean showProgress) {
        // chk is forwarded unchanged. None of the three methods here returns a result to the
        // caller.
        DeviceRegisterService.deviceRegister(context,primaryKey, gkey, deviceId, chk, showProgress);
    }


    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
