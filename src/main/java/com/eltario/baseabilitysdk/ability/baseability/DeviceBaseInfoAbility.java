/*
 * Gives callers device and app identity values without touching the service directly. Every method
 * forwards to the DeviceBaseInfoService singleton and returns its string unchanged, and the class
 * keeps no state.
 */
package com.eltario.baseabilitysdk.ability.baseability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;

/**
 * des 设备基本信息能力类
 */

public class DeviceBaseInfoAbility {
    /**
     * 获取设备的AndroidId
     * @param context
     * @return
     */
    public String getAndroidId(Context context){
        // getAndroidId is the only method here that takes a Context, and it passes it straight to
        // the service.
        return DeviceBaseInfoService.getInstance().getAndroidId(context);
    }

    /**
     * 获取设备的设备类型
     * @return
     */
    public String getDevictType(){
        return DeviceBaseInfoService.getInstance().getDeviceType();
    }

    /**
     * 获取AppType
     * @return
     */
    public String getAppType(){
        return DeviceBaseInfoService.getInstance().getAppType();
    }

    /**
     * 获取注册类型
     * @return
     */
    public String getRegisterType(){
        return DeviceBaseInfoService.getInstance().getRegisterType();
    }

    /**
     * 获得设备型号
     * @return
     */
    public String getPhoneModel(){
        return DeviceBaseInfoService.getInstance().getPhoneModel();
    }

    /**
     * 获得设备操作系统
     * @return
     */
    public String getOS(){
        return DeviceBaseInfoService.getInstance().getOS();
    }

    /**
     * 获得设备Build版本
     * @return
     */
    public String getBuildVersion(){
        return DeviceBaseInfoService.getInstance().getBuildVersion();
    }

    /**
     * 获得手机商标
     * @return
     */
    public String getBuildRAND(){
        // Forwards to the service's getBuildBRAND.
        return DeviceBaseInfoService.getInstance().getBuildBRAND();
    }
}
