/*
 * Checks a server for a newer build of the host app, shows an update dialog, downloads the APK,
 * verifies its MD5 and hands it to the system installer. checkUpdate builds the request from the
 * installed versionCode, the capability list and user and device identifiers. The first ApkModel
 * in the response decides whether to post a result, post a LinkEvent, or open a DialogUpdate whose
 * confirm button starts updateNew. Callers learn the outcome only through UpDateEvent or LinkEvent
 * posts on RxBus. The singleton shares mIsCheckIng, mContext and apkModelVer_info across steps, so
 * the download, report and install methods need a successful checkUpdate first.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ApkUpDateServiceImpl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer1;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.DownloadService.DownloadService;
import com.eltario.baseabilitysdk.abilitypresenterservice.FileService.FileService;
import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface.INetLogin;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ApkUpDateServiceModel.ApkModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.ApkUpDateEvent.UpDateEvent;
import com.eltario.baseabilitysdk.event.message.LinkEvent;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.notify.NotificationUtil;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.DialogUpdate;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Eagerly created singleton; the private constructor makes getInstance the only way to reach the
 * instance.
 */
public class ApkUpDateServiceImpl {
    /**
     * Set at the start of checkUpdate and cleared in its response and error callbacks, and in some
     * download-failure branches. While it is true, checkUpdate returns at once without posting any
     * event.
     */
    private boolean mIsCheckIng;
    private static ApkUpDateServiceImpl apkUpDateServiceImpl = new ApkUpDateServiceImpl();

    /**
     * Replaced on every checkUpdate call. Dialogs, the cache path, preferences and the install
     * intent all use it, so a later check with another context changes where pending callbacks
     * show their UI.
     */
    private Context mContext;

    private ApkUpDateServiceImpl() {
    }

    public static ApkUpDateServiceImpl getInstance() {
        return apkUpDateServiceImpl;
    }

    /**
     * Both fields take the same getVer_info value in checkUpdate. The download, report and install
     * helpers read apkModelVer_info.
     */
    private ApkModel.VerInfoBean ver_info;
    private ApkModel.VerInfoBean apkModelVer_info;

    /**
     * Filled from PackageManager in checkUpdate and sent as app_ver.
     */
    private int versionCode;//应用版本号

    /**
     * Formats the external storage root, app code and "apk" with separators, e.g.
     * "/storage/emulated/0/abc/apk/" for app code "abc". It is computed once, when the singleton
     * is built, so it does not follow later values of mContext.
     */
    String APK_DOWNLOAD_PATH = String.format("%s%s%s%sapk%s", Environment.getExternalStorageDirectory(),
            File.separator, AppData.getInstance().getApp_code(mContext), File.separator, File.separator);

