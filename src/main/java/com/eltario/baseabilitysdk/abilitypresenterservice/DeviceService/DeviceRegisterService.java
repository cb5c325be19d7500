package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl.DeviceRegisterServiceImpl;

/**
 * Static facade with no state; each call only forwards its arguments unchanged to the
 * DeviceRegisterServiceImpl singleton.
 */
public class DeviceRegisterService {

    public static void getValidateCode(Context context,String companyCode,String deviceCode,String extension,boolean isSync){
        DeviceRegisterServiceImpl.getInstance().getValidateCode(context,companyCode,deviceCode,extension,isSync);
    }

    /**
     * Delegates to getVerificationCodeImpl, not a method of the same name; userCode goes between
     * deviceCode and extension.
     */
    public static void getVerificationCode(Context context,String companyCode,String deviceCode, String userCode,String extension,boolean isSync){
        DeviceRegisterServiceImpl.getInstance().getVerificationCodeImpl(context,companyCode,deviceCode,userCode,extension,isSync);
    }

    /**
     * Same parameter order as getVerificationCode, so the two calls can be swapped by mistake
     * without a compile error.
     */
    public static void deviceRegister(Context context,String companyCode,String deviceCode, String userCode,String extension,boolean isSync){
        DeviceRegisterServiceImpl.getInstance().deviceRegister(context,companyCode,deviceCode,userCode,extension,isSync);
    }
}
