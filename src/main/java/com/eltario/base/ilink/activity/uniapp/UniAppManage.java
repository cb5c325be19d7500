/*
 * Wraps the uni-app mini-program SDK singleton, DCUniMPSDK. initUniApp configures it with a
 * capsule menu and registers the default menu click callback. The start methods launch a
 * mini-program with MySplashView as the splash screen. For external wgt packages, the package is
 * first released to the run path, and startApp is only called from the release callback when it
 * reports code 1. When release fails, the two string-based launchers post a UNIappLaunchFailEvent
 * on RxBus and show a toast, while the JSON launcher only shows the toast. setOnUniMPEventCallBack
 * is a separate step that handles events sent from the mini-program.
 */
package com.eltario.base.ilink.activity.uniapp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.uniapp.MySplashView;
import com.eltario.base.ilink.workbench.event.UNIappLaunchFailEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UniAppManage {

    public static void initUniApp(Context mContext) {
        MenuActionSheetItem menuActionSheetItem = new MenuActionSheetItem("关于", "gy");
        MenuActionSheetItem menuActionSheetItem1 = new MenuActionSheetItem("获取当前页面url", "hqdqym");
        List<MenuActionSheetItem> menuActionSheetItemlist = new ArrayList<>();
        // Only the "gy" item is put in the list that the config receives. The second constructor
        // argument of each item is the key that setDefMenuButtonClick switches on.
        menuActionSheetItemlist.add(menuActionSheetItem);


        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#191F25")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(menuActionSheetItemlist)
                .build();
        // The init callback only logs its boolean result under the tag "unimp", so a failed
        // initialization shows up only in the log.
        DCUniMPSDK.getInstance().initialize(mContext, config, new DCUniMPSDK.IDCUNIMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean b) {
                Log.i("unimp", "onInitFinished----" + b);
            }
        });
        // 设置默认菜单按钮点击回调 可用来 处理弹出的默认ActionSheet 点击时，触发的事件
        setDefMenuButtonClick();
    }


    /**
     * @param mContext
     * @param appId
     * @description 启动小程序
     */
    public static void startInnerAppletApp(Context mContext, String appId) {
        // Any exception from startApp is printed and swallowed, so the caller gets no sign that
        // the launch failed.
        try {
            DCUniMPSDK.getInstance().startApp(mContext, appId, MySplashView.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mContext
     * @param wgtPath
     * @param appid
     * @description 启动外部小程序 使用前提前下载并配置
     */
    public static void startNotInnerAppletAppNotParam(Context mContext, String wgtPath, String appid) {
        // The launch is deferred into this callback, which runs once the wgt at wgtPath has been
        // released under appid.
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appid, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                if (code == 1) {//释放wgt资源成功后，才调用启动接口，因为wgt资源不完整的话，不能启动小程序
                    UniAppManage.startInnerAppletApp(mContext, appid);
                } else {
                    // appid must contain "__UNI__". The event carries the id from that marker to
                    // the end, e.g. "x__UNI__A1" becomes "__UNI__A1".
                    RxBus.getInstance().post(new UNIappLaunchFailEvent(appid.substring(appid.indexOf("__UNI__"), appid.length())));
                    Toast.makeText(mContext, mContext.getString(R.string.toast_release_fail), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }


    /**
     * @param mContext
     * @param appId
     * @description 启动小程序
     */
    public static void startInnerAppletAppWithParams(Context mContext, String appId, String params) {
        try {
            // params is passed as the string argument of startApp. Exceptions are swallowed as in
            // startInnerAppletApp.
            DCUniMPSDK.getInstance().startApp(mContext, appId, MySplashView.class, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param mContext
     * @param wgtPath
     * @param appid
     * @param params
     * @description 启动外部小程序 使用前提前下载并配置
     */
    public static void startNotInnerAppletApp(Context mContext, String wgtPath, String appid, String params) {
        // Same release-then-launch flow as startNotInnerAppletAppNotParam, but params is forwarded
        // to the launch.
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appid, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                if (code == 1) {//释放wgt资源成功后，才调用启动接口，因为wgt资源不完整的话，不能启动小程序
                    UniAppManage.startInnerAppletAppWithParams(mContext, appid, params);
                } else {
                    RxBus.getInstance().post(new UNIappLaunchFailEvent(appid.substring(appid.indexOf("__UNI__"), appid.length())));
                    Toast.makeText(mContext, mContext.getString(R.string.toast_release_fail), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    /**
     * @param mContext
     * @description 启动外部小程序
     */
    public static void startNotInnerByJsonAppletApp(Context mContext, String wgtPath, String appid, JSONObject arguments) {
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appid, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                if (code == 1) {//释放wgt资源成功后，才调用启动接口，因为wgt资源不完整的话，不能启动小程序
                    startAppletWithParams(mContext, arguments, appid);
                } else {
                    // Unlike the string-based launchers, no UNIappLaunchFailEvent is posted here,
                    // so RxBus listeners are not told about this failure.
                    Toast.makeText(mContext, mContext.getString(R.string.toast_release_fail), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }


    /**
     * @param mContext
     * @return void
     * @Methods instructions 带参传递给小程序
     */
    public static void startAppletWithParams(Context mContext, JSONObject params, String appid) {
        try {
            // An empty string fills the string argument, and the JSONObject goes in the following
            // argument. Exceptions are printed and swallowed.
            DCUniMPSDK.getInstance().startApp(mContext, appid, MySplashView.class, "", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小程序中默认弹出的ActionSheet按钮点击回调
     */
    public static void setDefMenuButtonClick() {
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new DCUniMPSDK.IMenuButtonClickCallBack() {
            @Override
            public void onClick(String s, String s1) {
                // s1 is the item key from initUniApp. Any key other than "gy" and "hqdqym" falls
                // through and does nothing.
                switch (s1) {
                    case "gy":
                        Log.e("unimp", "点击了关于" + s);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("sj", "点击了关于");
                            // Sends an event named "gy" to the mini-program with the payload
                            // {"sj": "点击了关于"}.
                            DCUniMPSDK.getInstance().sendUniMPEvent("gy", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "hqdqym":
                        Log.e("unimp", "当前页面url=" + DCUniMPSDK.getInstance().getCurrentPageUrl());
                        break;
                }
            }
        });
    }

    /**
     * 小程序调用，原生方法，原生方法需要处理
     */
    public static void setOnUniMPEventCallBack(Context context) {
        // Every event is handled the same way, whatever its name or data: it is logged, its name
        // is shown in a long toast, and the fixed reply "收到消息" is sent back through
        // callback.invoke.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback) {
                Log.i("cs", "onUniMPEventReceive    event=" + event);

                Toast.makeText(context, event, Toast.LENGTH_LONG).show();

                //回传数据到小程序
                callback.invoke("收到消息");
            }
        });
    }
}
