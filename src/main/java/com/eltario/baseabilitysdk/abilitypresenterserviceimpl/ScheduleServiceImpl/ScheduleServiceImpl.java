/*
 * Sends schedule, sharing and repeat-rule requests to a remote backend and reports each outcome
 * through a callback supplied by the caller. All but one method build the same envelope: an outer
 * string map holding an app id, an operation path, a Gson-serialized "json" map of business fields
 * and a Gson-serialized "extra" map filled through NetAbilityService.generateExtraJson. The
 * envelope goes to an INetSchedule proxy from NetAbilityService. The response stream is composed
 * with ResponseTransformer.handleResult and SchedulerProvider.applySchedulers, and then two
 * Consumers send the unwrapped list to the callback, or the Throwable's message on failure. The
 * HashMap overload of querySchedule works differently: it sends a map the caller built through
 * Api.getDefault(1) on the io and main-thread schedulers. Calls share no state except the SUCCESS
 * constant.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.ScheduleService.ScheduleService;
import com.eltario.baseabilitysdk.abilitypresenterservice.ScheduleService.netinterface.INetSchedule;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetDataDictionaryCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetJoinPersonInfoCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareFromCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareToCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.RepeatDefaultCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.RepeatDescCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.IMScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RemindDataEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDefault;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDesc;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareFromPersonEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareToPersonEntity;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The only field is a constant, so each call builds its own maps, Gson instances and subscription
 * and depends on no earlier call. The Disposable returned by subscribe is never kept, so nothing
 * in this class can cancel a request once it has started.
 */
public class ScheduleServiceImpl implements ScheduleService {

    /**
     * Message passed to doSuccess by the share and join-person operations whose response carries
     * no data (updateShareRole, deleteSharePerson, both createScheduleShare variants and
     * addJoinPerson); it reads "operation succeeded".
     */
    private final static String SUCCESS = "操作成功";

