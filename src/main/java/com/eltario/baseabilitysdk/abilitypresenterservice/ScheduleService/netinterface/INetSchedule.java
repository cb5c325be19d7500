/*
 * Retrofit interface whose twenty methods all POST to the same relative path, invoke, resolved
 * against the base URL of the Retrofit instance that creates the proxy. The method name alone
 * doesn't choose the server operation, so each params map must carry it. Each method returns a
 * cold Observable, so no request goes out until subscription, and every new subscription sends the
 * request again.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ScheduleService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.IMScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RemindDataEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDefault;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDesc;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareFromPersonEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareToPersonEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 日程的网关请求：都走 "invoke"，操作由 body 里的 ums_operUrl 决定。
 */
public interface INetSchedule {

    /**
     * Methods typed NetResponse<Void> carry no usable result, so callers can only read code,
     * message and error_code.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> addJoinPerson(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> createSchedule(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> createScheduleShare(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> createScheduleShareBatch(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> deleteSchedule(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> deleteSharePerson(@Body Map<String, String> params);

    /**
     * The reply's result is a list of RemindDataEntity, and callers pick elements from it
     * themselves.
     */
    @POST("invoke")
    Observable<NetResponse<RemindDataEntity>> getDataDictionary(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<JoinPersonInfoModel>> getJoinPersonInfo(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<RepeatDesc>> getRepeatRuleDesc(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<RepeatDefault>> getRepeatRulesByDate(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<IMScheduleModel>> getScheduleInfo(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<ShareFromPersonEntity>> queryOriginSharePerson(@Body Map<String, String> params);

    /**
     * querySchedule and queryShareSchedule decode into the same DayScheduleModel type, so one
     * parsing path serves both replies.
     */
    @POST("invoke")
    Observable<NetResponse<DayScheduleModel>> querySchedule(@Body Map<String, String> params);

    /**
     * querySharePerson decodes into ShareToPersonEntity, while queryOriginSharePerson above uses
     * ShareFromPersonEntity, so the two replies aren't interchangeable.
     */
    @POST("invoke")
    Observable<NetResponse<ShareToPersonEntity>> querySharePerson(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<DayScheduleModel>> queryShareSchedule(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> reportGroupID(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<ScheduleDetailModel>> showScheduleDetail(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> updateJoinStatus(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> updateSchedule(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<Void>> updateShareRole(@Body Map<String, String> params);
}
