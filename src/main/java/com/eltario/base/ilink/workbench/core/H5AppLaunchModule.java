/*
 * Routes a tapped workbench app to the right launcher by its app type. Native entries open an
 * in-app screen, H5 and web entries open WebPageActivityEx, and applets start through UniAppManage
 * from a .wgt package. One shared instance keeps the current launch in its fields (context, server
 * model, local record, paths), so launch or launchApplet must fill them before checkUpdate, unZip
 * or startH5App read them. When there is no local record, or the server version is newer, a
 * download starts; its success arrives later on RxBus as an H5AppDownloadStateEvent. The
 * subscription made in onMessageEvent then unzips or saves the record to the release or debug
 * database and starts the app.
 */
package com.eltario.base.ilink.workbench.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.uniapp.UniAppManage;
import com.eltario.base.ilink.workbench.core.download.H5AppDownloadModule;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppDBSaveEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadStateEvent;
import com.eltario.base.ilink.workbench.event.UNIappLaunchFailEvent;
import com.eltario.base.ilink.workbench.fragment.SmallAppFragment;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.ability.baseability.FileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModelListForDownloadEntity;
import com.eltario.baseabilitysdk.entity.webfunction.FunctionModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.fileutils.ZipUtils;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointParam;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.zhangke.zlog.ZLog;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 工作台应用启动：原生应用、H5应用与小程序
 */
public class H5AppLaunchModule {
    /**
     * H5_APP and NATIVE_APP are matched against the model's app type, while APPS_TYPE and
     * NEWS_TYPE are matched against the launch source passed as the type argument.
     */
    public static final String H5_APP = "1";
    public static final String NATIVE_APP = "0";
    public static final String APPS_TYPE = "3";
    public static final String NEWS_TYPE = "4";

    public static final String TODO_TYPE = "0";
    public static final String RECOMMEND_TYPE = "1";
    public static final String NEARUSEING_TYPE = "2";
    public static final String APPLET_APP = "3";
    public static final String WEB_APP = "8";

    /**
     * Only one of these two managers is created, chosen by the environment flag in the
     * constructor; the other stays null. Every later database call therefore checks the same flag
     * before picking a manager.
     */
    private ReleaseH5AppDbManager releaseH5AppDbManager;
    private DebugH5AppDbManager debugH5AppDbManager;
    private FileAbility mFileAbility;

    /**
     * State of the launch in progress, overwritten by each launch or launchApplet call and read
     * later by the download-success handler.
     */
    private int mPosition;
    private Context mContext;
    private H5AppInfo mH5App;
    private H5AppModel mH5AppModel;
    private String mWgtPath;
    /**
     * Downloaded package path, built as download dir + app code + version code + ".zip". For
     * example, code "abc" with version "12" gives "<download>/abc12.zip".
     */
    private String mZipPath;
    private String mFilePath;
    /**
     * Extraction directory, unzip dir + app code. It is deleted and rebuilt on every unzip.
     */
    private String mUnZipDir;

    /**
     * Launch source from the last launchApp call, forwarded in H5AppDBSaveEvent after an install.
     */
    private String launchType;
    private String mBaseAppPath;

    private H5AppInfo h5AppInfo;
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile H5AppLaunchModule instance;

    public static final String TAG = "APP2DBINFO";

    // 下载成功事件只处理一次，getInstance() 时重置
    private static boolean flag = true;

    /**
     * Set on the first onMessageEvent call so that the RxBus subscription is made only once per
     * instance.
     */
    private boolean mEventSubscribed;

    public H5AppLaunchModule() {
            // Picks the release or debug database manager from AppData's environment flag.
            if (AppData.getInstance().getEnv_typeB(mContext)) {
                releaseH5AppDbManager = new ReleaseH5AppDbManager();
            } else {
                debugH5AppDbManager = new DebugH5AppDbManager();
            }
    }

