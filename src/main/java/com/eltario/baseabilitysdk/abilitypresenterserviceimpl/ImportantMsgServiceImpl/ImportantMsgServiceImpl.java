/*
 * Sends requests about important messages to a server and passes each answer back through a
 * CreateImportantMessageCallBack. Every request method copies its arguments into a HashMap of
 * strings. It then builds a new Retrofit for the given base URL with Gson conversion and RxJava2
 * adaptation, and calls the matching ApiService method with that base URL and the map. The HTTP
 * work runs on the RxJava io scheduler and the observer runs on the Android main thread, where
 * onNext goes to success and onError goes to fail. The single shared instance has no mutable
 * fields, so calls do not affect one another and may overlap.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.net.api.ApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImportantMsgServiceImpl {

    /**
     * The instance is created eagerly when the class loads. The private constructor below makes it
     * the only instance, and getInstance returns it without any locking.
     */
    private static ImportantMsgServiceImpl importantMsgService = new ImportantMsgServiceImpl();

    private ImportantMsgServiceImpl() {
    }

    public static ImportantMsgServiceImpl getInstance() {
        return importantMsgService;
    }

    /**
     * Sends a new message. The message fields go into param under the keys shown, and param is the
     * map handed to ApiService.newMsg. Values are stored as given, so a null argument becomes a
     * null map value. The method returns before the request finishes, and results arrive only
     * through createImportantMessageCallBack.
     */
    public void newMsg(Context context, String baseUrl, String appId, String tid, String ope, String type,
                       String fromAccid, String fromTenantCode, String fromUserCode, String toAccids, String body,
                       String option, String pushContent, String payload, String ext, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", baseUrl);
        param.put("tid", tid);// 云信tid
        param.put("ope", ope);
        param.put("type", type);// 类型
        param.put("fromAccid", fromAccid);// 发送者accid
        param.put("from_tenant_code", fromTenantCode);//发送者所属租户编号
        param.put("from_user_code", fromUserCode);//发送者用户编码
        param.put("toAccids", toAccids);// accid集合
        param.put("body", body); // 消息内容
        param.put("option", option); // 消息的发送策略
        param.put("pushcontent", pushContent); // 推送内容
        param.put("payload", payload); // 推送对应的payload
        param.put("ext", ext); // 扩展字段
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        params.put("json", new Gson().toJson(param));
        params.put("extra", new Gson().toJson(extraParams));
        // A fresh Retrofit is built on each call, so baseUrl may differ from one request to the
        // next. Retrofit throws on the caller's thread for a null baseUrl, one it cannot parse, or
        // one whose path does not end in "/". In those cases nothing is sent and neither callback
        // method runs.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The log shows param as JSON, with the exact keys and values passed to the API call on
        // the next line.
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // Nothing is sent until subscribe runs. subscribeOn moves the HTTP call to the io
        // scheduler, and observeOn moves all four observer methods to the Android main thread, so
        // success and fail can touch views. The Disposable given to onSubscribe is not stored, so
        // this class keeps no handle on the running request.
        retrofit.create(ApiService.class).newMsg(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    // With Retrofit's RxJava2 adapter, a successful call yields one onNext
                    // followed by onComplete. The model is logged through getMsg and then passed
                    // unchanged to success.
                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    // A network failure, an HTTP error status, or a body Gson cannot read all end
                    // here. The Throwable is only logged and fail() receives no details, so the
                    // caller cannot tell these causes apart.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    // This follows onNext on success and only logs. The caller learns of
                    // completion through success alone.
                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Requests one page of all important messages for imAccid. pageSize, pageNo and searchValue go
     * into param as given, with no parsing or range check here, so a pageNo of "abc" or "-1"
     * reaches the server unchanged.
     */
    public void msgAllListByAccid(Context context, String baseUrl, String imAccid, String pageSize, String pageNo, String searchValue, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);//    accid
        param.put("page_size", pageSize);//   每页条数
        param.put("page_no", pageNo);//   页数
        param.put("search_value", searchValue);//   搜索关键字
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // The request is built the same way as the other two list requests, with the same four
        // keys; only the ApiService method differs.
        retrofit.create(ApiService.class).msgAllListByAccid(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        // One callback type serves every request in this class, and success always
                        // receives an ImportantMsgModel, so the caller must remember which request
                        // a given success answers.
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * The param map matches msgAllListByAccid key for key. Only the call to
     * ApiService.msgNotReadListByAccid sets this request apart.
     */
    public void msgNotReadListByAccid(Context context, String baseUrl, String imAccid, String pageSize, String pageNo, String searchValue, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);//    accid
        param.put("page_size", pageSize);//   每页条数
        param.put("page_no", pageNo);//   页数
        param.put("search_value", searchValue);//   搜索关键字
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        retrofit.create(ApiService.class).msgNotReadListByAccid(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        // observeOn covers onError too, so fail() runs on the main thread just as
                        // success does.
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * This is the same list request shape again, with paging and search values passed through
     * unchecked and sent to ApiService.msgSenderListByAccid.
     */
    public void msgSenderListByAccid(Context context, String baseUrl, String imAccid, String pageSize, String pageNo, String searchValue, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);//    accid
        param.put("page_size", pageSize);//   每页条数
        param.put("page_no", pageNo);//   页数
        param.put("search_value", searchValue);//   搜索关键字
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        retrofit.create(ApiService.class).msgSenderListByAccid(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        // The model reaches success without any check of its contents, so the
                        // caller must inspect it for a server-side failure reported inside the
                        // body.
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Names one message by vitalMsgInfoId under the singular key vital_msg_info_id.
     * deleteMsgByVitalId and msgReadInfoList send exactly the same two keys, so only the chosen
     * ApiService method decides what the server does.
     */
    public void cancelMsgByVitalId(Context context, String baseUrl, String imAccid, String vitalMsgInfoId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        param.put("vital_msg_info_id", vitalMsgInfoId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // The call is cancelMsgByVitalId on ApiService; the rest of the chain matches the other
        // requests.
        retrofit.create(ApiService.class).cancelMsgByVitalId(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        // A failed cancel reports only fail(), so the caller cannot tell whether
                        // the request reached the server.
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * The param map is built exactly as in cancelMsgByVitalId and differs only in the ApiService
     * method called below.
     */
    public void deleteMsgByVitalId(Context context, String baseUrl, String imAccid, String vitalMsgInfoId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        param.put("vital_msg_info_id", vitalMsgInfoId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // The observer chain is unchanged; success receives whatever model the delete endpoint
        // returns.
        retrofit.create(ApiService.class).deleteMsgByVitalId(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Unlike the single-id requests, this one takes an array of ids. Because param holds only
     * strings, the array is sent as one JSON text under the plural key vital_msg_info_ids.
     */
    public void markMsg2HasRead(Context context, String baseUrl, String imAccid, String[] vitalMsgInfoId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        // Gson turns the array into JSON text. For example, {"a1", "b2"} becomes ["a1","b2"] and
        // an empty array becomes []. The server receives that text as a single string value.
        param.put("vital_msg_info_ids", new Gson().toJson(vitalMsgInfoId));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // The map reaches ApiService.markMsg2HasRead with exactly two entries: the account and the
        // encoded id list.
        retrofit.create(ApiService.class).markMsg2HasRead(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Only im_accid is sent, with no message ids, so the request names the account and nothing
     * narrower.
     */
    public void batchMarkMsg2HasRead(Context context, String baseUrl, String imAccid, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // With a single key in param, the logged JSON is just the account, which makes failures
        // here easy to match to their input.
        retrofit.create(ApiService.class).batchMarkMsg2HasRead(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Takes the message fields newMsg takes plus yx_msg_id and timetag, and places them all in the
     * one param map sent to ApiService.markMsg2Vital.
     */
    public void markMsg2Vital(Context context, String baseUrl, String tid, String ope, String yxMsgId,
                              Number timetag, String type, String fromAccid, String fromTenantCode,
                              String fromUserCode, String toAccids, String body, String option,
                              String pushContent, String payload, String ext, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("tid", tid);
        param.put("ope", ope);
        param.put("yx_msg_id", yxMsgId);
        // String concatenation turns timetag into text through its toString. A Long 1700000000
        // gives "1700000000", a Double 1.7e9 gives "1.7E9", and a null timetag gives the four
        // letters "null" rather than an absent value.
        param.put("timetag", timetag + "");
        param.put("type", type);
        param.put("fromAccid", fromAccid);
        param.put("from_tenant_code", fromTenantCode);
        param.put("from_user_code", fromUserCode);
        param.put("toAccids", toAccids);
        param.put("body", body);
        param.put("option", option);
        param.put("pushcontent", pushContent);
        param.put("payload", payload);
        param.put("ext", ext);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // The same io/main-thread chain applies, so success or fail arrives later on the main
        // thread.
        retrofit.create(ApiService.class).markMsg2Vital(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Sends the same two keys as cancelMsgByVitalId, one account and one message id, to
     * ApiService.msgReadInfoList.
     */
    public void msgReadInfoList(Context context, String baseUrl, String imAccid, String vitalMsgInfoId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        param.put("vital_msg_info_id", vitalMsgInfoId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // Whatever read information the server returns arrives inside the single ImportantMsgModel
        // passed to success.
        retrofit.create(ApiService.class).msgReadInfoList(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }

    /**
     * Ids are encoded as one JSON array string, as in markMsg2HasRead, so an array of {"x"} is
     * sent as ["x"] under vital_msg_info_ids.
     */
    public void msgOptionInfoByMsgIdList(Context context, String baseUrl, String imAccid, String[] vitalMsgInfoIds, CreateImportantMessageCallBack createImportantMessageCallBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extraParams = new HashMap<>();
        param.put("im_accid", imAccid);
        param.put("vital_msg_info_ids", new Gson().toJson(vitalMsgInfoIds));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.d("lch", this.getClass().getSimpleName() + new Gson().toJson(param));
        // This is the last request in the class, and its subscription matches all the others: the
        // HTTP call on io, the callbacks on the main thread, and no Disposable kept.
        retrofit.create(ApiService.class).msgOptionInfoByMsgIdList(baseUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImportantMsgModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("lch", this.getClass().getSimpleName() + "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ImportantMsgModel importantMsgModel) {
                        Log.d("lch", this.getClass().getSimpleName() + "onNext" + importantMsgModel.getMsg());
                        createImportantMessageCallBack.success(importantMsgModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("lch", this.getClass().getSimpleName() + e.toString());
                        // As elsewhere, the error itself reaches only the log, and the caller sees
                        // just fail().
                        createImportantMessageCallBack.fail();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("lch", this.getClass().getSimpleName() + "onComplete");
                    }
                });
    }
}
