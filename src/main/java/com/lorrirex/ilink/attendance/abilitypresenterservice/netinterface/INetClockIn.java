/*
 * Retrofit service definitions for attendance. All six methods POST to the same relative path
 * "invoke" with the map serialized as the body, so the backend can tell operations apart only by
 * the map's entries. Each returns an Observable of NetResponse typed to the expected payload.
 */
package com.lorrirex.ilink.attendance.abilitypresenterservice.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.clockin.ClockInRecordModel;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;
import com.lorrirex.ilink.attendance.entity.PersonalDayModel;
import com.lorrirex.ilink.attendance.entity.PersonalSummaryModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface INetClockIn {

    /**
     * 获取考勤数据
     */
    @POST("invoke")
    Observable<NetResponse<ClockinInfoModel>> getClockinInfo(@Body Map<String, String> bodyMap);

    /**
     * The Void type parameter means clock-in reads no payload from the response.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> clockIn(@Body Map<String, String> bodyMap);

    @POST("invoke")
    Observable<NetResponse<PersonalSummaryModel>> personalSummary(@Body Map<String, String> bodyMap);

    @POST("invoke")
    Observable<NetResponse<PersonalDayModel>> personalDay(@Body Map<String, String> bodyMap);

    @POST("invoke")
    Observable<NetResponse<ClockInRecordModel>> getstatis(@Body Map<String, String> bodyMap);

    @POST("invoke")
    Observable<NetResponse<ClockinDetailModel>> renderstatisdetail(@Body Map<String, String> bodyMap);
}