    public static H5AppLaunchModule getInstance() {
        // Each call clears flag, which arms the success handler to act on the next
        // H5AppDownloadStateEvent. Once that event is handled, later success events are ignored
        // until getInstance is called again.
        flag = false;
        if (instance == null) {
            synchronized (H5AppLaunchModule.class) {
                if (instance == null) {
                    instance = new H5AppLaunchModule();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for a tapped app. It records the tap, then dispatches on app type; unknown types
     * do nothing. Exceptions are printed and swallowed. Unless the model is null, APP_LAUNCH_LOCK
     * is cleared at the end, even while a download started here is still running.
     */
    public void launchApp(Context context, H5AppModel h5AppModel, String type, int position) {
        if (h5AppModel == null)
            return;
        launchType = type;
        // 打开应用操作记录
        if (h5AppModel != null && !h5AppModel.getApp_type().isEmpty()) {
            // Records this app code as the last clicked app before any launch attempt.
            CommonRequestCenter.setLastClickAppList(context, h5AppModel.getApp_code(), false);
            switch (type) {
                //待办工作
                case TODO_TYPE:

                    break;
                //推荐
                case RECOMMEND_TYPE:

                    break;
                //常用工作
                case NEARUSEING_TYPE:

                    break;
                case APPS_TYPE:

                    break;
                case NEWS_TYPE:

                    break;
            }
        }
        try {
            switch (h5AppModel.getApp_type()) {

                case NATIVE_APP:
                    //NATIVE应用跳转原生交互界面
                    go2NativeApp(context, h5AppModel);
                    break;

                case H5_APP:
                    //H5应用跳转移动端界面
                    String appCode = h5AppModel.getApp_code();
                    //工作台H5App启动埋点
                    if (TracePointParam.isWorkbenchTracePoint(appCode)) {
                        TracePointManager.getInstance().tracePoint(1, "APP05", TracePointParam.workbenchPageId(appCode), TracePointParam.appButtonId(appCode));
                    }
                    // Goes through getInstance(), which also resets flag so the coming download
                    // success is handled once.
                    getInstance().launch(context, position, h5AppModel, type);
                    break;
                case WEB_APP:
                    getInstance().launch(context, position, h5AppModel, type);
                    break;
                case APPLET_APP:
                    getInstance().launchApplet(context, position, h5AppModel, type);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            // Runs after the try block, so the lock is released even when launching threw.
            SmallAppFragment.APP_LAUNCH_LOCK = false;
    }

    /**
     * Acts by app code. "newgw" and "newhd" return without action, "AttendenceClock" opens the
     * clock-in screen, and any other code does nothing.
     */
    private void go2NativeApp(Context context, H5AppModel h5AppModel) {
        if (h5AppModel.getApp_code().equals("newgw")) {
            return;
        }
        if (h5AppModel.getApp_code().equals("newhd")) {
            return;
        }


        //跳转原生签到
        if (h5AppModel.getApp_code().equals("AttendenceClock")) {
            // The permission helper needs an AppCompatActivity, so other contexts skip the
            // clock-in screen entirely.
            if (context instanceof AppCompatActivity) {
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) context, new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void refuse() {
                        // On refusal, only a toast is shown. The noAsk case below does nothing.
                        ToastComponent.info(context, context.getString(R.string.toast_location_permission));
                    }

                    @Override
                    public void accept() {
                        Intent intent = new Intent();
                        intent.setClass(context, ClockInMainActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void noAsk() {
                    }
                });
            }
        }
    }

    public void launch(Context context, int position, H5AppModel h5AppModel, String type) {
        // Subscribes before any download can start, so its success event is not missed.
        onMessageEvent();
        // The file ability is fetched per launch and used later for the MD5 check and unzipping.
        mFileAbility = (FileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.FILE);
        mPosition = position;
        mContext = context;
        mH5AppModel = h5AppModel;

        // H5 apps that are not of the "interface" transfer type open at once without a database
        // lookup or version check.
        if (H5_APP.equals(h5AppModel.getApp_type()) && !"interface".equals(h5AppModel.getTransfer_type())) {
            //H5应用跳转移动端界面
            SmallAppFragment.APP_LAUNCH_LOCK = false;
            startH5App();
            return;
        }

        // Looks up the local record by app id; null means the app was never installed here.
        if (AppData.getInstance().getEnv_typeB(context)) {
            mH5App = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        } else {
            mH5App = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        }

        mZipPath = String.format("%s%s%s.zip", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, mH5AppModel.getApp_code(), mH5AppModel.getVer_code());

        // Local entry page, unzip dir + app code + separator + "index.html". For example, "abc"
        // gives "<unzip>/abc/index.html".
        mFilePath = String.format("%s%s%sindex.html", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5AppModel.getApp_code(), File.separator);
        mUnZipDir = String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5AppModel.getApp_code());

        // No local record: news launches open the page directly, and other launch types download
        // it. The NATIVE_APP comparison matches the type value "0", so that case shows the
        // "download first" dialog instead. The last else-if is always true once reached.
        if (mH5App == null) {
            if (NEWS_TYPE.equals(type)) {
                SmallAppFragment.APP_LAUNCH_LOCK = false;
                startH5App();
            } else if (!NATIVE_APP.equals(type)) {
                startDownload();
            } else if (NATIVE_APP.equals(type)) {
                DialogComponent.setDialogCustomSingle(mContext, "请先在应用区下载", mContext.getString(R.string.iknow), null);
            }
        } else {
            checkUpdate(type);
        }
    }

    /**
     * Same shared-state setup as launch, but for applets. The outcome depends only on whether a
     * local record exists: none starts a download, otherwise checkUpdate decides. Checking the
     * .wgt file does not change which branch runs.
     */
    public void launchApplet(Context context, int position, H5AppModel h5AppModel, String type) {
        onMessageEvent();
        mFileAbility = (FileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.FILE);
        mPosition = position;
        mContext = context;
        mH5AppModel = h5AppModel;
        if (AppData.getInstance().getEnv_typeB(context)) {
            mH5App = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        } else {
            mH5App = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        }

        // Asks the applet SDK for its base path and keeps it on the instance.
        mBaseAppPath = DCUniMPSDK.getInstance().getAppBasePath(context);

        mWgtPath = String.format("%s%s.wgt", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, mH5AppModel.getApp_code());
        //判断是否已下载或需要更新，决定是否下载
        String zipPath = String.format("%s%s.wgt", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, "__UNI__" + mH5AppModel.getApp_code());
        File web = new File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH);
        if (!web.exists()) {
            // mkdir creates only the last directory, so the parent directories must already exist.
            web.mkdir();
        }
        if (!new File(zipPath).exists() && mH5App == null) {
            startDownload();
        } else {
            if (mH5App == null) {
                startDownload();
            } else {
                checkUpdate(type);
            }
        }
    }

    // 将应用信息更新或插入到数据库
    private void saveFileToDb() {
        // Both branches build a fresh H5AppInfo from the server model. Whether a local record
        // existed before decides only update versus insert. The result is just logged, so a failed
        // write does not stop the launch.
        if (mH5App != null) {
            mH5App = new H5AppInfo(mH5AppModel.getApp_id(),
                    mH5AppModel.getApp_name(),
                    mH5AppModel.getApp_code(),
                    mH5AppModel.getApp_type(),
                    mH5AppModel.getApp_icon_path(),
                    mH5AppModel.getApp_plist(),
                    mH5AppModel.getVer_code(),
                    mH5AppModel.getVer_name(),
                    mH5AppModel.getApp_path(),
                    "", mH5AppModel.getMd5_str(),
                    mH5AppModel.getVer_desc(),mH5AppModel.getVer_type(),mH5AppModel.getUser_code(),"",
                    mH5AppModel.getSmall_app_icon_path(),mH5AppModel.getIs_mos_app());
            if (AppData.getInstance().getEnv_typeB(mContext)) {
                if (releaseH5AppDbManager.update(Trans.transf2R(mH5App))) {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "更新成功");
                } else {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "更新失败");
                }
            } else {
                if (debugH5AppDbManager.update(Trans.transf2D(mH5App))) {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "更新成功");
                } else {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "更新失败");
                }
            }
        } else {
            mH5App = new H5AppInfo(mH5AppModel.getApp_id(),
                    mH5AppModel.getApp_name(),
                    mH5AppModel.getApp_code(),
                    mH5AppModel.getApp_type(),
                    mH5AppModel.getApp_icon_path(),
                    mH5AppModel.getApp_plist(),
                    mH5AppModel.getVer_code(),
                    mH5AppModel.getVer_name(),
                    mH5AppModel.getApp_path(),
                    "", mH5AppModel.getMd5_str(),
                    mH5AppModel.getVer_desc(),mH5AppModel.getVer_type(),mH5AppModel.getUser_code(),"",
                    mH5AppModel.getSmall_app_icon_path(),mH5AppModel.getIs_mos_app());
            if (AppData.getInstance().getEnv_typeB(mContext)) {
                if (releaseH5AppDbManager.insert(Trans.transf2R(mH5App))) {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "插入成功");
                } else {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "插入失败");
                }
            } else {
                if (debugH5AppDbManager.insert(Trans.transf2D(mH5App))) {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "插入成功");
                } else {
                    ZLog.i(TAG, mH5App.getApp_name() + "(" + mH5App.getApp_code() + ")" + "插入失败");
                }
            }
        }
    }

    /**
     * 下载应用
     */
    private void startDownload() {
        // A new download module is made for each download. Its result comes back through RxBus to
        // the handler in onMessageEvent, not as a return value.
        H5AppDownloadModule h5AppDownloadModule = new H5AppDownloadModule(mPosition, mH5AppModel);
        h5AppDownloadModule.download(mContext);
    }

    /**
     * 检查更新
     */
    private void checkUpdate(String type) {
        int localVerCode = Integer.parseInt(mH5App.getVer_code());
        int serviceVerCode = Integer.parseInt(mH5AppModel.getVer_code());

        if (localVerCode < serviceVerCode) {
            if (!TODO_TYPE.equals(type)) {
                startDownload();
            } else if (TODO_TYPE.equals(type)) {
                DialogComponent.setDialogCustomSingle(mContext, "请前往应用区下载更新", mContext.getString(R.string.iknow), null);
            }
        }

        // This condition is the complement of the one above, so exactly one branch runs. For
        // example, local "5" and server "5" reaches here and launches.
        if (localVerCode >= serviceVerCode) {
            if (mH5AppModel.getApp_type().equals("1")) {
                // Interface H5 apps run from the unzipped index.html. If it is missing, unZip
                // rebuilds it from the downloaded package, or downloads again if the package is
                // gone.
                if (mH5AppModel.getTransfer_type().equals("interface")) {
                    if (!FileUtils.isFileExists(mFilePath)) {
                        unZip();
                    } else {
                        SmallAppFragment.APP_LAUNCH_LOCK = false;
                        startH5App();
                    }
                } else {
                    SmallAppFragment.APP_LAUNCH_LOCK = false;
                    startH5App();
                }
            } else if (mH5AppModel.getApp_type().equals("3")) {//小程序
                SmallAppFragment.APP_LAUNCH_LOCK = false;
                startAppletApp();
            } else {
                SmallAppFragment.APP_LAUNCH_LOCK = false;
                startH5App();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void onMessageEvent() {
        if (mEventSubscribed) {
            return;
        }
        mEventSubscribed = true;
        RxBus.getInstance().tObservable(BaseEvent.class)
                .compose(SchedulerProvider.getInstance().<BaseEvent>applySchedulers())
                .subscribe(baseEvent -> {
                    if (baseEvent instanceof H5AppDownloadStateEvent) {
                        if (((H5AppDownloadStateEvent) baseEvent).isSuccess()) {
                            // flag limits handling to one success event per getInstance call.
                            // Without it, repeated success events would install and start the app
                            // again.
                            if (!flag) {
                                flag = true;
                                // Applets are used as the downloaded .wgt without unzipping. They
                                // are saved to the database, marked installed in the download
                                // list, announced with H5AppDBSaveEvent and started.
                                if ("3".equals(mH5AppModel.getApp_type())) {
                                    saveFileToDb();
                                    mH5AppModel.setIfInstalled(true);
                                    H5AppModelListForDownloadEntity.getInstance().upData(mH5AppModel);
                                    RxBus.getInstance().post(new H5AppDBSaveEvent(launchType, mH5AppModel.getApp_code()));
                                    SmallAppFragment.APP_LAUNCH_LOCK = false;
                                    startAppletApp();
                                } else {
                                    unZip();
                                }
                            }
                        }
                    }
                    // When an applet fails to launch, its local record, if there is one, is passed
                    // to H5AppUnloadModule with unLoad(false).
                    if (baseEvent instanceof UNIappLaunchFailEvent) {
                        UNIappLaunchFailEvent unIappLaunchFailEvent = (UNIappLaunchFailEvent) baseEvent;
                        if (mH5App != null) {
                            new H5AppUnloadModule(mContext, mH5App).unLoad(false);
                        }
                    }
                });
    }

    private boolean checkFileMD5() {
        // Compares the server-supplied MD5 string with the package at mZipPath through the file
        // ability.
        return mFileAbility.checkMD5(mH5AppModel.getMd5_str(), mZipPath);
    }

    /**
     * A missing package triggers a new download, whose success event brings control back here.
     * After a matching MD5, the steps run in order: clear the old dir, extract, add global_lib,
     * write .nomedia, delete the package, save the record, announce, open. If deleting the dir or
     * extracting fails, nothing further happens.
     */
    private void unZip() {
        if (!FileUtils.isFileExists(mZipPath)) {
            startDownload();
            return;
        }
        if (checkFileMD5()) {
            // Deleting first means files from an older version cannot mix with the new extraction.
            if (FileUtils.deleteDir(mUnZipDir)) {
                if (mFileAbility.unZip(mZipPath, mUnZipDir)) {
                    try {
                        // global_lib.zip is copied from assets into the extraction dir and
                        // unpacked there. The copied zip is deleted only if unpacking succeeded.
                        File destDir = new File(mUnZipDir,"global_lib.zip");
                        new File(mUnZipDir,"global_lib");
                        if(FileUtils.copyAssetsFile(mContext,"global_lib.zip",destDir,true)){
                            if(ZipUtils.unZip("global_lib", destDir.getAbsolutePath(), mUnZipDir)){
                                destDir.delete();
                            }
                        }

                        //防止媒体库扫描解压目录
                        File noMedia = new File(mUnZipDir, ".nomedia");
                        try {
                            if(!noMedia.exists()) {
                                noMedia.createNewFile();
                            }
                        } catch (IOException e) {
                            Log.e("IOException", "exception in createNewFile() method");
                        }

                        // Rebuilds the same path as mZipPath to remove the package once it is
                        // extracted. The later MD5 check in checkUpdate then relies on index.html
                        // instead.
                        FileUtils.deleteFile(String.format("%s%s%s.zip", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, mH5AppModel.getApp_code(), mH5AppModel.getVer_code()));

                        // The record is saved only after extraction succeeded, so a stored version
                        // always has an extracted page unless the files are removed later.
                        saveFileToDb();
                        mH5AppModel.setIfInstalled(true);
                        H5AppModelListForDownloadEntity.getInstance().upData(mH5AppModel);
                        RxBus.getInstance().post(new H5AppDBSaveEvent(launchType, mH5AppModel.getApp_code()));
                        SmallAppFragment.APP_LAUNCH_LOCK = false;
                        startH5App();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            // On an MD5 mismatch, the bad package is deleted, so the next launch of this app finds
            // no package and downloads again.
            SmallAppFragment.APP_LAUNCH_LOCK = false;
            FileUtils.deleteFile(mZipPath);
            //md5校验失败

        }
    }

    public String getmZipPath() {
        return mZipPath;
    }

    public void setmZipPath(String mZipPath) {
        this.mZipPath = mZipPath;
    }

    /**
     * Opens WebPageActivityEx with a file URL to the local index.html, plus the model's transfer
     * type, jump URL, cookie key, domain and nav bar setting.
     */
    private void startH5App() {
        Intent intent = new Intent(mContext, WebPageActivityEx.class);
        String urlSite = "file://" + mFilePath;
        String transfer = mH5AppModel.getTransfer_type();
        intent.putExtra("url", urlSite);
        intent.putExtra("visibility", true);
        intent.putExtra("appcode", mH5AppModel.getApp_code());
        intent.putExtra("appname", mH5AppModel.getApp_name());
        intent.putExtra("transfer", transfer);
        intent.putExtra("cookiekey", mH5AppModel.getCookiekey());
        intent.putExtra("domainame", mH5AppModel.getDomainname());
        intent.putExtra("jump_url", mH5AppModel.getJump_url());
        intent.putExtra("showTitle", mH5AppModel.getEnable_nav_bar());
        //工作台埋点：记录点击时间
        if (TracePointParam.isWorkbenchTracePoint(mH5AppModel.getApp_code())) {
            // Adds the click time as an extra only for apps that TracePointParam marks as
            // workbench trace points.
            intent.putExtra("click_time", System.currentTimeMillis());
        }
        //绩效OKR：附加使用帮助功能入口
        if (TextUtils.equals(mH5AppModel.getApp_code(), "PolarisOKR")) {
            List<FunctionModel> functionModelList = new ArrayList<>();
            // The help entry is a FunctionModel with a title, 99, true, an icon given as an
            // android.resource URI built from the package name and drawable id, and a help page
            // address.
            functionModelList.add(new FunctionModel("使用帮助",
                    99,
                    true,
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                            + "://com.eltario.base.ilink/" + R.drawable.icon_ai_help).toString(),
                    "https://okr-help.example/OKRHelper/#/"));
            intent.putParcelableArrayListExtra("function_list", new ArrayList<>(functionModelList));
        }
        mContext.startActivity(intent);
    }

    /**
     * Opens a remote page by jump URL without touching the shared launch state. An empty URL, as
     * judged by StringUtils.isEmpty, shows a toast instead. The app code also serves as the app
     * name.
     */
    public static void startH5App(Context mActivity, String appCode, String jumpUrl) {
        if (StringUtils.isEmpty(jumpUrl)) {
            ToastComponent.info(mActivity, mActivity.getString(R.string.jump_fail));
            return;
        }
        Intent intent = new Intent(mActivity, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appCode);
        intent.putExtra("appname", appCode);
        intent.putExtra("jump_url", jumpUrl);
        intent.putExtra("showTitle", 0);
        mActivity.startActivity(intent);
    }

    private void startAppletApp() {
        // Same "__UNI__" package path as launchApplet uses, so both refer to the same downloaded
        // .wgt file.
        String wgtPath = String.format("%s%s.wgt", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, "__UNI__" + mH5AppModel.getApp_code());

       // Picks one of two fixed codes, depending on whether the logged-in user code is "admin"; it
       // is used only in the login page query below.
       String usercode =  "admin".equals(UserData.getInstance().getUserCode(mContext))?"04293":"04294";

        // "feedback" gets the user id, code and name as a JSON object, "testApplets" starts with
        // no parameters, and every other applet opens /pages/login/login with the chosen userCode.
        if (mH5AppModel.getApp_code().equals("feedback")){
            //问题反馈小程序
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id",UserData.getInstance().getUserID(mContext));
                jsonObject.put("user_code",UserData.getInstance().getUserCode(mContext));
                jsonObject.put("user_name",UserData.getInstance().getUserName(mContext));

                UniAppManage.startNotInnerByJsonAppletApp(mContext,wgtPath,"__UNI__" + mH5AppModel.getApp_code(),jsonObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else     if (mH5AppModel.getApp_code().equals("testApplets")){
        UniAppManage.startNotInnerAppletAppNotParam(mContext, wgtPath, "__UNI__" + mH5AppModel.getApp_code());
        }else {
            UniAppManage.startNotInnerAppletApp(mContext, wgtPath, "__UNI__" + mH5AppModel.getApp_code(), "/pages/login/login?userCode="+usercode);
        }
    }
}
