/*
 * Sends contact and organization requests to a remote service and returns each result to a
 * caller-supplied callback or as an event posted through RxBus.postSticky. Every request method
 * follows one recipe. A headers map carries ums_appId and ums_operUrl, a json map carries the
 * request fields, and an extra map is filled by NetAbilityService.generateExtraJson. json and
 * extra are turned into strings with Gson and stored in headers under those names. The headers go
 * to an INetContact method whose stream is composed with ResponseTransformer.handleResult and
 * SchedulerProvider.applySchedulers before subscribing. Many methods take appId and operUrl from
 * the caller; the rest hard-code both.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.netinterface.INetContact;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNum;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNumCallBack;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.CurrentDeptModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.NewMemberModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.PagingDataEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.SearchOrgInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserResumeInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.WorkStatusModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AddressInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AwardInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.BeforeWorkExperienceModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CertificateInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.FamilyAndSocialRelationsModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.HeTongInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.OnlyChildInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PoliticalInformationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PostAppointmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.RelativeInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SchoolingInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SyncContactsUserModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.VocationalQualificationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.WorkInfoModel;
import com.eltario.baseabilitysdk.event.ContactEvent.AddNewFriendCallBack;
import com.eltario.baseabilitysdk.event.ContactEvent.CheckPersionEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearOtganizationEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetResumeListEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetUserInfoByPhoneCallBack;
import com.eltario.baseabilitysdk.event.ContactEvent.GetUserRecordListEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetWorkStatusEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.RecordCommodUserEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.UpdateWorkStatusEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.recordworkinfoevent.WorkInfoEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetCurrentDeptCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListWithPathCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-request state: every method builds its maps locally, so concurrent calls on the
 * shared instance do not interfere with each other. Results arrive later on whatever thread
 * applySchedulers selects, never as a return value, so callers must listen on the callback or the
 * matching RxBus event.
 */
public class ContactServiceImpl {


    /**
     * The one shared instance, assigned once by the static initializer below and never reassigned
     * afterwards.
     */
    private static ContactServiceImpl contactServiceImpl;

    static {
        // Runs when the class is initialized, which happens before any static method can execute,
        // so getInstance cannot observe a null field.
        contactServiceImpl = new ContactServiceImpl();
    }


    /**
     * Returns the eagerly created instance; no lazy creation or locking is needed because the
     * static initializer has already run.
     */
    public static ContactServiceImpl getInstance() {
        return contactServiceImpl;
    }