    /**
     * Fetches dictionary entries of the requested type for the user resolved from the context. The
     * type string is sent unchanged as data_types. A null or empty result list goes to doFailed
     * with the text "数据为空" (data is empty), so doSuccess only ever receives a list with at least
     * one entry. Stream errors go to doFailed with the Throwable's message, which can itself be
     * null.
     */
    @Override
    public void getDataDictionary(Context context, String umsOperUrl, String appId, boolean isShowProDia, String type, final GetDataDictionaryCallBack getDataDictionaryCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        // Holds the business fields. The map is typed with Object values, but it is never sent as
        // a map: it is serialized whole into a single JSON string stored under the outer "json"
        // key.
        Map<String, Object> parmersjson = new HashMap<>();
        // Starts empty and is handed to generateExtraJson. Whatever that call adds is serialized
        // under "extra", so the serialization step must stay after that call.
        Map<String, String> parmersextra = new HashMap<>();
        // The app id and operation path come from the caller here. Other methods in this class fix
        // them as constants.
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        // The user code is read from UserData on every call rather than cached, so a user change
        // on the context takes effect with the next request.
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("data_types", type);
        // Must run before the "extra" entry is serialized below, because the map is converted to
        // text at that point and later changes would not reach the request.
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        // Gson writes the HashMap in its iteration order, not insertion order, and by default
        // leaves out any key whose value is null, so a null argument makes its field disappear
        // from the request instead of being sent as null.
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // The proxy method is declared with one entity type, while the transformer below is typed
        // on a List of that entity, so after handleResult the stream emits the whole list.
        Observable<NetResponse<RemindDataEntity>> no = iNetSchedule.getDataDictionary(parmers);
        // The chain is cold: no request is made until subscribe is called at the end, and each
        // Consumer runs at most once per call.
        no.compose(new ResponseTransformer<List<RemindDataEntity>>(context, isShowProDia).<List<RemindDataEntity>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<RemindDataEntity>>applySchedulers()).subscribe(new Consumer<List<RemindDataEntity>>() {
            @Override
            public void accept(List<RemindDataEntity> remindDataEntityList) throws Exception {
                // A null list and an empty list are treated alike here, so the caller's success
                // path can assume at least one element.
                if (remindDataEntityList == null || remindDataEntityList.isEmpty()) {
                    getDataDictionaryCallBack.doFailed("数据为空");
                } else {
                    getDataDictionaryCallBack.doSuccess(remindDataEntityList);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error raised upstream in the chain ends here, including a failure reported
                // by the transformer, and only its message text reaches the caller.
                getDataDictionaryCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Creates a schedule from the given fields and reports success with the fixed text "成功"
     * (success). Both JSONArray arguments are converted to text with toString, so a null
     * attachList or persons throws before any request is built, and the callback is never reached.
     */
    @Override
    public void createSchedule(Context context, String umsOperUrl, String appId, boolean isShowProDia, String schedule_title, String address, String description, String is_allday, String is_send_im_msg, String start_time, String end_time, String reminder_type, JSONArray attachList, String initiate_datetime, String owner_name, String owner_id, String is_has_join, JSONArray persons, int schedule_type, String repeat_rules, final CreateScheduleCallBack createScheduleCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        // Title, address, description and the time fields are copied as the caller's strings. No
        // format check or conversion happens in this method, so the server receives exactly what
        // the caller passed.
        parmersjson.put("schedule_title", schedule_title);
        parmersjson.put("address", address);
        parmersjson.put("description", description);
        parmersjson.put("is_allday", is_allday);
        parmersjson.put("is_send_im_msg", is_send_im_msg);
        parmersjson.put("start_time", start_time);
        parmersjson.put("end_time", end_time);
        parmersjson.put("reminder_type", reminder_type);
        // The reminder array goes out as a string that holds JSON text, not as a nested array.
        // Gson escapes its quotes again when the outer map is serialized. The text is sent exactly
        // as JSONArray.toString produced it, escapes included. attachList must not be null here,
        // because toString is called on it directly and the exception is thrown before any request
        // is built.
        parmersjson.put("reminder_info", attachList.toString());
        // The initiation time is sent as given. The start and end times above are likewise not
        // compared against each other here.
        parmersjson.put("initiate_datetime", initiate_datetime);
        // The owner and creator fields both take the current user's name and code from UserData,
        // so the owner_name and owner_id arguments do not reach the request.
        parmersjson.put("owner_name", UserData.getInstance().getUserName(context));
        parmersjson.put("owner_id", UserData.getInstance().getUserCode(context));
        parmersjson.put("creator_name", UserData.getInstance().getUserName(context));
        parmersjson.put("creator_id", UserData.getInstance().getUserCode(context));
        // Passed as a string flag, like is_allday and is_send_im_msg above. Its allowed values are
        // defined by the server, not checked here.
        parmersjson.put("is_has_join", is_has_join);
        // Like reminder_info, the participant array is sent as JSON text inside a string field, so
        // the server must parse it a second time.
        parmersjson.put("persons", persons.toString());
        // The int is sent as its decimal text, for example schedule_type 2 becomes "2", so the
        // JSON value is a string rather than a number.
        parmersjson.put("schedule_type", String.valueOf(schedule_type));
        // Repeat rules are passed through untouched, so the caller must already have them in the
        // format the server expects.
        parmersjson.put("repeat_rules", repeat_rules);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // Creation returns no payload. The Void list type only carries the success signal through
        // the transformer.
        Observable<NetResponse<Void>> no = iNetSchedule.createSchedule(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> aVoids) throws Exception {
                // The emitted list is ignored. Any value that passes the transformer counts as
                // success and produces the same message.
                createScheduleCallBack.dosuccess("成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                createScheduleCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Queries schedules for the current user between start_date and end_date, filtered by key_word
     * and ordered by sort, all sent as the caller's strings. Empty or null results go to doFailed
     * with "数据为空", as in getDataDictionary.
     */
    @Override
    public void querySchedule(Context context, String umsOperUrl, String appId, boolean isShowProDia, String start_date, String end_date,
                              String key_word, String sort, final QueryScheduleCallBack queryScheduleCallBack) {

        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        // Only the json map differs from the other query methods. The envelope built around it is
        // identical.
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("start_date", start_date);
        parmersjson.put("end_date", end_date);
        parmersjson.put("key_word", key_word);
        parmersjson.put("sort", sort);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // Emits a list of day models. Each entry is one DayScheduleModel as decoded by the
        // transformer.
        Observable<NetResponse<DayScheduleModel>> no = iNetSchedule.querySchedule(parmers);
        no.compose(new ResponseTransformer<List<DayScheduleModel>>(context, isShowProDia).<List<DayScheduleModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<DayScheduleModel>>applySchedulers()).subscribe(new Consumer<List<DayScheduleModel>>() {
            @Override
            public void accept(List<DayScheduleModel> dayScheduleModelList) throws Exception {
                // A query that matches nothing reaches the caller as a failure, not as an empty
                // success, so the caller cannot tell "no schedules" apart from other failures
                // except by the message text.
                if (dayScheduleModelList == null || dayScheduleModelList.isEmpty()) {
                    queryScheduleCallBack.doFailed("数据为空");
                } else {
                    queryScheduleCallBack.doSuccess(dayScheduleModelList);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                queryScheduleCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Overload for callers that have already built the full request map. It adds no app id, path,
     * json or extra entries and sends the map as given. The lint suppression is there because the
     * value returned by subscribeWith is discarded.
     */
    @SuppressLint("CheckResult")
    public void querySchedule(HashMap<String, String> parmers, final QueryScheduleCallBack queryScheduleCallBack){
        // Uses a different client from the other methods: Api.getDefault(1) instead of
        // NetAbilityService. The network call runs on the io scheduler and the callbacks run on
        // the Android main thread.
        Api.getDefault(1).querySchedule(parmers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<List<DayScheduleModel>>(){

                    @Override
                    public void onNext(List<DayScheduleModel> dayScheduleModelList) {
                        // With this outer test, a null list produces no callback at all. The inner
                        // branch then sends an empty list to doFailed and a non-empty list to
                        // doSuccess.
                        if (dayScheduleModelList != null){
                            if (dayScheduleModelList == null || dayScheduleModelList.isEmpty()) {
                                queryScheduleCallBack.doFailed("数据为空");
                            } else {
                                queryScheduleCallBack.doSuccess(dayScheduleModelList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The CommonSubscriber base runs its own error handling first, and then
                        // the caller's doFailed receives the message.
                        super.onError(t);
                        queryScheduleCallBack.doFailed(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only the base class's completion handling runs. Completion does not
                        // notify the caller, who has already received doSuccess or doFailed in
                        // onNext or onError.
                        super.onComplete();
                    }
                });
    }

    /**
     * Loads the detail of one schedule occurrence, identified by p_id and schedule_date, for the
     * current user. The context is final because the error Consumer uses it for a Toast.
     */
    @Override
    public void showScheduleDetail(final Context context, String umsOperUrl, String appId, boolean isShowProDia, String p_id, String schedule_date, final ScheduleDetailCallBack scheduleDetailCallBack) {

        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        // The user code is sent along with p_id and schedule_date in the detail request.
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("p_id", p_id);
        parmersjson.put("schedule_date", schedule_date);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // The response is a list even though this method returns a single detail.
        Observable<NetResponse<ScheduleDetailModel>> no = iNetSchedule.showScheduleDetail(parmers);
        no.compose(new ResponseTransformer<List<ScheduleDetailModel>>(context, isShowProDia).<List<ScheduleDetailModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<ScheduleDetailModel>>applySchedulers()).subscribe(new Consumer<List<ScheduleDetailModel>>() {
            @Override
            public void accept(List<ScheduleDetailModel> scheduleDetailModels) throws Exception {
                // A null or empty list fails with "数据为空", which also keeps the get(0) below from
                // throwing on an empty list.
                if (scheduleDetailModels == null || scheduleDetailModels.isEmpty()) {
                    scheduleDetailCallBack.doFailed("数据为空");
                } else {
                    // Only the first model is returned. If the server sends several, the rest are
                    // dropped, so a caller that needs more than one must not use this method.
                    scheduleDetailCallBack.doSuccess(scheduleDetailModels.get(0));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The user sees a short Toast ("获取详情数据异常", detail data error) with the message
                // before the callback runs, so the caller does not need to show its own error for
                // this case.
                Toast.makeText(context, "获取详情数据异常: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                scheduleDetailCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Lists the participants of the schedule occurrence identified by p_id and schedule_date. It
     * uses the same request fields as showScheduleDetail but a different proxy method, and returns
     * the whole list instead of one element.
     */
    @Override
    public void getJoinPersonInfo(final Context context, String umsOperUrl, String appId, boolean isShowProDia, String p_id, String schedule_date, final GetJoinPersonInfoCallBack getJoinPersonInfoCallBack) {

        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("p_id", p_id);
        parmersjson.put("schedule_date", schedule_date);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<JoinPersonInfoModel>> no = iNetSchedule.getJoinPersonInfo(parmers);
        no.compose(new ResponseTransformer<List<JoinPersonInfoModel>>(context, isShowProDia).<List<JoinPersonInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<JoinPersonInfoModel>>applySchedulers()).subscribe(new Consumer<List<JoinPersonInfoModel>>() {
            @Override
            public void accept(List<JoinPersonInfoModel> joinPersonInfoModels) throws Exception {
                // A null or empty participant list is reported as a failure with "数据为空", like the
                // other list queries in this class that check their results.
                if (joinPersonInfoModels == null || joinPersonInfoModels.isEmpty()) {
                    getJoinPersonInfoCallBack.doFailed("数据为空");
                } else {
                    getJoinPersonInfoCallBack.doSuccess(joinPersonInfoModels);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Shows a Toast ("获取参与人员数据失败", failed to get participant data) before passing the
                // message to the callback.
                Toast.makeText(context, "获取参与人员数据失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                getJoinPersonInfoCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Deletes or cancels a schedule, chosen by del_type, for the range given by update_scope and
     * schedule_date. del_type is final because the success Consumer reads it to choose the
     * message.
     */
    @Override
    public void deleteSchedule(final Context context, String umsOperUrl, String appId, boolean isShowProDia, String p_id
            , final String del_type, String schedule_date, String update_scope, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("p_id", p_id);
        // All four selector fields are sent as the caller's strings. The interpretation of
        // del_type and update_scope happens on the server.
        parmersjson.put("del_type", del_type);
        parmersjson.put("update_scope", update_scope);
        parmersjson.put("schedule_date", schedule_date);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // No payload comes back. Success is signalled only by the stream emitting a value.
        Observable<NetResponse<Void>> no = iNetSchedule.deleteSchedule(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> aVoids) throws Exception {
                // The success text depends on del_type: "0" gives "取消成功" (cancelled) and "1" gives
                // "删除成功" (deleted). For any other value the request still goes out and succeeds,
                // but neither doSuccess nor doFailed is called.
                if (del_type.equals("0")) {
                    baseCallBack.doSuccess("取消成功");
                } else if (del_type.equals("1")) {
                    baseCallBack.doSuccess("删除成功");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure a Toast ("操作失败", operation failed) shows the message, and doFailed
                // receives the same message.
                Toast.makeText(context, "操作失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the full edited schedule for p_id, scoped by update_scope and schedule_date. It adds
     * attachment fields that createSchedule does not send. On success it shows a "修改成功" (changed)
     * Toast and calls dosuccess with "成功"; on failure it shows a Toast and calls doFailed.
     */
    @Override
    public void updateSchedule(final Context context, String umsOperUrl, String appId, boolean isShowProDia, String p_id, String schedule_title, String address, String description,
                               String is_allday, String start_time, String end_time, String reminder_type, JSONArray attachList,
                               String initiate_datetime, String owner_name, String owner_id, String is_has_join, JSONArray persons,
                               int schedule_type, String schedule_date, String update_scope, String repeat_rules,int isHasAttachment, String attachmentInfo, final CreateScheduleCallBack createScheduleCallBack) {

        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        // The whole request body is built inside this block. If a step throws, for example because
        // persons is null, the exception is printed and execution continues. The request below is
        // still sent, and it has no json or extra entry when the failure came before they were
        // set.
        try {
            parmersjson.put("p_id", p_id);
            parmersjson.put("schedule_title", schedule_title);
            // The current user is sent twice, as user_code and user_name, alongside the owner and
            // creator fields below, which hold the same two values.
            parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
            parmersjson.put("user_name", UserData.getInstance().getUserName(context));
            parmersjson.put("address", address);
            parmersjson.put("description", description);
            parmersjson.put("is_allday", is_allday);
            parmersjson.put("start_time", start_time);
            parmersjson.put("end_time", end_time);
            parmersjson.put("reminder_type", reminder_type);
            // The int flag is sent as text, for example 1 becomes "1".
            parmersjson.put("is_has_attachment", String.valueOf(isHasAttachment));
            // Attachment info is passed through as the caller's string, with no parsing or
            // escaping here, so it must already be in the format the server expects.
            parmersjson.put("attachment_info", attachmentInfo);
            // A null attachList is sent as the literal string "-1" instead of array text. A
            // non-null list is sent as in createSchedule.
            parmersjson.put("reminder_info", attachList == null ? "-1" : attachList.toString());
            parmersjson.put("initiate_datetime", initiate_datetime);
            // As in createSchedule, the owner and creator fields come from UserData, so the
            // owner_name and owner_id arguments are not used.
            parmersjson.put("owner_name", UserData.getInstance().getUserName(context));
            parmersjson.put("owner_id", UserData.getInstance().getUserCode(context));
            parmersjson.put("creator_name", UserData.getInstance().getUserName(context));
            parmersjson.put("creator_id", UserData.getInstance().getUserCode(context));
            parmersjson.put("is_has_join", is_has_join);
            // Unlike reminder_info, there is no null guard here: a null persons array throws and
            // is caught by the surrounding block.
            parmersjson.put("persons", persons.toString());
            parmersjson.put("schedule_type", String.valueOf(schedule_type));
            // schedule_date and update_scope tell the server which occurrence or range of a
            // repeating schedule the edit applies to. Both are sent as given.
            parmersjson.put("schedule_date", schedule_date);
            parmersjson.put("update_scope", update_scope);
            parmersjson.put("repeat_rules", repeat_rules);
            NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
            parmers.put("json", new Gson().toJson(parmersjson));
            parmers.put("extra", new Gson().toJson(parmersextra));
        } catch (Exception ex) {
            // The exception is only printed. The caller is not notified at this point, and the
            // outcome comes later from the network callbacks.
            ex.printStackTrace();
        }


        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // Runs even when building the body failed above, because it sits outside the try block.
        Observable<NetResponse<Void>> no = iNetSchedule.updateSchedule(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> aVoids) throws Exception {
                // The success Toast comes before the callback, so the user sees it even if the
                // caller's dosuccess shows something else.
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                createScheduleCallBack.dosuccess("成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, "修改失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                createScheduleCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sets the current user's response to a schedule invitation. person_status is final because
     * the success Consumer branches on it.
     */
    @Override
    public void updateJoinStatus(final Context context, String umsOperUrl, String appId, boolean isShowProDia, String p_id, final String person_status, String schedule_date, String update_scope, final BaseCallBack baseCallBack) {

        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", appId);
        parmers.put("ums_operUrl", umsOperUrl);
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("p_id", p_id);
        // The current user's code fills both user_code and person_code, so this method can only
        // change the caller's own status.
        parmersjson.put("person_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("person_status", person_status);
        parmersjson.put("update_scope", update_scope);
        parmersjson.put("schedule_date", schedule_date);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.updateJoinStatus(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> aVoids) throws Exception {
                // The success text depends on person_status: "1" gives "成功拒绝" (declined) and "2"
                // gives "成功接收" (accepted). Any other value succeeds silently, with no callback.
                if (person_status.equals("1")) {
                    baseCallBack.doSuccess("成功拒绝");
                } else if (person_status.equals("2")) {
                    baseCallBack.doSuccess("成功接收");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike deleteSchedule and updateSchedule, no Toast is shown here, so the caller
                // must present the error itself.
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    public void getScheduleInfo(Context context, Map<String, String> parms, boolean isShowProDia, final BaseIntnetCallBack<IMScheduleModel> baseIntnetCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        // The app id is a fixed string constant, the same one used by every method from here down,
        // instead of a value passed in by the caller.
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/getScheduleInfo");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        // A missing "p_id" key yields null, and Gson then leaves the field out of the JSON.
        parmersjson.put("p_id", parms.get("p_id"));
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<IMScheduleModel>> no = iNetSchedule.getScheduleInfo(parmers);
        no.compose(new ResponseTransformer<List<IMScheduleModel>>(context, isShowProDia).<List<IMScheduleModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<IMScheduleModel>>applySchedulers()).subscribe(new Consumer<List<IMScheduleModel>>() {
            @Override
            public void accept(List<IMScheduleModel> voidList) throws Exception {
                // The list is passed on without a null or empty check, so the caller must handle
                // an empty result itself.
                baseIntnetCallBack.doSuccessData(voidList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseIntnetCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Reports an IM group id for a schedule. Both values are read from parms, and no user code is
     * sent, unlike most requests in this class.
     */
    @Override
    public void reportGroupID(Context context, Map<String, String> parms, boolean isShowProDia, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/reportGroupId");
        // A parms map without "im_group_id" or "p_id" sends the request without that field,
        // because Gson leaves out null values.
        parmersjson.put("im_group_id", parms.get("im_group_id"));
        parmersjson.put("p_id", parms.get("p_id"));
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.reportGroupID(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                // The Void list is passed on as-is. Its contents carry no data, so only the fact
                // that this callback runs means success.
                baseIntnetCallBack.doSuccessData(voidList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseIntnetCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Changes the role of the person identified by originCode in the current user's schedule
     * sharing. Success always yields the SUCCESS text.
     */
    @Override
    public void updateShareRole(final Context context, boolean isShowProDia, String originCode, String role, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/updateShareRole");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        // originCode goes out as share_person_code and role as share_role, both unchanged.
        parmersjson.put("share_person_code", originCode);
        parmersjson.put("share_role", role);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.updateShareRole(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                baseCallBack.doSuccess(SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Lists schedules shared with the current user in a date range, filtered by keyword and
     * sharing person. It also includes or hides canceled and rejected entries according to stored
     * preferences.
     */
    @Override
    public void queryShareSchedule(final Context context, boolean isShowProDia, String startTime, String endTime, String keyWord, String sharePersonCode, boolean isShowMySchedule, String sort, final QueryShareScheduleCallBack callBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/queryShareSchedule");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("start_date", startTime);
        parmersjson.put("end_date", endTime);
        parmersjson.put("key_word", keyWord);
        parmersjson.put("share_person_code", sharePersonCode);
        // The boolean becomes "1" for true and "0" for false, matching the other flags in this
        // body.
        parmersjson.put("is_show_my_schedule", isShowMySchedule ? "1" : "0");
        parmersjson.put("sort", sort);
        // 已取消 1显示 0不显示; 已拒绝 1显示 0不显示
        parmersjson.put("is_show_cancel_schedule", String.valueOf((SPUtils.getInstance(context).getBoolean("IS_HIDDEN_CANCELED") ? 0 : 1)));
        parmersjson.put("is_show_reject_schedule", String.valueOf((SPUtils.getInstance(context).getBoolean("IS_HIDDEN_REFUSED") ? 0 : 1)));

        // The preferences are read before serialization, so their values at the time of the call
        // are the ones sent.
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<DayScheduleModel>> no = iNetSchedule.queryShareSchedule(parmers);
        no.compose(new ResponseTransformer<List<DayScheduleModel>>(context, isShowProDia).<List<DayScheduleModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<DayScheduleModel>>applySchedulers()).subscribe(new Consumer<List<DayScheduleModel>>() {
            @Override
            public void accept(List<DayScheduleModel> dayScheduleModels) throws Exception {
                // The list goes to doSuccess even if it is empty or null, unlike querySchedule,
                // which reports empty results as failures.
                callBack.doSuccess(dayScheduleModels);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Removes one sharing entry, identified by id, which is sent as share_id together with the
     * current user's code.
     */
    @Override
    public void deleteSharePerson(final Context context, boolean isShowProDia, String id, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/deleteSharePerson");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("share_id", id);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.deleteSharePerson(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                // The fixed SUCCESS text is reported because the response carries no data.
                baseCallBack.doSuccess(SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Shares the current user's schedule with several people at once. The caller's json string is
     * sent as the text value of share_person_data, so it is nested as a string, not as a JSON
     * array or object.
     */
    @Override
    public void createScheduleShareBatch(final Context context, boolean isShowProDia, String json, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/createScheduleShareBatch");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("user_name", UserData.getInstance().getUserName(context));
        // Gson escapes the quotes in this string when the outer map is serialized, so the server
        // receives the caller's text unchanged inside a string field.
        parmersjson.put("share_person_data", json);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.createScheduleShareBatch(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                baseCallBack.doSuccess(SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Shares the current user's schedule with one contact: contactID, name and role become
     * share_person_code, share_person_name and share_role.
     */
    @Override
    public void createScheduleShare(final Context context, boolean isShowProDia, String contactID, String name, String role, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/createScheduleShare");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        // The current user's name is sent with the code here, as in the batch variant above.
        parmersjson.put("user_name", UserData.getInstance().getUserName(context));
        parmersjson.put("share_person_code", contactID);
        parmersjson.put("share_person_name", name);
        parmersjson.put("share_role", role);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<Void>> no = iNetSchedule.createScheduleShare(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                baseCallBack.doSuccess(SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Lists the people the current user shares schedules with. The result goes to doSuccess
     * without any emptiness check.
     */
    @Override
    public void querySharePerson(final Context context, boolean isShowProDia, final QueryShareToCallback callback) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/querySharePerson");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // Each entry is decoded as ShareToPersonEntity, the counterpart of the
        // ShareFromPersonEntity list returned by queryOriginSharePerson.
        Observable<NetResponse<ShareToPersonEntity>> no = iNetSchedule.querySharePerson(parmers);
        no.compose(new ResponseTransformer<List<ShareToPersonEntity>>(context, isShowProDia).<List<ShareToPersonEntity>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<ShareToPersonEntity>>applySchedulers()).subscribe(new Consumer<List<ShareToPersonEntity>>() {
            @Override
            public void accept(List<ShareToPersonEntity> list) throws Exception {
                callback.doSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Lists the people who share their schedules with the current user. The result goes to
     * doSuccess without any emptiness check.
     */
    @Override
    public void queryOriginSharePerson(final Context context, boolean isShowProDia, final QueryShareFromCallback callback) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        // The path string is sent exactly as written. The backend matches it literally, so it must
        // not be changed to follow the method name.
        parmers.put("ums_operUrl", "/ilink-schedule/queryOrginSharePerson");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<ShareFromPersonEntity>> no = iNetSchedule.queryOriginSharePerson(parmers);
        no.compose(new ResponseTransformer<List<ShareFromPersonEntity>>(context, isShowProDia).<List<ShareFromPersonEntity>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<ShareFromPersonEntity>>applySchedulers()).subscribe(new Consumer<List<ShareFromPersonEntity>>() {
            @Override
            public void accept(List<ShareFromPersonEntity> list) throws Exception {
                callback.doSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Adds participants to schedule pId for the range given by updateScope and scheduleDate. The
     * json string is sent as the text value of add_persons, nested as a string like
     * share_person_data above.
     */
    public void addJoinPerson(Context context, boolean isShowProDia, String pId, String json, String updateScope, String scheduleDate, final BaseCallBack baseCallBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/addJoinPerson");
        parmersjson.put("user_code", UserData.getInstance().getUserCode(context));
        parmersjson.put("p_id", pId);
        // Nested as a JSON string inside the body, so Gson escapes its quotes once more when the
        // body is serialized.
        parmersjson.put("add_persons", json);
        parmersjson.put("update_scope", updateScope);
        parmersjson.put("schedule_date", scheduleDate);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        // No payload comes back. Success produces the fixed SUCCESS message.
        Observable<NetResponse<Void>> no = iNetSchedule.addJoinPerson(parmers);
        no.compose(new ResponseTransformer<List<Void>>(context, isShowProDia).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voidList) throws Exception {
                baseCallBack.doSuccess(SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                baseCallBack.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Asks the server for the repeat-rule options that apply to scheduleDate. Only the date is
     * sent: no user code is added to the body.
     */
    public void getRepeatRulesByDate(Context context, boolean isShowProDia, String scheduleDate, final RepeatDefaultCallback callback) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/getRepeatRulesByDate");
        parmersjson.put("schedule_date", scheduleDate);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<RepeatDefault>> no = iNetSchedule.getRepeatRulesByDate(parmers);
        no.compose(new ResponseTransformer<List<RepeatDefault>>(context, isShowProDia).<List<RepeatDefault>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<RepeatDefault>>applySchedulers()).subscribe(new Consumer<List<RepeatDefault>>() {
            @Override
            public void accept(List<RepeatDefault> list) throws Exception {
                // The RepeatDefault list is passed on unchecked, so an empty list reaches
                // doSuccess.
                callback.doSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Asks the server to describe a repeat rule. The int arguments frequency, frequencyType and
     * endType are sent as decimal text, so frequency 2 becomes "2". The string arguments,
     * including repeatTimes, are sent unchanged.
     */
    public void getRepeatRuleDesc(Context context, boolean isShowProDia, String startDate, int frequency, int frequencyType, String byWeekDay, String byMonthDay, String byMonthWeek, int endType, String repeatEndTime, String repeatTimes, final RepeatDescCallback callback) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/getRepeatRuleDesc");
        // The startDate argument is sent under the key schedule_date, not under a start-date key.
        parmersjson.put("schedule_date", startDate);
        parmersjson.put("frequency", String.valueOf(frequency));
        parmersjson.put("frequency_type", String.valueOf(frequencyType));
        // The week-day, month-day and month-week selectors go out as given. Gson leaves any null
        // ones out, which lets a caller send only the selectors that apply to the chosen frequency
        // type.
        parmersjson.put("by_week_day", byWeekDay);
        parmersjson.put("by_month_day", byMonthDay);
        parmersjson.put("by_month_week", byMonthWeek);
        // endType selects how the repetition ends. repeat_end_time and repeat_times are both sent
        // regardless of its value.
        parmersjson.put("end_type", String.valueOf(endType));
        parmersjson.put("repeat_end_time", repeatEndTime);
        parmersjson.put("repeat_times", repeatTimes);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<RepeatDesc>> no = iNetSchedule.getRepeatRuleDesc(parmers);
        no.compose(new ResponseTransformer<List<RepeatDesc>>(context, isShowProDia).<List<RepeatDesc>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<RepeatDesc>>applySchedulers()).subscribe(new Consumer<List<RepeatDesc>>() {
            @Override
            public void accept(List<RepeatDesc> list) throws Exception {
                // The RepeatDesc list goes to doSuccess as received, with no check on its
                // contents.
                callback.doSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Overload of queryShareSchedule that takes the user code as an argument instead of reading it
     * from UserData. This variant sends neither is_show_cancel_schedule nor
     * is_show_reject_schedule, so the stored hide preferences have no effect on it.
     */
    public void queryShareSchedule(Context context, boolean isShowProDia, String userCode, String startTime, String endTime, String keyWord, String sharePersonCode, boolean isShowMySchedule, String sort, final QueryShareScheduleCallBack callBack) {
        // 1 封装参数
        Map<String, String> parmers = new HashMap<>();
        Map<String, Object> parmersjson = new HashMap<>();
        Map<String, String> parmersextra = new HashMap<>();
        parmers.put("ums_appId", "UMS_APP_ID_PLACEHOLDER");
        parmers.put("ums_operUrl", "/ilink-schedule/queryShareSchedule");
        // Any user code can be passed in here. The other overload always uses the current user's
        // code.
        parmersjson.put("user_code", userCode);
        parmersjson.put("start_date", startTime);
        parmersjson.put("end_date", endTime);
        parmersjson.put("key_word", keyWord);
        parmersjson.put("share_person_code", sharePersonCode);
        parmersjson.put("is_show_my_schedule", isShowMySchedule ? "1" : "0");
        parmersjson.put("sort", sort);
        NetAbilityService.getInstance().generateExtraJson(context, parmersextra);
        parmers.put("json", new Gson().toJson(parmersjson));
        parmers.put("extra", new Gson().toJson(parmersextra));

        // 2 请求数据
        INetSchedule iNetSchedule = NetAbilityService.getInstance().getService(INetSchedule.class);
        Observable<NetResponse<DayScheduleModel>> no = iNetSchedule.queryShareSchedule(parmers);
        no.compose(new ResponseTransformer<List<DayScheduleModel>>(context, isShowProDia).<List<DayScheduleModel>>handleResult())
                .compose(SchedulerProvider.getInstance()
                        .<List<DayScheduleModel>>applySchedulers()).subscribe(new Consumer<List<DayScheduleModel>>() {
            @Override
            public void accept(List<DayScheduleModel> dayScheduleModels) throws Exception {
                // As in the other overload, the list goes to doSuccess without a null or empty
                // check.
                callBack.doSuccess(dayScheduleModels);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.doFailed(throwable.getMessage());
            }
        });
    }
}
