/*
 * Uploads local files as multipart form posts to the file-upload endpoint, reports the outcome
 * through callback interfaces, and also fetches WPS preview and edit data. Each upload builds the
 * same form of cover_type, user_code, an extra JSON from NetAbilityService and the file. It sends
 * that form through the service set up by initService2 with the file-upload URL. For avatar and
 * crash-log uploads, a second request is then chained inside flatMap through the service set up by
 * initService with the base URL. The WPS methods build their own Retrofit instance per call
 * instead of using NetAbilityService.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.UPFileServiceImpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface.INetLogin;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsEditModel;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.UPFileServiceModel.UpFileModel;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.event.FileEvent.WpsEditCallBack;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.net.api.ApiService;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UPFileServiceImpl {

    /**
     * Eagerly created single instance; the private constructor leaves getInstance as the only way
     * to obtain it, and the class holds no fields of its own, so calls share only
     * NetAbilityService and UserData state.
     */
    private static final UPFileServiceImpl upFileServiceImpl = new UPFileServiceImpl();

    private UPFileServiceImpl() {
    }

    public static UPFileServiceImpl getInstance() {
        return upFileServiceImpl;
    }

    /**
     * Uploads a new avatar and then registers it for the current user: the image goes to the
     * file-upload service, then the returned file id is sent as user_img to
     * /ilink-user/bus/updateUserImg. The UploadEvent gets uploadSuccess with an empty string or
     * uploadFail, each after a toast.
     */
    public void upFile(final Context context, String path, final String ums_appid, final UploadEvent uploadEvent) {
        File file = new File(path);
        HashMap<String, String> extra = new HashMap<>();
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("cover_type", "0")
                .addFormDataPart("user_code", UserData.getInstance().getUserCode(context))
                .addFormDataPart("extra", new Gson().toJson(extra))
                .addFormDataPart("file", file.getName(), requestBody);
        // The upload goes through the service set up here from the file-upload URL, while the
        // follow-up call inside flatMap uses the one set up from the base URL.
        NetAbilityService.getInstance().initService2(AppData.getInstance().getFileUpUrl(context));
        // flatMap reads the raw upload response before ResponseTransformer is applied, so only the
        // second response passes through that transformer; an empty result list makes get(0) throw
        // inside apply, which ends the chain in the error consumer.
        NetAbilityService.getInstance().getService2(INetLogin.class).upFile(builder.build().parts()).flatMap(new Function<NetResponse<UpFileModel>, Observable<NetResponse<Object>>>() {
            @Override
            public Observable<NetResponse<Object>> apply(NetResponse<UpFileModel> upFileModelNetResponse) throws Exception {
                NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
                HashMap<String, String> params = new HashMap<>();
                HashMap<String, Object> json = new HashMap<>();
                HashMap<String, String> extra = new HashMap<>();
                params.put("ums_appId", ums_appid);
                params.put("ums_operUrl", "/ilink-user/bus/updateUserImg");
                json.put("user_code", UserData.getInstance().getUserCode(context));
                json.put("user_img", upFileModelNetResponse.getResult().get(0).getId());
                params.put("json", new Gson().toJson(json));
                NetAbilityService.getInstance().generateExtraJson(context, extra);
                params.put("extra", new Gson().toJson(extra));
                // The new portrait URL and image id are stored locally here, before the
                // updateUserImg request is sent, so they are already saved if that request later
                // fails.
                UserData.getInstance().setPortrait(context, upFileModelNetResponse.getResult().get(0).getFile_url());
                UserData.getInstance().setRegisterUserImgId(context, upFileModelNetResponse.getResult().get(0).getId());
                return NetAbilityService.getInstance().getService(INetLogin.class).upFileId(params);
            }
        }).compose(new ResponseTransformer(context, true).handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> objects) throws Exception {
                // Runs only after both requests succeed; clears the picture library's cache
                // directory, then reports success with an empty string rather than the file URL,
                // which is already stored in UserData.
                PictureFileUtils.deleteCacheDirFile(context);
                ToastComponent.success(context, "头像修改成功!");
                uploadEvent.uploadSuccess("");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastComponent.error(context, "头像修改失败!");
                // Reached for a failure in either request or in the flatMap step; the throwable
                // itself is not passed on.
                uploadEvent.uploadFail();
            }
        });
    }

    /**
     * 上传打卡图片
     */
    @SuppressLint("CheckResult")
    public void uploadClockFile(final Context context, String path, final UploadEvent uploadEvent) {
        // Same form and upload endpoint as upFile but with no follow-up request; the caller
        // receives the first uploaded file's URL.
        File file = new File(path);
        HashMap<String, String> extra = new HashMap<>();
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("cover_type", "0")
                .addFormDataPart("user_code", UserData.getInstance().getUserCode(context))
                .addFormDataPart("extra", new Gson().toJson(extra))
                .addFormDataPart("file", file.getName(), requestBody);
        NetAbilityService.getInstance().initService2(AppData.getInstance().getFileUpUrl(context));
        // Here the upload response itself goes through ResponseTransformer, which hands the
        // consumer a list of UpFileModel; with an empty list, get(0) throws inside the consumer
        // and RxJava routes that to the error consumer.
        NetAbilityService.getInstance().getService2(INetLogin.class).upFile(builder.build().parts()).compose(new ResponseTransformer(context, true).handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<List<UpFileModel>>() {
            @Override
            public void accept(List<UpFileModel> upFileModels) throws Exception {
                uploadEvent.uploadSuccess(upFileModels.get(0).getFile_url());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                uploadEvent.uploadFail();
            }
        });
    }

    /**
     * 获取wps预览信息
     */
    public void getWPSFile(String baseUrl, HashMap<String, String> params, final WpsPreviewCallBack wpsPreviewCallBack) {
        // A new client and Retrofit instance are built on every call, each with 30-second connect,
        // read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
        Retrofit retrofit = (new Retrofit.Builder()).baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        ApiService service = retrofit.create(ApiService.class);
        // baseUrl serves both as the Retrofit base and as the first argument of getWpsFile; the
        // request runs on the IO scheduler and callbacks arrive on the Android main thread, and
        // the Disposable from onSubscribe is not kept.
        service.getWpsFile(baseUrl, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WpsPreviewModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull WpsPreviewModel wpsPreviewModel) {
                wpsPreviewCallBack.success(wpsPreviewModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error itself is dropped; the callback only learns that the request failed.
                wpsPreviewCallBack.fail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求编辑服务
     */
    public void requestWpsEdit(String baseUrl, HashMap<String, String> params, final WpsEditCallBack wpsEditCallBack) {
        // No client is set here, so unlike getWPSFile this Retrofit uses its default OkHttpClient
        // and its default timeouts.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // Same threading and baseUrl use as getWPSFile: the request runs on IO, and success or
        // fail is delivered on the main thread.
        service.requestWpsEdit(baseUrl, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WpsEditModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull WpsEditModel wpsEditModel) {
                wpsEditCallBack.success(wpsEditModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                wpsEditCallBack.fail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Uploads a crash log as text/plain, then records it through
     * /ilink-log-collect/ly/logcollect/createLogFile with the Android id, the returned download
     * URL and file size, fromType 2, the log file name and the user code. The local file is
     * deleted only when both requests succeed; otherwise it stays on disk and the error is only
     * logged.
     */
    @SuppressLint("CheckResult")
    public void uploadCrashLogFile(final Context context, String path, final String ums_appid) {
        final File file = new File(path);
        HashMap<String, String> extra = new HashMap<>();
        // A timestamp from TimeUtils is prefixed to the file's name, and this one fileName is used
        // both as the uploaded part's name and as logFileName, so the record matches the stored
        // file; a file named crash.log becomes that timestamp followed by crash.log.
        final String fileName = TimeUtils.getNowStringForName() + file.getName();
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        builder.addFormDataPart("cover_type", "0")
                .addFormDataPart("user_code", UserData.getInstance().getUserCode(context))
                .addFormDataPart("extra", new Gson().toJson(extra))
                .addFormDataPart("file", fileName, requestBody);
        NetAbilityService.getInstance().initService2(AppData.getInstance().getFileUpUrl(context));
        NetAbilityService.getInstance().getService2(INetLogin.class).upFile(builder.build().parts()).flatMap(new Function<NetResponse<UpFileModel>, Observable<NetResponse<Object>>>() {
            @Override
            public Observable<NetResponse<Object>> apply(NetResponse<UpFileModel> upFileModelNetResponse) throws Exception {
                NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
                HashMap<String, String> params = new HashMap<>();
                HashMap<String, Object> json = new HashMap<String, Object>();
                HashMap<String, String> extra = new HashMap<String, String>();
                params.put("ums_appId", ums_appid);
                params.put("ums_operUrl", "/ilink-log-collect/ly/logcollect/createLogFile");
                json.put("deviceCode", DeviceBaseInfoService.getInstance().getAndroidId(context));
                json.put("downloadUrl", upFileModelNetResponse.getResult().get(0).getFile_url());
                json.put("fileSize", upFileModelNetResponse.getResult().get(0).getFile_size());
                json.put("fromType", "2");
                json.put("logFileName", fileName);
                json.put("userCode", UserData.getInstance().getUserCode(context));
                params.put("json", new Gson().toJson(json));
                NetAbilityService.getInstance().generateExtraJson(context, extra);
                params.put("extra", new Gson().toJson(extra));
                return NetAbilityService.getInstance().getService(INetLogin.class).createLogFile(params);
            }
        }).compose(new ResponseTransformer(context, false).handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> objects) throws Exception {
                Log.i("UPFileServiceImpl", "Log file send and create successful");
                file.delete();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Receives failures from either the upload or the createLogFile step; the file is
                // left in place.
                Log.e("UPFileServiceImpl", "Log file send successful but failed to create " + throwable.toString());
            }
        });
    }
}