    /**
     * If the package lookup throws NameNotFoundException, it is printed here and no UpDateEvent is
     * posted.
     */
    public void update(Context context, String app_id, boolean isDialogOnclick, String oper_url, List<CapListModel> capInfoModels, boolean isUpdate, boolean isShowProgress, boolean isLinkShow, boolean isJustCheck) {
        try {
            checkUpdate(context, app_id, isDialogOnclick, oper_url, capInfoModels, isUpdate, isShowProgress, isLinkShow, isJustCheck);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求网络接口
     *
     * @param context         上下文
     * @param app_id          ums id
     */
    public void checkUpdate(final Context context, final String app_id, final boolean isDialogOnclick, final String oper_url, List<CapListModel> capInfoModels, final boolean isUpdate, boolean isShowProgress, boolean isLinkShow, boolean isJustCheck) throws PackageManager.NameNotFoundException {
        // Drops a call while an earlier request is still pending, so two responses cannot open two
        // dialogs.
        if (mIsCheckIng) {
            return;
        }
        mIsCheckIng = true;

        // Stored before the request so the response callback and the later download and install
        // steps use this context.
        mContext = context;
        //构建请求信息
        HashMap<String, String> headParamsMap = new HashMap<>();
        // headParamsMap is what is sent: the app id, the operation URL, and the json and extra
        // maps each serialized to a JSON string.
        HashMap<String, Object> jsonParamsMap = new HashMap<>();
        HashMap<String, String> extraParamsMap = new HashMap<>();
        ArrayList<HashMap<String, String>> mListHashMapCapList = new ArrayList<>();
        // ver_info is itself serialized to a string before going into jsonParamsMap, so the server
        // receives JSON nested as a string inside the json header.
        HashMap<String, Object> mHashMapVer_info = new HashMap<>();

        // capInfoModels must not be null; its size() call would throw a NullPointerException that
        // update does not catch. An empty list sends an empty cap_list.
        inCapList(capInfoModels, mListHashMapCapList);
        //应用版本号
        versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // Sent as a string, e.g. versionCode 12 becomes "12".
        mHashMapVer_info.put("app_ver", String.valueOf(versionCode));

        //portal版本号
        mHashMapVer_info.put("portal_ver", "3013");

        //基础组件版本号
        mHashMapVer_info.put("base_ver", "3003");

        mHashMapVer_info.put("cap_list", mListHashMapCapList);

        // The imei key carries the Android ID supplied by DeviceBaseInfoService.
        mHashMapVer_info.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));

        headParamsMap.put("ums_appId", app_id);
        headParamsMap.put("ums_operUrl", oper_url);
        jsonParamsMap.put("device_type", "android");
        jsonParamsMap.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParamsMap.put("app_code", AppData.getInstance().getApp_code(mContext));
        // Gives, for example, ver_info = "{\"app_ver\":\"12\",\"portal_ver\":\"3013\",...}" once
        // jsonParamsMap is serialized.
        jsonParamsMap.put("ver_info", new Gson().toJson(mHashMapVer_info));

        // extraParamsMap goes to generateExtraJson before the next line serializes it, so anything
        // added there ends up in the extra header.
        NetAbilityService.getInstance().generateExtraJson(context, extraParamsMap);
        headParamsMap.put("json", new Gson().toJson(jsonParamsMap));
        headParamsMap.put("extra", new Gson().toJson(extraParamsMap));
        //发起网络请求
        NetAbilityService.getInstance().getService(INetLogin.class)
                .update(headParamsMap)
                .compose(new ResponseTransformer<List<ApkModel>>(context, isShowProgress).handleResult())
                .compose(SchedulerProvider.getInstance().<List<ApkModel>>applySchedulers())
                .subscribe(new Consumer<List<ApkModel>>() {
                    @Override
                    public void accept(List<ApkModel> apkModels) throws Exception {
                        // A null or empty list clears the busy flag and posts a failure with a
                        // message; no dialog is shown.
                        if(apkModels == null || apkModels.isEmpty()) {
                            mIsCheckIng = false;
                            RxBus.getInstance().post(new UpDateEvent(false, "服务器数据为空"));
                            return;
                        }
                        // Only the first model is used; any further entries are ignored.
                        final ApkModel apkModel = apkModels.get(0);
                        // Cleared before any dialog or download starts, so a new check can run
                        // while the user is still choosing.
                        mIsCheckIng = false;
                        if (apkModel == null) {
                            RxBus.getInstance().post(new UpDateEvent(false, "服务器数据为空"));
                        } else {
                            // A check-only call posts the whole model and returns before ver_info
                            // is stored or any preference or dialog is touched.
                            if(isJustCheck){
                                RxBus.getInstance().post(new UpDateEvent(true, apkModel));
                                return;
                            }
                            ver_info = apkModel.getVer_info();
                            if (ver_info != null) {
                                apkModelVer_info = apkModel.getVer_info();
                                // Stored whatever its value, so the preference always matches the
                                // latest response that carried ver_info.
                                SPUtils.getInstance(mContext).put("isUpdate_flag", apkModel.isUpdate_flag());
                                if (apkModel.isUpdate_flag()) {
                                    // With isLinkShow set, an available update only posts
                                    // LinkEvent(true) and no update dialog opens.
                                    if (!isLinkShow) {
                                        // Forced and optional updates share the same dialog flow.
                                        // A forced update posts UpDateEvent(true) first and passes
                                        // true as the last showProgressDialog argument; the
                                        // optional branch passes false and posts nothing up front.
                                        if (apkModel.isBe_update()) {//是否强制更新
                                            RxBus.getInstance().post(new UpDateEvent(true));
                                            String ver_desc = "欢迎升级;";
                                            // Null or empty descriptions fall back to the default
                                            // welcome text, which also keeps verDesFormat from
                                            // receiving null.
                                            if (apkModelVer_info.getVer_desc() != null && !"".equals(apkModelVer_info.getVer_desc())) {
                                                ver_desc = apkModelVer_info.getVer_desc();
                                            }
                                            DialogUpdate.showProgressDialog(mContext, "V" + apkModelVer_info.getVer_name(), verDesFormat(ver_desc), true);
                                            // The listener is registered after the dialog is
                                            // shown. Confirming logs the behaviour event and
                                            // starts updateNew with the server's MD5; declining
                                            // posts UpDateEvent(false).
                                            DialogUpdate.setUpdateAndNotupdate(new DialogUpdate.UpdateAndNotupdate() {
                                                @Override
                                                public void yesupdate() {
                                                    //收集行为日志
                                                    BehaviorRequestCenter.getInstance(context);
                                                    BehaviorRequestCenter.collectAcion("event_sys_update");
                                                    //判断是不是忽略版本
                                                    if (isUpdate) {
                                                        updateNew(isDialogOnclick, apkModel.getVer_info().getMd5_str());
                                                    } else {
                                                        updateNew(isDialogOnclick, apkModel.getVer_info().getMd5_str());
                                                    }
                                                }

                                                @Override
                                                public void notupdate() {
                                                    // Declining a forced update still posts an event the
                                                    // caller must handle; the dialog code does not stop
                                                    // the app.
                                                    RxBus.getInstance().post(new UpDateEvent(false));
                                                }
                                            });

                                        } else {
                                            String ver_desc = "欢迎升级;";
                                            if (apkModelVer_info.getVer_desc() != null && !"".equals(apkModelVer_info.getVer_desc())) {
                                                ver_desc = apkModelVer_info.getVer_desc();
                                            }
                                            // Optional update: same description fallback and
                                            // listener, with false as the last dialog argument.
                                            DialogUpdate.showProgressDialog(mContext, "V" + apkModelVer_info.getVer_name(), verDesFormat(ver_desc), false);
                                            DialogUpdate.setUpdateAndNotupdate(new DialogUpdate.UpdateAndNotupdate() {
                                                @Override
                                                public void yesupdate() {
                                                    //收集行为日志
                                                    BehaviorRequestCenter.getInstance(context);
                                                    BehaviorRequestCenter.collectAcion("event_sys_update");
                                                    //判断是不是忽略版本
                                                    if (isUpdate) {
                                                        updateNew(isDialogOnclick, apkModel.getVer_info().getMd5_str());
                                                    } else {
                                                        updateNew(isDialogOnclick, apkModel.getVer_info().getMd5_str());
                                                    }
                                                }

                                                @Override
                                                public void notupdate() {
                                                    RxBus.getInstance().post(new UpDateEvent(false));
                                                }
                                            });
                                        }
                                    } else {
                                        // The caller receives this LinkEvent instead of an update
                                        // dialog.
                                        RxBus.getInstance().post(new LinkEvent(true));
                                    }
                                } else {
                                    // update_flag false means no update is offered. The event is
                                    // always posted; the acknowledgement dialog appears only when
                                    // isUpdate is false.
                                    RxBus.getInstance().post(new UpDateEvent(false, "已是最新版本"));
                                    if (!isUpdate) {//静默升级，不显示我知道了
                                        DialogComponent.setDialogCustomSingle(mContext, "已是最新版本", mContext.getString(R.string.iknow), null);
                                    }
                                }
                            } else {//木有有新版本
                                if (!isUpdate) {//静默升级，不显示我知道了
                                    DialogComponent.setDialogCustomSingle(mContext, "已是最新版本", mContext.getString(R.string.iknow), null);
                                }
                                RxBus.getInstance().post(new UpDateEvent(false, "已是最新版本"));
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The event carries the throwable's message, which may be null. The flag
                        // is cleared after posting, so a subscriber that checks again at once is
                        // still refused.
                        RxBus.getInstance().post(new UpDateEvent(false, throwable.getMessage()));
                        mIsCheckIng = false;
                    }
                });
    }


    /**
     * Confirm-then-download flow. savePath joins the cache directory string directly with app
     * code, version code and ".apk", e.g. "/data/user/0/pkg/cache" + "abc" + "12" gives
     * "/data/user/0/pkg/cacheabc12.apk".
     */
    private void updateIgnore(boolean isDialogOnclick, final String md5Str) {
        // With no download URL, no dialog is shown; the busy flag is cleared and a failure is
        // posted.
        if (!TextUtils.isEmpty(apkModelVer_info.getApp_path())) {
            String savePath = new StringBuffer(mContext.getCacheDir() + "").append(apkModelVer_info.getApp_code()).append(apkModelVer_info.getVer_code()).append(".apk").toString();
            DialogComponent.showInfo(mContext, "发现新版本", apkModelVer_info.getVer_desc(), "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    RxBus.getInstance().post(new UpDateEvent(false));
                }
            }, "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The success event is posted when the user confirms, before any bytes arrive.
                    RxBus.getInstance().post(new UpDateEvent(true));
                    DownloadService.getInstance()
                            .download(apkModelVer_info.getApp_path(), savePath, false, new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    DialogComponent.showProgress(mContext, "应用升级");
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Percentage from the byte counts, e.g. 512 of 2048 gives 25.
                                    // If totalBytes is 0, the float division gives NaN (rounded to
                                    // 0) when soFarBytes is also 0, and Infinity (rounded to
                                    // Integer.MAX_VALUE) otherwise.
                                    int progress = Math.round((float) soFarBytes / totalBytes * 100);
                                    DialogComponent.updateProgress(mContext, progress);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    DialogComponent.hideProgress();
                                    // The progress dialog is closed before install, which may open
                                    // its own error dialog.
                                    install(savePath, md5Str);
                                }

                                // A pause leaves the progress dialog open and posts nothing.
                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // error and warn are handled the same way: close the dialog,
                                    // show an error, post a failure.
                                    DialogComponent.hideProgress();
                                    DialogComponent.showError(mContext, "安装包下载异常");
                                    RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                                }


                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    DialogComponent.hideProgress();
                                    DialogComponent.showError(mContext, "安装包下载异常");
                                    RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                                }
                            });
                }
            });
        } else {
            // A missing URL clears the busy flag, which the download path itself never resets.
            mIsCheckIng = false;
            RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
        }
    }

    /**
     * @param cap_info_list 处理capList数据
     */
    private void inCapList(List<CapListModel> cap_info_list, List<HashMap<String, String>> mListHashMapCapList) {
        // Builds one map per entry with cap_code and cap_ver, keeping list order.
        for (int i = 0; i < cap_info_list.size(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cap_code", cap_info_list.get(i).getCap_code());
            hashMap.put("cap_ver", cap_info_list.get(i).getCap_ver());
            mListHashMapCapList.add(hashMap);
        }
    }

    /**
     * Downloads straight away with no confirmation dialog, using the same savePath rule and
     * progress handling as updateIgnore.
     */
    private void updateForce(boolean isDialogOnclick, final String md5Str) {
        if (!TextUtils.isEmpty(apkModelVer_info.getApp_path())) {
            String savePath = new StringBuffer(mContext.getCacheDir() + "").append(apkModelVer_info.getApp_code()).append(apkModelVer_info.getVer_code()).append(".apk").toString();
            DownloadService.getInstance()
                    .download(apkModelVer_info.getApp_path(), savePath, false, new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            DialogComponent.showProgress(mContext, "应用升级");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            int progress = Math.round((float) soFarBytes / totalBytes * 100);
                            DialogComponent.updateProgress(mContext, progress);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            DialogComponent.hideProgress();
                            install(savePath, md5Str);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Unlike the other flows, failures here post UpDateEvent(false) with
                            // no message.
                            RxBus.getInstance().post(new UpDateEvent(false));
                            DialogComponent.hideProgress();
                            DialogComponent.showError(mContext, "安装包下载异常");
                        }


                        @Override
                        protected void warn(BaseDownloadTask task) {
                            RxBus.getInstance().post(new UpDateEvent(false));
                            DialogComponent.hideProgress();
                            DialogComponent.showError(mContext, "安装包下载异常");
                        }
                    });
        } else {
            // No URL: a plain failure event is posted and the busy flag is cleared.
            RxBus.getInstance().post(new UpDateEvent(false));
            mIsCheckIng = false;
        }
    }

    /**
     * Three-button variant of the confirm-then-download flow; the third button reports the ignored
     * version instead of downloading.
     */
    private void update(boolean isDialogOnclick, final String md5Str) {
        if (!TextUtils.isEmpty(apkModelVer_info.getApp_path())) {
            String savePath = new StringBuffer(mContext.getCacheDir() + "").append(apkModelVer_info.getApp_code()).append(apkModelVer_info.getVer_code()).append(".apk").toString();
            DialogComponent.showInfo(mContext, "发现新版本", apkModelVer_info.getVer_desc(), "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    RxBus.getInstance().post(new UpDateEvent(false));
                }
            }, "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    RxBus.getInstance().post(new UpDateEvent(true));
                    DownloadService.getInstance()
                            .download(apkModelVer_info.getApp_path(), savePath, false, new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    DialogComponent.showProgress(mContext, "应用升级");
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    int progress = Math.round((float) soFarBytes / totalBytes * 100);
                                    DialogComponent.updateProgress(mContext, progress);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    DialogComponent.hideProgress();
                                    install(savePath, md5Str);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    DialogComponent.hideProgress();
                                    DialogComponent.showError(mContext, "安装包下载异常");
                                    RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                                }


                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    DialogComponent.hideProgress();
                                    DialogComponent.showError(mContext, "安装包下载异常");
                                    RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                                }
                            });
                }
            }, "忽略此版本", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The ignore report posts UpDateEvent(true) on success, not a failure or
                    // cancel event.
                    sendUpdateNumber("IgnoreUserAppUpgrade", "YOUR_UMS_APP_ID");
                }
            });
        } else {
            // A missing URL is reported here as a failed update check rather than a download
            // error.
            mIsCheckIng = false;
            RxBus.getInstance().post(new UpDateEvent(false, "检查更新失败"));
        }
    }

    /**
     * The flow used by the DialogUpdate buttons. It reuses the cache-path naming, deletes any
     * existing file at that path so an earlier file is not resumed or installed, then posts
     * UpDateEvent(true) before the download starts.
     */
    private void updateNew(boolean isDialogOnclick, final String md5Str) {
        String savePath = new StringBuffer(mContext.getCacheDir() + "").append(apkModelVer_info.getApp_code()).append(apkModelVer_info.getVer_code()).append(".apk").toString();
        File file = new File(savePath);
        // delete() only returns false when no file exists; the result is not checked.
        file.delete();
        RxBus.getInstance().post(new UpDateEvent(true));
        DownloadService.getInstance()
                .download(apkModelVer_info.getApp_path(), savePath, false, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The loading flag is set on every progress callback and cleared on
                        // completion, error or warn; a pause leaves it set.
                        AppData.getInstance().setLoaddingAPK(true);
                        int progress = Math.round((float) soFarBytes / totalBytes * 100);
                        DialogUpdate.setPregressBar(progress);
                        NotificationUtil.showNotificationProgressApkDown(mContext, progress);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        AppData.getInstance().setLoaddingAPK(false);
                        // Hides the DialogUpdate progress, not the DialogComponent one used by the
                        // other flows.
                        DialogUpdate.hideProgress();
                        install(savePath, md5Str);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        AppData.getInstance().setLoaddingAPK(false);
                        DialogUpdate.hideProgress();
                        // Failure uses a single-button acknowledgement dialog rather than
                        // showError.
                        DialogComponent.setDialogCustomSingle(mContext, "安装包下载异常", mContext.getString(R.string.iknow), null);
                        RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                    }


                    @Override
                    protected void warn(BaseDownloadTask task) {
                        AppData.getInstance().setLoaddingAPK(false);
                        DialogUpdate.hideProgress();
                        DialogComponent.setDialogCustomSingle(mContext, "安装包下载异常", mContext.getString(R.string.iknow), null);
                        RxBus.getInstance().post(new UpDateEvent(false, "安装包下载异常"));
                    }
                });
    }

    /**
     * Reports a version action to the server. operUrl selects the action: install passes
     * "updateUserAppUpgrade" and the ignore button "IgnoreUserAppUpgrade". It reads
     * apkModelVer_info, so it needs a completed check first.
     */
    private void sendUpdateNumber(String operUrl, String appId) {
        HashMap<String, String> headParamsMap = new HashMap<>();
        HashMap<String, String> jsonParamsMap = new HashMap<>();
        HashMap<String, String> extraParamsMap = new HashMap<>();
        headParamsMap.put("ums_appId", appId);
        headParamsMap.put("ums_operUrl", operUrl);

        // The extra header is generated and serialized before the json map is built; the two maps
        // are independent, so this order does not change either value.
        NetAbilityService.getInstance().generateExtraJson(mContext, extraParamsMap);
        headParamsMap.put("extra", new Gson().toJson(extraParamsMap));
        String verCode = apkModelVer_info.getVer_code();

        jsonParamsMap.put("user_code", UserData.getInstance().getUserCode(mContext));
        jsonParamsMap.put("app_code", AppData.getInstance().getApp_code(mContext));
        // This request uses ver_type where the check request uses device_type, and sends the
        // server's ver_code, not the installed versionCode.
        jsonParamsMap.put("ver_type", "android");
        jsonParamsMap.put("ver_code", verCode);
        jsonParamsMap.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(mContext));
        headParamsMap.put("json", new Gson().toJson(jsonParamsMap));

        NetAbilityService.getInstance().getService(INetLogin.class)
                .sendUpNumber(headParamsMap)
                .compose(ResponseTransformer1.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Object>>applySchedulers())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> baseModels) throws Exception {
                        // Success posts UpDateEvent(true); a failure is only printed, so callers
                        // get no event for it.
                        RxBus.getInstance().post(new UpDateEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reports the upgrade first, so the report is sent even when the file is missing or fails the
     * MD5 check.
     */
    public void install(String savePath, String md5Str) {
        sendUpdateNumber("updateUserAppUpgrade", "YOUR_UMS_APP_ID");
        if (FileUtils.isFileExists(savePath)) {
            // The installer is launched only if FileService confirms the file matches the server's
            // MD5.
            if (checkMD5(md5Str, savePath)) {//md5通过才会加载
                File apkfile = new File(savePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because mContext may not be an Activity, and starting an
                // activity from another context requires it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", apkfile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {

                    intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent);
                // The path is saved only after the installer activity has been started.
                SPUtils.getInstance(mContext).put("APK_PATH", savePath);
            } else {
                // A failed MD5 check shows an acknowledgement dialog and posts a failure; the file
                // stays where it is.
                DialogComponent.setDialogCustomSingle(mContext, "安装包md5解析失败", mContext.getString(R.string.iknow), null);
                RxBus.getInstance().post(new UpDateEvent(false, "安装包md5解析失败"));
            }


        } else {
            // A missing file gets its own message, distinct from an MD5 failure.
            DialogComponent.setDialogCustomSingle(mContext, "找不到安装包", mContext.getString(R.string.iknow), null);
            RxBus.getInstance().post(new UpDateEvent(false, "找不到安装包"));
        }
    }

    /**
     * Delegates to FileService with the expected hash first and the path second.
     */
    public boolean checkMD5(String succeedMD5, String filePath) {
        return FileService.getInstance().checkMD5(succeedMD5, filePath);
    }

    /**
     * When the text contains a full-width or ASCII semicolon it goes through two replace passes on
     * the full-width semicolon; otherwise it is returned as given. ver_desc must not be null,
     * because contains would throw; the dialog callers pass the default text when the server sends
     * none.
     */
    public String verDesFormat(String ver_desc) {
        if (ver_desc.contains("；") || ver_desc.contains(";")) {
            String temp = ver_desc.replace("；", "；");
            return temp.replace("；", "；");
        }
        return ver_desc;
    }


}
