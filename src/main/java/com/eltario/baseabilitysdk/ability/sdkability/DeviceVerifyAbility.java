package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceVerifyService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.CurrentEnvConfigModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * 设备校验能力
 */

public class DeviceVerifyAbility implements CapListAbility {


    private  String name ="设备校验";
    private  String  ver ="1000";
    /**
     * These values make up the model this ability adds as the third entry of
     * ApkUpdateAbility.getCapList.
     */
    private String code = "DeviceVerify";



    /**
     * 描述：请求初始化BaseUrl，保证必须在界面初始化的时候调用并且调用成功
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     * @param gkey    用户Code  当前登陆人的code
     *  @param isShowProgress 是否需要显示进度条
     */
    public void initBaseUrl(Context context, String primaryKey, String deviceId, String gkey, boolean isShowProgress){
        // Calls the service's getBaseUrl. No callback is taken, so whether the request succeeded
        // cannot be learned from this call.
        DeviceVerifyService.getBaseUrl(context, primaryKey, deviceId, gkey, isShowProgress);
    }

    /**
     * 描述：环境设置
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     *@param isShowProgress 是否需要显示进度条
     * @param envCode  当前选中的环境code
     */
    public void getEnvConfig( Context context, String primaryKey, String deviceId,boolean isShowProgress, String envCode){
        // envCode is last in the argument list and is forwarded without any check.
        DeviceVerifyService.getEnvConfig(context, primaryKey, deviceId, isShowProgress, envCode);
    }

    /**
     * 描述：获取当前选中的动态环境链接
     *
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     * @param gkey    用户Code  当前登陆人的code
     *  @param isShowProgress 是否需要显示进度条
     */
    public void getCurrentServiceUrl(Context context, String primaryKey, String deviceId, String gkey, boolean isShowProgress){
        // Same request as getCurrentServiceUrlCallBack, but without a callback, so the caller gets
        // no result. Use the callback variant when the CurrentEnvConfigModel is needed.
        DeviceVerifyService.getCurrentServiceUrl(context, primaryKey, deviceId, gkey, isShowProgress);
    }

    /**
     * 描述：获取当前选中的动态环境链接（返回对象）
     *
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     * @param gkey    用户Code  当前登陆人的code
     *  @param isShowProgress 是否需要显示进度条
     */
    public void getCurrentServiceUrlCallBack( Context context, String primaryKey, String deviceId, String gkey, boolean isShowProgress, BaseIntnetCallBack<CurrentEnvConfigModel> baseIntnetCallBack){
        DeviceVerifyService.getCurrentServiceUrlCallBack(context, primaryKey, deviceId, gkey, isShowProgress, baseIntnetCallBack);
    }


    /**
     * 描述：保存当前的url
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     * @param gkey    用户Code  当前登陆人的code
     *  @param isShowProgress 是否需要显示进度条
     * @param serviceUrl 当前要保存的serviceUrl
     */
    public void setCurrentServiceUrl(Context context, String primaryKey, String deviceId, String gkey, boolean isShowProgress, String serviceUrl){
        // serviceUrl is forwarded unchanged; its format is not checked here.
        DeviceVerifyService.setCurrentServiceUrl(context, primaryKey, deviceId, gkey, isShowProgress, serviceUrl);
}
    /**
     * 描述：校验设备状态
     * @param context
     * @param primaryKey  机构编码
     * @param deviceId  设备ID
     * @param isShowProgress 是否显示进度条
     */
    public void  validateDeviceReg(Context context, String primaryKey, String deviceId, boolean isShowProgress){
        // Unlike the other methods here, no gkey is sent; the check uses only primaryKey and
        // deviceId.
        DeviceVerifyService.validateDeviceReg(context, primaryKey, deviceId, isShowProgress);
    }


    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
