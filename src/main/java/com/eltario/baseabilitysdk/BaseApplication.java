/*
 * Starts shared app services and keeps app-wide state in static fields for other code to read.
 * onCreate sets the static context, registers two activity lifecycle listeners, moves
 * SharedPreferences into MMKV, and initializes the UI, logging, ability and database helpers. It
 * then runs the root check and, on Android 9 and up, the reflective warning switch. One listener
 * remembers the last resumed activity; the other counts started activities to keep
 * isBackgroundStatus current. getLocation serves the cached fix when one exists and otherwise
 * starts a one-shot AMap client through getCurrentLocation, which fills that cache.
 */
package com.eltario.baseabilitysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eltario.baseabilitysdk.ability.baseability.DownloadAbility;
import com.eltario.baseabilitysdk.ability.baseability.LogAbility;
import com.eltario.baseabilitysdk.ability.sdkability.AliPushAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ShareAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AliPushService.MyMessageIntentService;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.utils.activitymanager.ActivityManager;
import com.eltario.baseabilitysdk.utils.log.LogUtil;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.windows.SPUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeConfig;
import me.pelnelor.common.toast.QToast;

public class BaseApplication extends Application {

    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    public static int APP_STATUS;
    /**
     * Written by the started-activity counter: true when the count falls to 0, false when it rises
     * to 1.
     */
    public static boolean isBackgroundStatus;//是否处于后台
    private static Context baseApplication;
    private static final String TAG = "BaseApplication";
    public static boolean isLogined = false;
    /**
     * Held weakly so this static field does not keep a finished activity from being collected;
     * get() may return null.
     */
    public static WeakReference<Activity> mCurrentActivity;
    /**
     * Number of activities started but not yet stopped; only the lifecycle callbacks change it,
     * and they run on the main thread.
     */
    private int mFinalCount;
    //声明AMapLocationClient类对象
    public static AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    public static AMapLocationClientOption mLocationOption;
    public static Activity firstActivity;
    /**
     * Set only from a fix with error code 0 and never cleared here, so once it is filled every
     * later getLocation call reuses it.
     */
    public static AMapLocation aMapLocation;//缓存的定位结果

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this assignment, so static callers must not use it
        // before onCreate.
        baseApplication = getApplicationContext();
        // Listeners are registered before any activity is created, so the first activity's
        // callbacks are seen.
        activityLifecycCallBack();
        //MMKV替换SP
        MMKV.initialize(this);
        // The migration runs after MMKV.initialize, which MMKV requires before any instance is
        // opened.
        SPUtils.getInstance(this).sharedPreferencesToMMKV();
        pregroundOrbackground();
        //在自定义fragment中实现页面适配
        AutoSizeConfig.getInstance().setCustomFragment(true);
        LogUtil.init();
        ToastComponent.initToast(this);
        QToast.init(this);//高仿toast
        initAbility();
        //数据库配置
        AbstractDatabaseManager.initOpenHelper(this);
        // Comes after ToastComponent.initToast because a rooted device triggers a toast through
        // it.
        isRooot();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //关闭android9以上的弹框提示
            closeAndroidPDialog();
        }
    }

    /**
     * 关闭android9以上的弹框提示
     */
    private void closeAndroidPDialog() {
        // Each reflective step has its own try, so a failure in the first does not skip the
        // second; errors are only printed.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // this process's ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // The flag is an instance field, so it is set on the ActivityThread object obtained
            // above rather than on the class.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void activityLifecycCallBack() {
        // registerActivityLifecycleCallbacks exists from API 14, hence the version gate around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each resume overwrites both the weak reference and ActivityManager's current
                    // activity, so both track the last resumed activity.
                    mCurrentActivity = new WeakReference<>(activity);
                    ActivityManager.getInstance().setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public void pregroundOrbackground() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.i(TAG, "onActivityCreated:activity:" + activity + "--bundle:" + bundle);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Worked case: opening A gives 1 and marks the app as foreground. Starting B gives
                // 2 before A stops back to 1, so switching activities never reaches 0. Pressing
                // Home stops B and drops the count to 0, which marks the app as background.
                mFinalCount++;
                Log.i(TAG, "onActivityStarted:activity:" + activity + "--mFinalCount:" + mFinalCount);
                if (mFinalCount == 1) {
                    //说明从后台回到了前台
                    isBackgroundStatus = false;
                    // Runs only on the 0-to-1 transition; its result is not used here.
                    NetWorkUtils.isNetConnected(getContext());//检测网络
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, "onActivityResumed:activity:" + activity + "--mFinalCount:" + mFinalCount);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i(TAG, "onActivityPaused:activity:" + activity + "--mFinalCount:" + mFinalCount);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                Log.i(TAG, "onActivityStopped:activity:" + activity + "--mFinalCount:" + mFinalCount);
                if (mFinalCount == 0) {
                    isBackgroundStatus = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i(TAG, "onActivityDestroyed:activity:" + activity + "--mFinalCount:" + mFinalCount);
            }
        });
    }

    public static boolean isBackgroundStatus() {
        return isBackgroundStatus;
    }

    /**
     * Other code can set the flag, but the lifecycle counter overwrites any value set here at its
     * next 0 or 1 transition.
     */
    public static void setBackgroundStatus(boolean backgroundStatus) {
        BaseApplication.isBackgroundStatus = backgroundStatus;
    }

    /**
     * 判断系统是否已经被获取了权限或者ROOTED
     */
    private void isRooot() {

        // Only two common su paths are checked. Any exception, such as one from exists(), is
        // swallowed so the check cannot stop startup.
        try {
            File f1 = new File("/system/bin/su");
            File f2 = new File("/system/xbin/su");

            if (f1.exists() || f2.exists()) {
                ToastComponent.info(this, "请注意,目前设备已被ROOT!");
            }
        } catch (Exception e) {

        }


    }

    private void initService() {
        //AliPush服务
        PushServiceFactory.getCloudPushService().setPushIntentService(MyMessageIntentService.class);
    }

    /**
     * Each ability is looked up by key from AbilityGateWay and cast; a wrong type there would
     * throw ClassCastException and abort onCreate.
     */
    private void initAbility() {
        //下载的Ability注册
        DownloadAbility methodDownloadAbility = (DownloadAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DOWNLOAD);
        methodDownloadAbility.register(this);
        //添加日志Ability(开启自定义异常捕获)
        LogAbility methodLogAbility = (LogAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOG);
        methodLogAbility.register(this, IAppDefaultConfig.getInstance().getCRASH_CATCH_PATH());

        // Defaults to false, so share and push setup are skipped unless other code has stored true
        // under firstInstallation.
        boolean isFirst = SPUtil.getBooleanDefault(this, "firstInstallation", false);

        if (isFirst) {
            //初始化友盟SDK
            ShareAbility methodShareAbility = (ShareAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.UMENG);
            methodShareAbility.regist(this);
            AliPushAbility methodAliPushAbility = (AliPushAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ALIPUSH);
            methodAliPushAbility.initCloudChannel(this);
        }
    }

    public static Context getContext() {
        return baseApplication;
    }


    /**
     * Returns whatever setFirstActivity last stored, held strongly, or null if it was never set.
     */
    public static Activity getFirstActivity() {
        return firstActivity;
    }

    public static void setFirstActivity(Activity activity) {
        firstActivity = activity;
    }

    /**
     * 获取当前位置信息
     *
     * @param listener 位置的监听
     */
    public static void getLocation(MyAMapLocationListener listener) {
        // A cached fix is delivered synchronously on the caller's thread with no age check;
        // otherwise the result arrives later through the new client.
        if (aMapLocation != null) {
            listener.onLocationChanged(aMapLocation);
        } else {
            getCurrentLocation(listener);
        }
    }

    /**
     * Each call creates a new client and replaces the static one. The first non-null result stops
     * and destroys that client and goes to the listener; only a successful fix is cached.
     */
    public static void getCurrentLocation(MyAMapLocationListener listener) {
        // If creating or starting the client throws, the exception is only printed and the
        // listener is never called.
        try {
            //初始化定位
            AMapLocationClient client = new AMapLocationClient(getContext());
            // A previous client that is still running is not stopped here. Its callback refers to
            // its own local client, so it still shuts itself down on its first result.
            mLocationClient = client;
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Null results are skipped, and the client keeps running until a non-null one
                    // arrives.
                    if (location != null) {
                        client.stopLocation();
                        client.onDestroy();
                        if (location.getErrorCode() == 0) {
                            aMapLocation = location;
                        }
                        listener.onLocationChanged(location);
                    }
                }
            });
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            AMapLocationClientOption.AMapLocationMode mLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(mLocationMode);
            // Asks AMap for the latest single fix; the client is also stopped by hand on its first
            // result.
            mLocationOption.setOnceLocationLatest(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App-level callback so callers need not implement AMapLocationListener. It receives both
     * cached and fresh fixes, including failures with a nonzero error code.
     */
    public interface MyAMapLocationListener {
        void onLocationChanged(AMapLocation location);
    }
}
