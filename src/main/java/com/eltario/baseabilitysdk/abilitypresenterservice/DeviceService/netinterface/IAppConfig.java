/*
 * Retrofit interface for configuration calls: fetching base configuration, validating a device
 * registration, reading the environment configuration or the current service URL, and switching
 * the service URL. Every method POSTs a string map as the body to the same relative path "invoke",
 * so only the map's contents tell the operations apart. Each returns an RxJava Observable of
 * NetResponse holding the matching model, or Void for the switch call.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.BaseConfigModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.CurrentEnvConfigModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceRegisterModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.EnvConfigModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAppConfig {

    /**
     *  配置获取 获取baseurl
     */
    @POST("invoke")
    Observable<NetResponse<BaseConfigModel>> getBaseConfig(@Body HashMap<String,String> hashMap);

    /**
     * 应用校验
     */
    @POST("invoke")
    Observable<NetResponse<DeviceRegisterModel>> validateDeviceReg(@Body HashMap<String,String> hashMap);


    /**
     * 获取环境地址
     */
    @POST("invoke")
    Observable<NetResponse<EnvConfigModel>> getEnvConfig(@Body HashMap<String,String> hashMap);

    /**
     * 获取环境地址
     */
    @POST("invoke")
    Observable<NetResponse<CurrentEnvConfigModel>> getCurrentServiceUrl(@Body HashMap<String,String> hashMap);

    /**
     * 切换环境地址设置
     */
    @POST("invoke")
    Observable<NetResponse<Void>> setCurrentServiceUrl(@Body HashMap<String,String> hashMap);


}
