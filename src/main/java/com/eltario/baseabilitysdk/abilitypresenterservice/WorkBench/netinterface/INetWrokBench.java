/*
 * Retrofit contract for the workbench card calls, each posting a map body and emitting an RxJava
 * Observable of a NetResponse wrapper.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface INetWrokBench {
    /**
     * All three methods hit the same "invoke" path, so only the body map's contents can tell the
     * server which operation is meant.
     */
    @POST("invoke")
    Observable<NetResponse<MyCardModel>> queryUserAllCardsInfo(@Body Map<String, String> json);

    @POST("invoke")
    Observable<NetResponse<Void>> updateMyCardsSort(@Body Map<String,String> json);

    @POST("invoke")
    Observable<NetResponse<Void>> reportChangeTenant(@Body Map<String,String> json);
}
