/*
 * Groups the device-registration calls, each a static DeviceRegisterService method.
 * getValidateCode and getVerifycationCode request codes, and deviceRegister submits a verifyCode.
 * The same operUrl, appId and userCode pass through every call. getCapListModel supplies the
 * descriptor that ApkUpdateAbility includes in its capability list.
 */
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



    public void getValidateCode(Context context,String operUrl, String appId, String userCode, boolean showProgress) {
        // showProgress is forwarded unchanged.
        DeviceRegisterService.getValidateCode(context, operUrl, appId, userCode, showProgress);
    }

    /**
     * Takes the same arguments as getValidateCode plus email, which is inserted right after appId
     * in the forwarded call.
     */
    public void getVerifycationCode(Context context,String operUrl, String appId, String email, String userCode, boolean showProgress) {
        DeviceRegisterService.getVerificationCode(context, operUrl, appId, email, userCode, showProgress);
    }


    public void deviceRegister(Context context,String operUrl, String appId, String userCode, String verifyCode, boolean showProgress) {
        // verifyCode is forwarded unchanged. None of the three methods here returns a result to the
        // caller.
        DeviceRegisterService.deviceRegister(context,operUrl, appId, userCode, verifyCode, showProgress);
    }


    @Override
    public CapListModel getCapListModel() {
        // The descriptor is rebuilt on every call from the constant fields, so ApkUpdateAbility's
        // newly constructed instance yields the same name, version and code.
        return new CapListModel(name, ver, code);
    }
}
