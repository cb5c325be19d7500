package com.eltario.base.ilink;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.android.im.session.SessionHelper;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.config.AVChatOptions;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 应用：在基础设置（BaseApplication）之后初始化云信 UI 组件与本程序的会话条目、音视频会议组件
 * （通知点开后进入启动页）和页面路由。
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        NimUIKit.init(this);
        SessionHelper.init();
        AVChatKit.init(this, new AVChatOptions(SplashActivity.class));
        ARouter.init(this);
    }
}
