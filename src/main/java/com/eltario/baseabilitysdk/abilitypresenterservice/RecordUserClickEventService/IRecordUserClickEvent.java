/*
 * Retrofit interface for usage reporting. Unlike the other request interfaces it POSTs to two
 * distinct paths, and its body is declared as a concrete HashMap.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.RecordUserClickEventService;

import com.eltario.baseabilitysdk.NetWork.NetResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * RecordUserClickEvent接口类
 */

public interface IRecordUserClickEvent {

    /**
     * The body map is sent as-is, and the response declares no payload.
     */
    @POST("recordUserClickEvent")
    Observable<NetResponse<Void>> recorkUserClickEvent(@Body HashMap<String, String> map);

    @POST("log")
    Observable<NetResponse<Void>> log(@Body HashMap<String, String> map);
}
