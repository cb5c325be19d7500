/*
 * Sets up the application's shared services at process start, in a fixed order inside onCreate:
 * base setup, the IM UI kit, session extensions, the audio and video kit, page routing, then the
 * mini-program SDK. Before ARouter.init it seeds the routing cache in SharedPreferences with the
 * known route classes and the current version.
 */
package com.eltario.base.ilink;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.android.im.session.SessionHelper;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.base.ilink.activity.uniapp.UniAppManage;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.config.AVChatOptions;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用：在基础设置（BaseApplication）之后初始化云信 UI 组件与本程序的会话条目、音视频会议组件
 * （通知点开后进入启动页）、页面路由和 uni-app 小程序 SDK。
 */
public class MyApplication extends BaseApplication {
    /**
     * 路由类（ARouter 编译期为 @Route/@Autowired 生成，模块名 app，另有 ARouter 自带的服务）。
     * ARouter 首次启动时从安装包的 dex 里找出它们并把类名存进 SP_AROUTER_CACHE，之后从这里读；
     * 没有 dex 可查时（JVM 上）这里先写好同样的缓存。
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        NimUIKit.init(this);
        SessionHelper.init();
        AVChatKit.init(this, new AVChatOptions(SplashActivity.class));
        // Must run before ARouter.init, which reads this cache while it initialises.
        cacheRouteClasses();
        ARouter.init(this);
        UniAppManage.initUniApp(this);
    }

    private void cacheRouteClasses() {
        SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
        // An existing ROUTER_MAP is kept as it is; the seed is written only when the key is
        // absent.
        if (cache.contains("ROUTER_MAP")) {
            return;
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit writes synchronously, so the values are stored before ARouter.init reads
            // them; the version name and code are saved next to the set.
            cache.edit().putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, nothing is written and the cache stays absent.
            e.printStackTrace();
        }
    }
}
