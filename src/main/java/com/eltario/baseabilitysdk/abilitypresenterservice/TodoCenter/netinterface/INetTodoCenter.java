package com.eltario.baseabilitysdk.abilitypresenterservice.TodoCenter.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppNotificationModule;
import com.eltario.baseabilitysdk.entity.todo.ExpendingNowModel;
import com.eltario.baseabilitysdk.entity.todo.TodoAppModel;
import com.eltario.baseabilitysdk.entity.todo.TodoClassifyModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.entity.todo.TodoStatusModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 待办中心的网关请求：都走 "invoke"，操作由 body 里的 ums_operUrl 决定。
 */
public interface INetTodoCenter {

    // 待办列表
    @POST("invoke")
    Observable<NetResponse<TodoDataEntity<TodoResultModel>>> getTodoList(@Body HashMap<String, String> params);

    // 待办分类
    @POST("invoke")
    Observable<NetResponse<TodoDataEntity<TodoClassifyModel>>> getTodoClassify(@Body HashMap<String, String> params);

    // 待办数量
    @POST("invoke")
    Observable<NetResponse<TodoNumModel>> getTodoNum(@Body HashMap<String, String> params);

    // 待办状态
    @POST("invoke")
    Observable<NetResponse<TodoStatusModel>> getTodoStatus(@Body HashMap<String, String> params);

    // 快速处理
    @POST("invoke")
    Observable<NetResponse<Void>> rapidprocessing(@Body HashMap<String, String> params);

    // 可提醒的应用
    @POST("invoke")
    Observable<NetResponse<H5AppNotificationModule>> getAccessPendingAppList(@Body HashMap<String, String> params);

    // 提醒设置
    @POST("invoke")
    Observable<NetResponse<Object>> setPendingMsgConfig(@Body HashMap<String, String> params);

    // 暂不处理
    @POST("invoke")
    Observable<NetResponse<Void>> updatePendingNowDealStatus(@Body HashMap<String, String> params);

    // 计数应用列表
    @POST("invoke")
    Observable<NetResponse<TodoAppModel>> getPendingNumAppList(@Body HashMap<String, String> params);

    // 计数设置
    @POST("invoke")
    Observable<NetResponse<Void>> setPendingNumConfig(@Body HashMap<String, String> params);

    // 待办即时信息
    @POST("invoke")
    Observable<NetResponse<ExpendingNowModel>> getExpendingNowInfo(@Body HashMap<String, String> params);
}
