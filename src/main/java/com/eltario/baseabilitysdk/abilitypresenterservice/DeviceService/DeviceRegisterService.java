/*
 * Static entry points for device registration that hand each call, with its arguments unchanged,
 * to the DeviceRegisterServiceImpl singleton. They cover requesting a validation code, requesting
 * a verification code for an email address, and registering the device with a verification code.
 * No method returns a result, and isLoading is passed straight through.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl.DeviceRegisterServiceImpl;

public class DeviceRegisterService {

    public static void getValidateCode(Context context,String operUrl,String appId,String userCode,boolean isLoading){
        DeviceRegisterServiceImpl.getInstance().getValidateCode(context,operUrl,appId,userCode,isLoading);
    }

    /**
     * Delegates to getVerificationCodeImpl, not a method of the same name.
     */
    public static void getVerificationCode(Context context,String operUrl,String appId, String email,String userCode,boolean isLoading){
        DeviceRegisterServiceImpl.getInstance().getVerificationCodeImpl(context,operUrl,appId,email,userCode,isLoading);
    }

    public static void deviceRegister(Context context,String operUrl,String appId, String userCode,String verifyCode,boolean isLoading){
        DeviceRegisterServiceImpl.getInstance().deviceRegister(context,operUrl,appId,userCode,verifyCode,isLoading);
    }
}
