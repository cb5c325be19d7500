/*
 * Sends to-do center requests to backend services and hands each result to a caller callback, a
 * listener or an event bus. Most methods fill a form map with ums_appId, a ums_operUrl path naming
 * the backend operation, a "json" entry holding the Gson-serialized business fields, and an
 * "extra" entry filled by NetAbilityService.generateExtraJson. That map goes to an INetTodoCenter
 * call, which is piped through ResponseTransformer.handleResult and the shared schedulers, and the
 * unwrapped list reaches BaseIntnetCallBack. Five methods reuse three instance maps on the
 * singleton and must clear them first; the others build local maps. getMainList instead builds its
 * own Retrofit client for a caller-supplied base address.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.TodoCenterServiceImp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.TodoCenter.TodoCenterService;
import com.eltario.baseabilitysdk.abilitypresenterservice.TodoCenter.netinterface.INetTodoCenter;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppNotificationModule;
import com.eltario.baseabilitysdk.entity.todo.ExpendingNowModel;
import com.eltario.baseabilitysdk.entity.todo.TodoAppModel;
import com.eltario.baseabilitysdk.entity.todo.TodoClassifyModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.entity.todo.TodoStatusModel;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.H5AppNotificationEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.TodoListEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.TodoModel;
import com.eltario.baseabilitysdk.net.api.ApiService;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.zhangke.zlog.ZLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single shared instance is reached through getInstance. Its three map fields act as scratch
 * space for the methods that call clear() first.
 */
