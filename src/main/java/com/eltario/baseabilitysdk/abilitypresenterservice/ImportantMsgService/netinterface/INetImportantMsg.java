/*
 * Declares the Retrofit call that creates an important message as a POST to "invoke", with a
 * string map body.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ImportantMsgService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface  INetImportantMsg {

    //重要消息-新建消息
    @POST("invoke")
    Observable<NetResponse<Void>> newMsg(@Body Map<String, String> body);

}
