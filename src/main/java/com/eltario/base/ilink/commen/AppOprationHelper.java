/*
 * Handles two app-wide exits: logoffConstraint() signs out of NIM, clears stored accounts and the
 * session, and returns to a fresh login task, while restartApp() replaces the whole task with the
 * splash screen.
 */
package com.eltario.base.ilink.commen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eltario.android.im.Preferences;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 应用级操作：被挤下线时强制退出登录，切换语言后重启应用。
 */
public class AppOprationHelper {

    /**
     * 强制退出：退出云信，清掉会话与云信账号，回到登录页并清空任务栈。
     */
    public static void logoffConstraint(Activity activity) {
        // Sign-out from NIM comes first, and the local account, token and session are cleared
        // after it.
        NIMClient.getService(AuthService.class).logout();
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        UserData.getInstance().setSession(activity, "");
        // The "AVChatKit" preferences file is wiped completely, not just certain keys.
        activity.getSharedPreferences("AVChatKit", Context.MODE_PRIVATE).edit().clear().apply();
        // NEW_TASK with CLEAR_TASK removes every existing activity, so the login page becomes the
        // only screen and back cannot return to the signed-in pages.
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The calling activity is finished as well.
        activity.finish();
    }

    /** 从启动页重新开始 */
    public static void restartApp(Activity activity) {
        // The same task-clearing flags mean the app starts over from the splash screen with an
        // empty back stack.
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