public class TodoCenterServiceImpl  implements TodoCenterService{
    /**
     * Created eagerly when the class loads, so every caller of getInstance gets this same object
     * and shares its map fields.
     */
    private static TodoCenterService todoCenterServiceImpl=new TodoCenterServiceImpl();
    /**
     * Form-level entries (ums_appId, ums_operUrl, json, extra) for the methods that reuse instance
     * state. clear() empties it and each request refills it.
     */
    HashMap<String,String> params =new HashMap<>();
    /**
     * Business fields that are serialized into the "json" entry of params. Values are strings
     * only, unlike the raw local maps used by later methods.
     */
    HashMap<String,String> jsonParams = new HashMap<>();
    /**
     * Filled by NetAbilityService.generateExtraJson and serialized into the "extra" entry of
     * params.
     */
    HashMap<String,String> extraParams = new HashMap<>();

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private TodoCenterServiceImpl(){
    }
    public static TodoCenterService getInstance(){
        return todoCenterServiceImpl;

    }
    @Override
    public void getMainList(final HashMap<String,String> hashMap, final TodoListEvent todoListEvent){
        // Used as the Retrofit base URL. Retrofit.Builder.baseUrl throws if the value is null or
        // not a valid HTTP URL, and a base with a path must end in "/" or the call is rejected.
        String address = hashMap.get("request_address");
        // Builds a relative path with a query string. The map keys page_size and page_no become
        // the query names pageSize and pageNo. For example, user_code "u1", task_type "2",
        // page_size "20" and page_no "1" give
        // "...main/list?user_code=u1&task_type=2&pageSize=20&pageNo=1". A missing key is formatted
        // as the text "null", and values are inserted without URL encoding.
        String url = String.format("ilink-taskcenter/taskcenter/main/list?user_code=%s&task_type=%s&pageSize=%s&pageNo=%s",
                hashMap.get("user_code")
                ,hashMap.get("task_type")
                ,hashMap.get("page_size")
                ,hashMap.get("page_no"));
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(address)
                .build();
        ApiService userService = retrofit.create(ApiService.class);
        userService.getMainList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TodoModel>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull TodoModel todoModel) {
                        // The server's success flag, not the HTTP result alone, decides the
                        // outcome. A parsed reply with success false goes to onFail with the
                        // server's message.
                        if(todoModel.getSuccess()){
                            // Only the inner list from data is passed on, so any paging fields
                            // elsewhere in the reply do not reach the listener.
                            todoListEvent.onSuccess(todoModel.getData().getList());
                        }else{
                            todoListEvent.onFail(todoModel.getMsg());
                        }


                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network, HTTP and parse errors arrive here. getMessage() can be null, so
                        // onFail may receive null.
                        todoListEvent.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Queries pending items for the current user. Paging and filters come from the caller's map,
     * and the user code and tenant code are read from UserData.
     */
    @Override
    public void getTodoList(final Context context, HashMap<String, String> hashMap, final boolean isShowDialog, final BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> callBack) {
        // The maps are instance fields shared with four other methods. Without this step, keys
        // from an earlier call, such as processTitle or approvalStatus, would be sent again.
        clear();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/getprocessinfobyuser");
        jsonParams.put("ilinkUserCode", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode", UserData.getInstance().getCurrentTanentCode(context));
        // These four keys are copied even when absent, which gives them null values. The two
        // filters below are added only when the caller supplied them.
        jsonParams.put("proType",hashMap.get("proType"));
        jsonParams.put("pageSize",hashMap.get("pageSize"));
        jsonParams.put("pageIndex",hashMap.get("pageIndex"));
        jsonParams.put("appName",hashMap.get("appName"));
        // keySet().contains is the same test as containsKey. A key present with a null value still
        // passes and is copied.
        if (hashMap.keySet().contains("processTitle")){
            jsonParams.put("processTitle",hashMap.get("processTitle"));
        }
        if (hashMap.keySet().contains("approvalStatus")){
            jsonParams.put("approvalStatus",hashMap.get("approvalStatus"));
        }

        // Must run before "extra" is serialized, because it fills the extraParams map that is
        // turned into JSON on the next lines.
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        // The business fields travel as one JSON string inside the form map rather than as
        // separate form fields.
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        // A copy of params is handed to the request, so a later clear() and refill by another
        // method cannot change the map this request was built from.
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getTodoList(new HashMap<String,String>(params))
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoDataEntity<TodoResultModel>>>() {
                    @Override
                    public void accept(final List<TodoDataEntity<TodoResultModel>> userEntity) throws Exception {
                        callBack.doSuccessData(userEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });


    }

    /**
     * Empties all three shared maps. Each method that writes to the instance maps calls this
     * before filling them.
     */
    public void clear() {
        params.clear();
        jsonParams.clear();
        extraParams.clear();
    }

    /**
     * Fetches the to-do categories for the current user and tenant. The user key is spelled
     * "iLinkUserCode" here and "ilinkUserCode" in getTodoList. Keys are sent as written, so each
     * spelling must match what its backend operation reads.
     */
    @Override
    public void getTodoClassify(Context context, boolean isShowDialog, BaseIntnetCallBack<TodoDataEntity<TodoClassifyModel>> callBack) {
        clear();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/getapplicationname");
        jsonParams.put("iLinkUserCode", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode", UserData.getInstance().getCurrentTanentCode(context));
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getTodoClassify(new HashMap<String,String>(params))
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoDataEntity<TodoClassifyModel>>>() {
                    @Override
                    public void accept(List<TodoDataEntity<TodoClassifyModel>> entity) throws Exception {
                        callBack.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getTodoNum(Context context, boolean isShowDialog, final BaseIntnetCallBack<TodoNumModel> callBack) {
        clear();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/getpendingnum");
        jsonParams.put("iLinkUserCode", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode", UserData.getInstance().getCurrentTanentCode(context));
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getTodoNum(new HashMap<String,String>(params))
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoNumModel>>() {
                    @Override
                    public void accept(List<TodoNumModel> entity) throws Exception {
                        callBack.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks for the current status of one pending node. Four identifying fields come from the
     * caller's map, and only the user code comes from UserData; unlike the list calls, no
     * tenantCode is sent.
     */
    @Override
    public void getpendingnowstatus(Context context, HashMap<String, String> hashMap,boolean isShowDialog, final BaseIntnetCallBack<TodoStatusModel> callBack) {
        clear();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/getpendingnowstatus");
        jsonParams.put("appId",hashMap.get("appId"));
        jsonParams.put("externalSysUniCode",hashMap.get("externalSysUniCode"));
        jsonParams.put("processNodeId",hashMap.get("processNodeId"));
        jsonParams.put("userFlag",hashMap.get("userFlag"));
        jsonParams.put("ilinkUserCode",UserData.getInstance().getUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        // Logs the whole form map under the DBSAVEBMSG tag, including the serialized json and
        // extra entries.
        ZLog.i("DBSAVEBMSG","params:"+params.toString());
        // The try covers only exceptions thrown while the request is built and subscribed. Errors
        // that arrive later go to the error consumer below, and when this catch fires the callback
        // is never called.
        try{
            NetAbilityService.getInstance().getService(INetTodoCenter.class).getTodoStatus(new HashMap<String,String>(params))
                    .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<List<TodoStatusModel>>() {
                        @Override
                        public void accept(List<TodoStatusModel> entity) throws Exception {
                            ZLog.i("DBSAVEBMSG","list:"+entity.toString());
                            callBack.doSuccessData(entity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ZLog.i("DBSAVEBMSG","throwable:"+throwable.getMessage());
                            callBack.doFailed(throwable.getMessage());
                        }
                    });
        }catch (Exception e){
            ZLog.i("DBSAVEBMSG","throwable22:"+e.getMessage());
        }

    }

    /**
     * Sends a quick-processing action for one pending node. The caller supplies flag and
     * processType as strings, and the user is sent under "userCode" rather than "ilinkUserCode".
     */
    @Override
    public void rapidprocessing(Context context, HashMap<String, String> hashMap,boolean isShowDialog, final BaseIntnetCallBack<Void> callBack) {
        clear();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/rapidprocessing");
        jsonParams.put("appId",hashMap.get("appId"));
        jsonParams.put("externalSysUniCode",hashMap.get("externalSysUniCode"));
        jsonParams.put("processNodeId",hashMap.get("processNodeId"));
        jsonParams.put("flag",hashMap.get("flag"));
        jsonParams.put("processType",hashMap.get("processType"));
        jsonParams.put("userCode",UserData.getInstance().getUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).rapidprocessing(new HashMap<String,String>(params))
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> entity) throws Exception {
                        // The reply carries no payload type (Void), so the list is passed along
                        // only as a sign of success.
                        callBack.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 查询存在待办的应用列表
     * @param context
     * @param fun_url
     * @param appId
     * @param isShowDialog
     */
    @Override
    public void getAccessPendingAppList(final Context context,String fun_url, String appId, boolean isShowDialog) {
        // These maps are local, so this method neither calls clear() nor touches the shared
        // fields. The raw jsonParams type lets later methods of this kind store ints, which Gson
        // then writes as JSON numbers. Here the caller supplies both the app id and the operation
        // path.
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", fun_url);
        jsonParams.put("userCode", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode", UserData.getInstance().getCurrentTanentCode(context));

        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        // The local map is passed directly, because no other call can change it.
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getAccessPendingAppList(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<H5AppNotificationModule>>() {
                    @Override
                    public void accept(List<H5AppNotificationModule> entity) throws Exception {

                        // A null or empty list is treated as "no data". That case, like a success,
                        // posts an event instead of calling a callback. The success event also
                        // carries the caller context's class, and the no-data event uses the
                        // constructor without it.
                        if(entity!=null&&entity.size()>0) {
                            RxBus.getInstance().postSticky(new H5AppNotificationEvent(true, "成功", entity,context.getClass()));
                        }else{
                            RxBus.getInstance().postSticky(new H5AppNotificationEvent(false, "无数据", null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are reported on the same event type with success false and the
                        // error message.
                        RxBus.getInstance().postSticky(new H5AppNotificationEvent(false, throwable.getMessage(), null));
                    }
                });

    }

    @Override
    public void setPendingMsgConfig(Context context,String fun_url, String appId, String pendingAppId, int isEnabled, int msgType,boolean isShowDialog ){
        // Saves a message setting for one pending app, with the operation path and the app id
        // supplied by the caller. Because jsonParams is raw, isEnabled and msgType are written as
        // numbers. For example, pendingAppId "a", isEnabled 1 and msgType 2 produce
        // "appId":"a","isEnabled":1,"msgType":2 among the fields.
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", fun_url);
        jsonParams.put("appId", pendingAppId);
        jsonParams.put("isEnabled", isEnabled);
        jsonParams.put("msgType", msgType);
        jsonParams.put("userCode", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode", UserData.getInstance().getCurrentTanentCode(context));

        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).setPendingMsgConfig(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> entity) throws Exception {
                // Success is only logged, because this method takes no callback and the caller
                // learns nothing of the outcome.
                Log.i("TodoCenterServiceImpl", "setPendingMsgConfig successful");
            }
        }, new Consumer<Throwable>() {
            // An empty error consumer still counts as an error handler. Without one, RxJava would
            // pass the error to RxJavaPlugins, which by default rethrows it and can crash the app.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    @Override
    public void updatePendingNowDealStatus(final Context context, int isNotNowDeal, String pendingId ,boolean isShowDialog, final BaseIntnetCallBack<Void> callback) {

        // Marks one pending item as deferred or not. isNotNowDeal is an int in the raw map, so it
        // reaches the JSON as a number, while pendingId stays a string.
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/updatependingnowdealstatus");
        jsonParams.put("userCode",UserData.getInstance().getUserCode(context));
        jsonParams.put("isNotNowDeal",isNotNowDeal);
        jsonParams.put("pendingId",pendingId);
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).updatePendingNowDealStatus(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> entity) throws Exception {

                        callback.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.doFailed(throwable.getMessage());

                    }
                });

    }

    /**
     * 获取应用待办信息
     * @param context
     * @param isShowDialog
     * @param callback
     */
    @Override
    public void getPendingNumAppList(final Context context, boolean isShowDialog, final BaseIntnetCallBack<TodoAppModel> callback) {
        // Fetches pending counts per app for the current user and tenant. The operation path uses
        // the "pengdingmsg" segment rather than "pengding".
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/getpendingnumapplist");
        jsonParams.put("userCode",UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode",UserData.getInstance().getCurrentTanentCode(context));
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getPendingNumAppList(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoAppModel>>() {
                    @Override
                    public void accept(List<TodoAppModel> entity) throws Exception {
                        callback.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.doFailed(throwable.getMessage());

                    }
                });

    }

    public void getAppTypeList() {

    }

    /**
     * 设置应用待办推送数据
     * @param context
     * @param appId
     * @param isEnabled
     * @param msgType
     * @param isShowDialog
     * @param callback
     */
    @Override
    public void setPendingNumConfig(final Context context, String appId, int isEnabled, int msgType, boolean isShowDialog,final BaseIntnetCallBack callback) {
        // Saves the pending-count push setting for one app. The callback is a raw
        // BaseIntnetCallBack, so the List<Void> is handed over without a type check.
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/setpendingnumconfig");
        jsonParams.put("userCode",UserData.getInstance().getUserCode(context));
        jsonParams.put("tenantCode",UserData.getInstance().getCurrentTanentCode(context));
        jsonParams.put("appId",appId);
        jsonParams.put("isEnabled",isEnabled);
        jsonParams.put("msgType",msgType);
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).setPendingNumConfig(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> entity) throws Exception {

                        callback.doSuccessData(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.doFailed(throwable.getMessage());

                    }
                });

    }

    @Override
    public void getExpendingNowInfo(final Context context, String appId, String externalSysUniCode, int userFlag, boolean isShowDialog, final BaseIntnetCallBack<ExpendingNowModel> callback) {
        // Fetches the deferred-item info for one app and external code. userFlag is an int here,
        // so it is written as a JSON number. getpendingnowstatus copies userFlag from a string map
        // and sends it as a JSON string.
        HashMap<String,String> params = new HashMap();
        HashMap jsonParams = new HashMap();
        HashMap<String,String> extraParams = new HashMap<>();
        params.put("ums_appId","YOUR_UMS_APP_ID");
        params.put("ums_operUrl","/ly-ilink-wfpending/ly/cloud/ilink/pengding/getexpendingnowinfo");
        jsonParams.put("userCode",UserData.getInstance().getUserCode(context));
        jsonParams.put("appId",appId);
        jsonParams.put("externalSysUniCode",externalSysUniCode);
        jsonParams.put("userFlag",userFlag);
        NetAbilityService.getInstance().generateExtraJson(context,extraParams);
        params.put("json",new Gson().toJson(jsonParams));
        params.put("extra",new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetTodoCenter.class).getExpendingNowInfo(params)
                .compose(new ResponseTransformer(context,isShowDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ExpendingNowModel>>() {
                    @Override
                    public void accept(List<ExpendingNowModel> entity) throws Exception {

                        // The callback receives the whole list, even when it holds a single
                        // ExpendingNowModel.
                        callback.doSuccessData(entity);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        callback.doFailed(throwable.getMessage());

                    }
                });

    }
}