    /**
     * 获取组织架构列表
     *
     * @param context
     * @param operUrl
     */
    public void getDeptList(final Context context, String operUrl, String appId, String dept_id, String flag,
                            boolean isProgress, final GetDeptListCallBack getDeptListCallBack) {

        // Only the two ums_ keys plus json and extra end up in headers; the body travels inside
        // the header named json rather than as a separate request body.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("dept_id", dept_id);
        json.put("flag", flag);
        // Uses getAbUserCode, whereas getUserInfoList, search and several others send getUserCode;
        // the two accessors are not interchangeable here, so keep each method's choice when
        // editing.
        json.put("user_code", UserData.getInstance().getAbUserCode(context));

        // generateExtraJson fills the extra map in place, so it must run before extra is
        // serialized a few lines below; serializing first would send an empty object.
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        // A fresh Gson per call turns the map into a JSON string, e.g. dept_id "10", flag "1" and
        // a user code become one JSON object string stored under the header key json.
        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        // The INetContact method fixes the expected element type, here DepartmentModel; the
        // consumer's generic type must match what that interface method declares or the cast fails
        // at runtime.
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getDeptList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> data) throws Exception {
                        // A null or empty list is reported as a failure with the message 无数据, so
                        // doSuccess only ever receives a list with at least one department.
                        if (data != null && data.size() > 0) {
                            getDeptListCallBack.doSuccess(data);
                        } else {
                            getDeptListCallBack.doFail("无数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and transformer errors arrive here; getMessage can be null for
                        // some Throwables, so callbacks may receive a null failure text.
                        getDeptListCallBack.doFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取组织架构 返回的type不一样 带路径的组织架构也不一样
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param dept_id
     * @param flag
     * @param has_org_path
     * @param isProgress
     * @param getDeptListWithPathCallBack
     */
    public void getDeptListType(Context context, String operUrl, String appId, String dept_id, String flag, int has_org_path,
                                boolean isProgress, final GetDeptListWithPathCallBack getDeptListWithPathCallBack) {
        // Same request as getDeptList plus has_org_path, but the response is a heterogeneous list
        // whose first element describes the organization path and whose remaining elements are
        // departments.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("dept_id", dept_id);
        // Sent as a JSON number because it is an int in the Object-valued map, while the other
        // fields stay strings.
        json.put("has_org_path", has_org_path);
        json.put("flag", flag);
        json.put("user_code", UserData.getInstance().getAbUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getDeptListType(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> value) throws Exception {
                        // A null list produces neither doSuccess nor doFailed, so the callback
                        // receives no answer on that path.
                        if (value != null) {
                            // Conversion errors are caught here, printed and reported through
                            // doFailed. Without this catch, RxJava would dispose
                            // the subscription and pass the exception to the error consumer, which
                            // would turn it into doFailed.
                            try {

                                // A new Jackson mapper converts the loosely typed list elements;
                                // disabling FAIL_ON_UNKNOWN_PROPERTIES lets server fields absent
                                // from OrgPathModel or DepartmentModel be ignored instead of
                                // throwing.
                                ObjectMapper mapper = new ObjectMapper();
                                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                // Element 0 is always read as the path; an empty list makes get(0)
                                // throw IndexOutOfBoundsException, which the surrounding catch
                                // reports through doFailed.
                                OrgPathModel orgPathModel = mapper.convertValue(value.get(0), OrgPathModel.class);
                                List<DepartmentModel> list = new ArrayList<DepartmentModel>();
                                // For a response of size 3, index 0 becomes the OrgPathModel and
                                // indexes 1 and 2 become two DepartmentModel entries; a size of 1
                                // yields the path with an empty department list.
                                if (value.size() > 1) {
                                    for (int i = 1; i < value.size(); i++) {
                                        list.add(mapper.convertValue(value.get(i), DepartmentModel.class));
                                    }
                                }
                                // Success is reported only after every element converted, so a
                                // single malformed department turns the whole response into a
                                // failure.
                                getDeptListWithPathCallBack.doSuccess(orgPathModel, list);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The conversion exception's message is handed over, so failure
                                // texts here come from Jackson rather than from the network layer.
                                getDeptListWithPathCallBack.doFailed(e.getMessage());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors raised before the success consumer runs, such as transport
                        // failures, reach the callback through this path.
                        getDeptListWithPathCallBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * 根据usercode 获取用户详情
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param user_code
     * @param isProgress
     */
    public void getUserInfoList(final Context context, String operUrl, String appId, String user_code, boolean isProgress) {

        // Delivers its result only as a GetContactUserInfoEvent through RxBus.postSticky; there is
        // no callback parameter, so the caller must subscribe to that event type.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        // log_user_code identifies the signed-in user via getUserCode, while user_code is the
        // person being looked up.
        json.put("log_user_code", UserData.getInstance().getUserCode(context));
        json.put("user_code", user_code);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getUserInfoList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ContactUserInfoModel>>() {
                    @Override
                    public void accept(List<ContactUserInfoModel> data) throws Exception {
                        if (data != null && data.size() > 0) {
                            // The success event also carries the requesting context's class; both
                            // failure events use the three-argument constructor and omit it.
                            RxBus.getInstance().postSticky(new GetContactUserInfoEvent(true, "成功", data, context.getClass()));
                        } else {
                            // Null and empty responses are folded into one failure event with a
                            // null data list.
                            RxBus.getInstance().postSticky(new GetContactUserInfoEvent(false, "无数据", null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or transformer failures also become a failure event rather
                        // than an exception at the call site.
                        RxBus.getInstance().postSticky(new GetContactUserInfoEvent(false, throwable.getMessage(), null));
                    }
                });
    }



    /**
     * 根据userCode 获取用户数据
     *
     * @param context
     * @param userCodes
     */
    public void getUserInfoByUserCode(Context context, String userCodes, boolean isProgress, final BaseIntnetCallBack<UsersCacheEntity> getEmployeeInfoCallBack) {

        // appId and operUrl are fixed literals here, not parameters, so this call always targets
        // the same endpoint regardless of the caller.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/sync/getUserInfoByUserCode");
        // userCodes is sent unchanged as one string under user_codes; any joining of several codes
        // is up to the caller.
        json.put("user_codes", userCodes);
        // Unlike most methods, no signed-in user code is added; the request carries only the
        // supplied codes plus extra.
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getUserInfoByUserCode(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<UsersCacheEntity>>() {
                    @Override
                    public void accept(List<UsersCacheEntity> data) throws Exception {
                        if (data != null && data.size() > 0) {
                            // The whole list is handed over, so callers asking for several codes
                            // receive one entry per user the server returned.
                            getEmployeeInfoCallBack.doSuccessData(data);
                        } else {
                            // An empty or null result is reported with the message 暂无数据.
                            getEmployeeInfoCallBack.doFailed("暂无数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getEmployeeInfoCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    public void getPersonResume(final Context context, String operUrl, String appId, String idcard, boolean isProgress) {

        // Looks up a resume by idcard and publishes a GetResumeListEvent; there is no callback.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();


        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("idcard", idcard);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getResumeList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<UserResumeInfoModel>>() {
                    @Override
                    public void accept(List<UserResumeInfoModel> data) throws Exception {
                        // Only the first resume in the list is published; an empty list posts
                        // nothing at all.
                        if (!data.isEmpty()) {
                            RxBus.getInstance().postSticky(new GetResumeListEvent(true, "成功", data.get(0)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures post an event with a null resume, so subscribers must check the
                        // success flag before reading it.
                        RxBus.getInstance().postSticky(new GetResumeListEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    /**
     * @param context
     * @param operUrl
     * @param appId
     * @param isProgress
     */
    public void getNearOrganization(final Context context, String operUrl, String appId, boolean isProgress) {

        // The signed-in user's code is the only request field; results go out as
        // GetNearOtganizationEvent.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();


        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("user_code", UserData.getInstance().getUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getNearOrganization(headers).compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> data) throws Exception {
                        // An empty list posts no event, so subscribers see neither success nor
                        // failure for it.
                        if (!data.isEmpty()) {
                            RxBus.getInstance().postSticky(new GetNearOtganizationEvent(true, "成功", data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are published with null data rather than thrown.
                        RxBus.getInstance().postSticky(new GetNearOtganizationEvent(false, throwable.getMessage(), null));
                    }
                });

    }

    /**
     * 获取跟我经常联系的人（个人）
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param isProgress
     */
    public void getNearPersion(final Context context, String operUrl, String appId, boolean isProgress) {

        // Builds the same request body as getNearOrganization but publishes GetNearPersionEvent;
        // subscribers tell the two results apart only by event type.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();


        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("user_code", UserData.getInstance().getUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getNearOrganization(headers).compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> data) throws Exception {
                        // As with the organization variant, an empty list posts no event.
                        if (!data.isEmpty()) {
                            RxBus.getInstance().postSticky(new GetNearPersionEvent(true, "成功", data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new GetNearPersionEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    /**
     * @param context
     * @param operUrl
     * @param appId
     * @param keyWord
     * @param isProgress
     */
    public static void checkPersion(final Context context, String operUrl, String appId, String keyWord, boolean isProgress) {

        // Declared static, unlike the other request methods, so it is called on the class rather
        // than through getInstance.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();


        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        // Only the keyword is sent; no user code is added to the body.
        json.put("key_word", keyWord);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .checkPersion(headers).compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> data) throws Exception {

                        // Success is posted whatever the list size, including an empty list, so
                        // subscribers must check the data themselves.
                        RxBus.getInstance().postSticky(new CheckPersionEvent(true, "成功", data));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure carries a null list.
                        RxBus.getInstance().postSticky(new CheckPersionEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    public void recordCommonUser(final Context context, String operUrl, String appId, DepartmentModel recordCommodUserModel, boolean isProgress) {
        // The request body is the caller's DepartmentModel itself, not a json map; the json map
        // built below stays unused.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);

        // Overwrites the usercode field on the caller's object before serializing, so the passed
        // model is changed as a side effect and keeps the signed-in user's code afterwards.
        recordCommodUserModel.setUsercode(UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        // Gson serializes every field of the model, so fields added to DepartmentModel are sent
        // here automatically.
        headers.put("json", new Gson().toJson(recordCommodUserModel));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .recordCommonUser(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {

                        // The event has no payload, only the flag and message.
                        RxBus.getInstance().postSticky(new RecordCommodUserEvent(true, "成功"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new RecordCommodUserEvent(false, throwable.getMessage()));
                    }
                });
    }

    public void getPersonRecord(final Context context, String operUrl, String appId, String person_id, boolean isProgress) {

        // Fetches records for the given person_id and publishes GetUserRecordListEvent.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();


        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("person_id", person_id);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getRecordList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<UserRecordInfoModel>>() {
                    @Override
                    public void accept(List<UserRecordInfoModel> data) throws Exception {

                        // An empty list posts nothing, matching getPersonResume and
                        // getNearOrganization.
                        if (!data.isEmpty()) {
                            RxBus.getInstance().postSticky(new GetUserRecordListEvent(true, "成功", data));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new GetUserRecordListEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    /**
     * person_id 取自 AppData.getInstance().getPersion_id()
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param index
     * @param recordType
     * @param isProgress
     */

    public void getRecordInfo(final Context context, String operUrl, String appId, int index, String recordType, boolean isProgress) {
        // The caller picks one of thirteen record kinds by passing the simple name of the model
        // class as recordType; each kind has its own INetContact method and element type.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        // person_id comes from AppData, not from a parameter, so it must be set there before
        // calling or the request goes out with whatever AppData currently holds.
        json.put("person_id", AppData.getInstance().getPersion_id());
        // index is sent as a JSON number.
        json.put("index", index);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        // All thirteen branches publish the same WorkInfoEvent class and differ only in the
        // trailing integer tag, which tells subscribers which list arrived. A recordType matching
        // no case sends no request and posts nothing; a null recordType makes the string switch
        // throw NullPointerException.
        switch (recordType) {
            // Tag 1, using getRecordInfo1 and WorkInfoModel elements.
            case "WorkInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo1(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<WorkInfoModel>>() {
                            @Override
                            public void accept(List<WorkInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    // The list is passed as-is; a subscriber checks tag 1 before
                                    // treating the data as WorkInfoModel.
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 1));
                                } else {
                                    // Null or empty responses post a failure with message 服务无返回
                                    // and a null list, keeping the same tag.
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 1));
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors keep the branch tag too, so subscribers can route the
                                // failure to the matching section.
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 1));
                            }
                        });
                break;
            // Tag 2, using getRecordInfo2 and HeTongInfoModel elements.
            case "HeTongInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo2(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<HeTongInfoModel>>() {
                            @Override
                            public void accept(List<HeTongInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    // Success for tag 2 carries the HeTongInfoModel list.
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 2));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 2));
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 2));
                            }
                        });
                break;
            // Tag 3, using getRecordInfo3 and SchoolingInfoModel elements.
            case "SchoolingInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo3(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<SchoolingInfoModel>>() {
                            @Override
                            public void accept(List<SchoolingInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 3));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 3));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 3));
                            }
                        });
                break;
            // Tag 4, using getRecordInfo4 and VocationalQualificationModel elements.
            case "VocationalQualificationModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo4(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<VocationalQualificationModel>>() {
                            @Override
                            public void accept(List<VocationalQualificationModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 4));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 4));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 4));
                            }
                        });
                break;
            // Tag 5, using getRecordInfo5 and BeforeWorkExperienceModel elements.
            case "BeforeWorkExperienceModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo5(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<BeforeWorkExperienceModel>>() {
                            @Override
                            public void accept(List<BeforeWorkExperienceModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 5));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 5));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 5));
                            }
                        });
                break;
            // Tag 6, using getRecordInfo6 and PoliticalInformationModel elements.
            case "PoliticalInformationModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo6(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<PoliticalInformationModel>>() {
                            @Override
                            public void accept(List<PoliticalInformationModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 6));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 6));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 6));
                            }
                        });
                break;
            // Tag 7, using getRecordInfo7 and AddressInfoModel elements.
            case "AddressInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo7(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<AddressInfoModel>>() {
                            @Override
                            public void accept(List<AddressInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 7));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 7));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 7));
                            }
                        });
                break;
            // Tag 8, using getRecordInfo8 and FamilyAndSocialRelationsModel elements.
            case "FamilyAndSocialRelationsModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo8(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<FamilyAndSocialRelationsModel>>() {
                            @Override
                            public void accept(List<FamilyAndSocialRelationsModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 8));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 8));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 8));
                            }
                        });
                break;
            // Tag 9, using getRecordInfo9 and CertificateInfoModel elements.
            case "CertificateInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo9(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<CertificateInfoModel>>() {
                            @Override
                            public void accept(List<CertificateInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 9));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 9));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 9));
                            }
                        });
                break;
            // Tag 10, using getRecordInfo10 and OnlyChildInfoModel elements.
            case "OnlyChildInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo10(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<OnlyChildInfoModel>>() {
                            @Override
                            public void accept(List<OnlyChildInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 10));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 10));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 10));
                            }
                        });
                break;
            // Tag 11, using getRecordInfo11 and PostAppointmentModel elements.
            case "PostAppointmentModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo11(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<PostAppointmentModel>>() {
                            @Override
                            public void accept(List<PostAppointmentModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 11));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 11));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 11));
                            }
                        });
                break;
            // Tag 12, using getRecordInfo12 and AwardInfoModel elements.
            case "AwardInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo12(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<AwardInfoModel>>() {
                            @Override
                            public void accept(List<AwardInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 12));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 12));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 12));
                            }
                        });
                break;
            // Tag 13, using getRecordInfo13 and RelativeInfoModel elements; adding a kind means a
            // new case with the next tag and a matching subscriber branch.
            case "RelativeInfoModel":
                NetAbilityService.getInstance()
                        .getService(INetContact.class)
                        .getRecordInfo13(headers)
                        .compose(new ResponseTransformer(context, isProgress).handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<List<RelativeInfoModel>>() {
                            @Override
                            public void accept(List<RelativeInfoModel> data) throws Exception {

                                if (data != null && data.size() > 0) {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(data, true, "成功", 13));
                                } else {
                                    RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, "服务无返回", 13));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxBus.getInstance().postSticky(new WorkInfoEvent(null, false, throwable.getMessage(), 13));
                            }
                        });
                break;
        }


    }

    /**
     * 获取当前组织架构列表
     *
     * @param context
     * @param operUrl
     */
    public void getCurrentDeptList(final Context context, String operUrl, String appId, String dept_id, String flag,
                                   boolean isProgress, final GetCurrentDeptCallBack getCurrentDeptListCallBack) {

        // Sends the same fields as getDeptList, including the getAbUserCode value, but calls
        // getCurrentDeptList and receives CurrentDeptModel elements.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("dept_id", dept_id);
        json.put("flag", flag);
        json.put("user_code", UserData.getInstance().getAbUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getCurrentDeptList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<CurrentDeptModel>>() {
                    @Override
                    public void accept(List<CurrentDeptModel> data) throws Exception {
                        // Null or empty results become doFail with 无数据, as in getDeptList.
                        if (data != null && data.size() > 0) {
                            getCurrentDeptListCallBack.doSuccess(data);
                        } else {
                            getCurrentDeptListCallBack.doFail("无数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getCurrentDeptListCallBack.doFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 关键字搜索
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param keyWord
     * @param isProgress
     */
    public void search(final Context context, String operUrl, String appId, String keyWord, boolean isProgress,
                       final SearchPersonByOrgCallBack searchPersonByOrgCallBack) {

        // Sends the keyword together with the signed-in user's code and returns
        // CompanyAndEmploeesModel results through the callback.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("key_word", keyWord);
        json.put("user_code", UserData.getInstance().getUserCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .search(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<CompanyAndEmploeesModel>>() {
                    @Override
                    public void accept(List<CompanyAndEmploeesModel> data) throws Exception {

                        // Only a non-empty list reaches doSuccess; the other branch builds a
                        // message that reports the count, e.g. 数量为：0 for an empty list.
                        if (data != null && data.size() > 0) {
                            searchPersonByOrgCallBack.doSuccess(data);
                        } else {
                            searchPersonByOrgCallBack.doFailed("数量为：" + data.size());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        searchPersonByOrgCallBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * 查看手机号
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param userCode
     * @param isProgress
     */
    public void showPhoneNumber(final Context context, String operUrl, String appId, String userCode, String authCode,
                                boolean isProgress, ShowPhoneNumCallBack showPhoneNumCallBack) {

        // The requested user's code and an auth_code are both sent; nothing from the signed-in
        // user is added to the body.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("user_code", userCode);
        json.put("auth_code", authCode);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .showPhoneNumber(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ShowPhoneNum>>() {
                    @Override
                    public void accept(List<ShowPhoneNum> data) {

                        // Only the first ShowPhoneNum entry is delivered; an empty list calls no
                        // callback method.
                        try {
                            if (data != null && data.size() > 0) {
                                showPhoneNumCallBack.doSuccessData(data.get(0));
                            }
                        } catch (Exception e) {
                            // An exception thrown by doSuccessData is printed here and not turned
                            // into doFailed, so the callback will not hear about its own failure.
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures before the success consumer still reach doFailed.
                        showPhoneNumCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 根据组织ids 查询人员列表 人员列表的组织
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param dept_ids
     * @param isProgress
     * @param getDeptListCallBack
     */
    public void getDeptMemberListByOrgIds(Context context, String operUrl, String appId, String dept_ids, boolean isProgress, GetDeptListCallBack getDeptListCallBack) {

        // dept_ids is a single string sent as-is; results reuse GetDeptListCallBack and its
        // doSuccess and doFail pair.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        json.put("dept_ids", dept_ids);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getDeptMemberListByOrgIds(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> contactList) throws Exception {
                        // Null or empty member lists are reported as doFail with 无数据.
                        if (contactList != null && contactList.size() > 0) {
                            getDeptListCallBack.doSuccess(contactList);
                        } else {
                            getDeptListCallBack.doFail("无数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDeptListCallBack.doFail(throwable.getMessage());
                    }
                });

    }

    /**
     * 获取工作状态列表
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param json
     * @param isProgress
     */
    @SuppressLint("CheckResult")
    public void getWorkStatusList(final Context context, String operUrl, String appId, HashMap<String, Object> json, boolean isProgress) {

        // The caller supplies the whole json body as a map, so its keys must already match what
        // the endpoint expects.
        HashMap<String, String> headers = new HashMap<>();

        HashMap<String, String> extra = new HashMap<>();

        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);

        // extra is still generated here even though json comes from the caller.
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        // @SuppressLint CheckResult on this method silences the lint warning about the Disposable
        // that subscribe returns and that is not kept.
        NetAbilityService.getInstance().getService(INetContact.class).getWorkStatusList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<WorkStatusModel>>() {
                    @Override
                    public void accept(List<WorkStatusModel> workStatusModels) throws Exception {
                        // Success requires at least one WorkStatusModel; otherwise a failure event
                        // with 无数据 and null data is posted.
                        if (workStatusModels != null && workStatusModels.size() > 0) {
                            RxBus.getInstance().postSticky(new GetWorkStatusEvent(true, "成功", workStatusModels));
                        } else {
                            RxBus.getInstance().postSticky(new GetWorkStatusEvent(false, "无数据", null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new GetWorkStatusEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    /**
     * 更新工作状态
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param json
     * @param isSystem
     * @param isProgress
     */
    public void updateStatusDesc(final Context context, String operUrl, String appId, HashMap<String, Object> json, boolean isSystem, boolean isProgress) {

        // Like getWorkStatusList, the body is the caller's map; isSystem is not sent and is only
        // echoed back in the event.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        // json is serialized now, but the consumers below read the same map again later, so
        // changing it after the call returns changes the status_desc the event reports.
        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));


        NetAbilityService.getInstance().getService(INetContact.class).updateWorkStatus(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> voids) throws Exception {
                        // status_desc is read back and cast to String; a non-String value under
                        // that key throws ClassCastException inside the consumer, and a missing
                        // key yields null.
                        RxBus.getInstance().postSticky(new UpdateWorkStatusEvent(true, "成功", (String) json.get("status_desc"), isSystem));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure event carries the same status_desc and isSystem, letting a
                        // subscriber restore or retry the edited status.
                        RxBus.getInstance().postSticky(new UpdateWorkStatusEvent(false, throwable.getMessage(), (String) json.get("status_desc"), isSystem));
                    }
                });
    }

    /**
     * 根据IM的id 获取他的userCode 的详细信息
     *
     * @param context
     * @param imAccid
     * @param isProgress
     * @param getEmployeeInfoCallBack
     */
    public void getUserInfoByIMId(final Context context, String imAccid, boolean isProgress, final BaseIntnetCallBack<EmployeeModel> getEmployeeInfoCallBack) {
        // Uses the fixed appId and operUrl literals; the only body field is the IM account id.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/getUserInfoByIMId");
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        json.put("im_accid", imAccid);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getUserInfoByIMId(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<EmployeeModel>>() {
                    @Override
                    public void accept(List<EmployeeModel> data) throws Exception {

                        // The list is passed through without an empty check, so callers may
                        // receive an empty list as success.
                        getEmployeeInfoCallBack.doSuccessData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        getEmployeeInfoCallBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * 通讯录缓存
     *
     * @param context
     * @param tenantCode
     * @param lastSyncTime
     * @param isProgress
     * @param getContactsCacheCallBack
     */
    public void getAllContactsUsersByTenantCode(final Context context, String tenantCode, String lastSyncTime, boolean isProgress, final BaseIntnetCallBack<SyncContactsUserModel> getContactsCacheCallBack) {
        // Requests contact users of one tenant changed since lastSyncTime, using fixed endpoint
        // values; both values are sent as given.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/sync/getUserInfo");
        NetAbilityService.getInstance().generateExtraJson(context, extra);

        json.put("tenant_code", tenantCode);
        json.put("last_sync_time", lastSyncTime);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .syncContactsUsers(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<SyncContactsUserModel>>() {
                    @Override
                    public void accept(List<SyncContactsUserModel> data) throws Exception {
                        // No filtering is done; an empty list still goes to doSuccessData.
                        getContactsCacheCallBack.doSuccessData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getContactsCacheCallBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * 根据手机号获取用户信息
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param userPhone
     * @param isProgress
     */
    public void getUserInfoByPhone(final Context context, String operUrl, String appId, String userPhone, boolean isProgress, final GetUserInfoByPhoneCallBack getUserInfoByPhoneCallBack) {

        // The phone number is the only body field and appId and operUrl come from the caller.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        json.put("user_phone", userPhone);
        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        Log.d("lch", ">>>>>" + this.getClass().getSimpleName() + ">>phoneNumber>>" + userPhone);
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getUserInfoByPhone(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<EmployeeModel>>() {
                    @Override
                    public void accept(List<EmployeeModel> data) throws Exception {


                        // The list goes to doSuccess unchecked, so no match is reported as a
                        // success with an empty list.
                        getUserInfoByPhoneCallBack.doSuccess(data);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        getUserInfoByPhoneCallBack.doFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 添加好友
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param accid
     * @param friendUserCode
     * @param friendUserName
     * @param id
     * @param imFriendFaccid
     * @param msg
     * @param type
     * @param userCode
     * @param userImgUrl
     * @param userName
     * @param isprogress
     * @param addNewFriendCallBack
     */
    public void addFriend(final Context context, String operUrl, String appId, String accid, String friendUserCode,
                          String friendUserName, String id, String imFriendFaccid, String msg, Integer type, String userCode,
                          String userImgUrl, String userName, boolean isprogress, final AddNewFriendCallBack addNewFriendCallBack) {

        // Every parameter is copied into the body under a snake_case key; type is an Integer so it
        // is sent as a JSON number.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", appId);
        headers.put("ums_operUrl", operUrl);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        json.put("accid", accid);
        json.put("friend_user_code", friendUserCode);
        json.put("friend_user_name", friendUserName);
        json.put("id", id);
        json.put("im_friend_faccid", imFriendFaccid);
        json.put("msg", msg);
        json.put("type", type);
        json.put("user_code", userCode);
        json.put("user_img_url", userImgUrl);
        json.put("user_name", userName);


        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));
        Log.d("lch", ">>>>>" + this.getClass().getSimpleName() + "addFriend" + json.toString());
        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .addFriend(headers)
                .compose(new ResponseTransformer(context, isprogress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {
                        // The Void list is forwarded as-is; the callback only learns that the call
                        // succeeded.
                        addNewFriendCallBack.doSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        addNewFriendCallBack.doFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 定制个人名片
     *
     * @param context
     * @param jobStation
     * @param isProgress
     * @param baseCallBack
     */
    public void customMadeUserCard(final Context context, String jobStation, boolean isProgress, final BaseIntnetCallBack baseCallBack) {

        // Builds the body from the signed-in user's code, the current tenant code and the given
        // job station; the callback is a raw BaseIntnetCallBack.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/customMadeUserCard");
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        json.put("user_code", UserData.getInstance().getUserCode(context));
        json.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        json.put("job_station", jobStation);


        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .customMadeUserCard(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {
                        // The empty Void list is passed to doSuccessData because the raw callback
                        // type accepts any list.
                        baseCallBack.doSuccessData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送互访记录
     *
     * @param context
     * @param target_user_code
     * @param target_tenant_code
     * @param target_type
     */
    public void sendMutualData(final Context context, boolean isProgress, String target_user_code, String target_tenant_code, String target_type, final BaseCallBack baseCallBack) {

        // Records a visit from the signed-in user to a target user, using the fixed endpoint
        // values.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/sendMutualData");


        // getUserCode is dereferenced directly; a null value makes equals throw before any request
        // is built.
        String user_code = UserData.getInstance().getUserCode(context);
        // 不记录访问自己
        if (user_code.equals(target_user_code))
            return;

        // The visitor side is filled from UserData and the visited side, prefixed s_, from the
        // parameters.
        json.put("user_code", user_code);
        json.put("person_id", UserData.getInstance().getUserID(context));
        json.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        json.put("s_user_code", target_user_code);
        json.put("s_tenant_code", target_tenant_code);
        json.put("s_type", target_type);

        // extra is generated only once the self-visit check has passed, so the early return costs
        // no work.
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .sendMutualData(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {
                        // A fixed message 操作成功 is reported, since the response has no data.
                        baseCallBack.doSuccess("操作成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /** 与我互访最多30个人的记录列表
     * @param context
     * @param isProgress
     */
    public void topThirtyByUser(final Context context, boolean isProgress) {
        // Asks for the users who visited or were visited most with the signed-in user in the
        // current tenant; results are posted as GetNearPersionEvent, the same event getNearPersion
        // posts, so one subscriber receives both.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/topThirtyByUser");
        json.put("user_code", UserData.getInstance().getUserCode(context));
        json.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .topThirtyByUser(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DepartmentModel>>() {
                    @Override
                    public void accept(List<DepartmentModel> data) throws Exception {
                        // Unlike getNearPersion, an empty list is still published, as a failure
                        // with message 返回列表为空 and the empty list rather than null.
                        if (!data.isEmpty()) {
                            RxBus.getInstance().postSticky(new GetNearPersionEvent(true, "成功", data));
                        } else {
                            RxBus.getInstance().postSticky(new GetNearPersionEvent(false, "返回列表为空", data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new GetNearPersionEvent(false, throwable.getMessage(), null));
                    }
                });
    }

    /**根据组织名称模糊搜索
     * @param context
     * @param isProgress
     * @param name
     * @param iCallBack
     */
    public void getTenantByName(final Context context, boolean isProgress, String name, final BaseIntnetCallBack<SearchOrgInfoModel> iCallBack) {
        // Fuzzy tenant search by name using the fixed endpoint values.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/tenant/getTenantByName");
        json.put("tenant_name", name);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .getTenantByName(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<SearchOrgInfoModel>>() {
                    @Override
                    public void accept(List<SearchOrgInfoModel> data) throws Exception {
                        // A non-empty list goes to doSuccessData, but no match goes to doSuccess
                        // with the text 未搜到相关组织, so callers must handle both success paths.
                        if (!data.isEmpty()) {
                            iCallBack.doSuccessData(data);
                        }else {
                            iCallBack.doSuccess("未搜到相关组织");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCallBack.doFailed(throwable.getMessage());
                    }
                });

    }

    /**申请加入组织
     * @param context
     * @param isProgress
     * @param tenant_code 组织code
     * @param tenant_name 组织名称
     * @param reason 申请原因
     * @param iCallBack
     */
    public void replyJoinOrg(final Context context, boolean isProgress, String tenant_code, String tenant_name, String reason, final BaseCallBack iCallBack) {
        // Applies for the signed-in user to join a tenant; identity fields come from UserData and
        // only tenant and reason come from the caller.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/replyJoinOrg");
        json.put("user_code", UserData.getInstance().getUserCode(context));
        json.put("user_name", UserData.getInstance().getUserName(context));
        json.put("im_accid", UserData.getInstance().getIMAccount(context));
        // u_id and user_phone go through String.valueOf so they are sent as JSON strings whatever
        // type UserData returns.
        json.put("u_id", String.valueOf(UserData.getInstance().getuID(context)));
        json.put("user_phone", String.valueOf(UserData.getInstance().getUser_phone(context)));
        json.put("tenant_code", tenant_code);
        json.put("tenant_name", tenant_name);
        json.put("reason", reason);

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .replyJoinOrg(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {

                        // A fixed message 申请成功 is reported on success.
                        iCallBack.doSuccess("申请成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**加入通过/拒绝
     * @param context
     * @param isProgress
     * @param params 请求参数
     * @param iCallBack
     */
    public void acceptJoinOrg(final Context context, boolean isProgress, HashMap<String, String> params, final BaseCallBack iCallBack) {
        // params is serialized unchanged as the body, so the caller decides every field, including
        // which applicant and whether to accept or reject.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/acceptJoinOrg");

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(params));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .acceptJoinOrg(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {

                        // A fixed message 审批成功 is reported whatever was decided.
                        iCallBack.doSuccess("审批成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**加入申请列表
     * @param context
     * @param isProgress
     * @param page_no 页码
     * @param page_size 页容量
     * @param iCallBack
     */
    public void acceptList(final Context context, boolean isProgress, int page_no, int page_size, final BaseIntnetCallBack<PagingDataEntity<NewMemberModel>> iCallBack) {
        // Lists pending join requests addressed to the signed-in user in the current tenant, one
        // page at a time.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/acceptList");

        json.put("accept_code", UserData.getInstance().getUserCode(context));
        json.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        // Paging values are sent as strings, e.g. page_no "1" and page_size "20", rather than
        // numbers.
        json.put("page_size", String.valueOf(page_size));
        json.put("page_no", String.valueOf(page_no));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .acceptList(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<PagingDataEntity<NewMemberModel>>>() {
                    @Override
                    public void accept(List<PagingDataEntity<NewMemberModel>> data) throws Exception {
                        // Only the first paging entity is inspected. If the outer list is empty,
                        // get(0) throws inside the consumer, and RxJava routes that exception to
                        // the error consumer, which calls doFailed.
                        if (!data.get(0).getList().isEmpty()) {
                            iCallBack.doSuccessData(data);
                        }else {
                            // An empty page is reported through doSuccess with 当前页数据为空 instead of
                            // doSuccessData, so paging callers stop on that message.
                            iCallBack.doSuccess("当前页数据为空");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**删除申请记录
     * @param context
     * @param isProgress
     * @param user_codes 待操作记录
     * @param iCallBack
     */
    public void clearAcceptRecord(final Context context, boolean isProgress, String user_codes, final BaseCallBack iCallBack) {
        // user_codes names the records to remove and is sent alongside the signed-in user's code
        // and tenant.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        headers.put("ums_appId", "DD74F408961466C2F2EA563A77885215");
        headers.put("ums_operUrl", "/ilink-address-book/users/clearAcceptRecord");
        json.put("user_codes", user_codes);
        json.put("user_code", UserData.getInstance().getUserCode(context));
        json.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        headers.put("json", new Gson().toJson(json));
        headers.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetContact.class)
                .clearAcceptRecord(headers)
                .compose(new ResponseTransformer(context, isProgress).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> data) throws Exception {

                        // Success reports the fixed text 操作成功; the removed records are not echoed
                        // back.
                        iCallBack.doSuccess("操作成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iCallBack.doFailed(throwable.getMessage());
                    }
                });
    }




}
