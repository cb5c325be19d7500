/*
 * Static holder for the component's shared state: init stores the application context and the
 * options, setUid stores the current user's uid, and the getters hand them out. init must run
 * before getContext or getAvChatOptions is used, since both return null until then, and the uid is
 * 0 until set. The account is fetched from the chat UI kit on every call.
 */
package com.eltario.ilink.avchatkit;

import android.content.Context;

import com.eltario.ilink.avchatkit.config.AVChatOptions;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 音视频会议组件入口：保存应用上下文、会议选项和当前用户在会议服务中的 uid。
 * 由 Application 调用 init。
 */
public class AVChatKit {
    private static Context context;
    private static AVChatOptions avChatOptions;
    private static long uid;

    public static void init(Context context, AVChatOptions options) {
        AVChatKit.context = context.getApplicationContext();
        AVChatKit.avChatOptions = options;
    }

    public static Context getContext() {
        return context;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    /** 当前登录的云信账号 */
    public static String getAccount() {
        return NimUIKit.getAccount();
    }

    public static long getUid() {
        return uid;
    }

    public static void setUid(long uid) {
        AVChatKit.uid = uid;
    }

    /** 主界面正在启动时，会议界面延后打开；本程序打开会议时不等主界面 */
    public static boolean isMainTaskLaunching() {
        return false;
    }
}
