package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl.DeviceVerifyServiceImpl;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.CurrentEnvConfigModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * Static facade; every method forwards straight to a static method of DeviceVerifyServiceImpl and
 * returns nothing.
 */
public class DeviceVerifyService {


    /**
     * 基础地址获取
     * @param context
     * @param tenantCode
     * @param appCode
     * @param extension
     * @param isSync
     */
    public static void getBaseUrl(Context context, String tenantCode, String appCode, String extension, boolean isSync) {
         DeviceVerifyServiceImpl.getBaseUrlImpl(context, tenantCode, appCode, extension,isSync);
    }


    /**
     * 设备校验
     * @param context
     * @param deviceCode
     * @param certificateCode
     * @param isSync
     */
    public static void validateDeviceReg(Context context, String deviceCode, String certificateCode,boolean isSync) {
        DeviceVerifyServiceImpl.validateDeviceRegImpl(context, deviceCode, certificateCode,isSync);
    }

    /**
     * 获取环境地址
     * @param context
     * @param account
     * @param memo
     * @param isSync
     * @param extension
     */
    public static void getEnvConfig(Context context, String account, String memo,boolean isSync,String extension) {
         // Here isSync comes before extension, the reverse of getBaseUrl and getCurrentServiceUrl.
         // Both are a boolean and a String, so a swap fails to compile rather than passing
         // silently.
         DeviceVerifyServiceImpl.getEnvConfigImpl(context, account, memo, isSync,extension);
    }


    /**
     * 获取环境地址
     * @param context
     * @param account
     * @param memo
     * @param extension
     * @param isSync
     */
    public static void getCurrentServiceUrl(Context context, String account, String memo,String extension,boolean isSync) {
        // Takes the same arguments as getEnvConfig but in a different order, with extension before
        // isSync.
        DeviceVerifyServiceImpl.getCurrentServiceUrlImpl(context, account, memo,extension, isSync);
    }
    /**
     * 获取环境地址
     * @param context
     * @param account
     * @param memo
     * @param extension
     * @param isSync
     * @param baseIntnetCallBack
     */
    public static void getCurrentServiceUrlCallBack(Context context, String account, String memo,String extension,boolean isSync,BaseIntnetCallBack<CurrentEnvConfigModel> baseIntnetCallBack) {
        // The only method in this class that takes a caller callback; it is typed to
        // CurrentEnvConfigModel.
        DeviceVerifyServiceImpl.getCurrentServiceUrlImplCallBack(context, account, memo,extension, isSync,baseIntnetCallBack);
    }

    /**
     * 切换环境地址设置
     * @param context
     * @param deviceCode
     * @param certificateCode
     * @param serviceType
     * @param isSync
     * @param extension
     */
    public static void setCurrentServiceUrl(Context context, String deviceCode, String certificateCode,String serviceType,boolean isSync,String extension) {
        // Like getEnvConfig, isSync comes before extension. The serviceType argument appears only
        // in this method.
        DeviceVerifyServiceImpl.setCurrentServiceUrlImpl(context, deviceCode, certificateCode,serviceType,isSync,extension);
    }

}
