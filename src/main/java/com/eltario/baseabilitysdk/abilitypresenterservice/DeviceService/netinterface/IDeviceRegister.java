/*
 * Retrofit interface for device registration: listing devices, sending a registration code,
 * checking a code and registering the device. Every call POSTs a string map to the shared relative
 * path "invoke", so the map's contents select the operation. Only getDeviceList carries data back;
 * the other calls return NetResponse<Void>.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IDeviceRegister {

    /**
     * 获取设备列表
     */
    @POST("invoke")
    Observable<NetResponse<DeviceModel>> getDeviceList(@Body HashMap<String,String> hashMap);


    /**
     * 注册验证码发送
     */
    @POST("invoke")
    Observable<NetResponse<Void>> getValidateCode(@Body HashMap<String,String> hashMap);

    /**
     * 验证码校验
     */
    @POST("invoke")
    Observable<NetResponse<Void>> validateCode(@Body HashMap<String,String> hashMap);


    /**
     * 注册
     */
    @POST("invoke")
    Observable<NetResponse<Void>> userDeviceReg(@Body HashMap<String,String> hashMap);

}
