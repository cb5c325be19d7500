/*
 * Thin wrappers over Android info logging, one taking the caller's tag and one using a fixed UI
 * tag.
 */
package com.eltario.ilink.avchatkit.common.log;

import android.util.Log;

/**
 * 音视频组件日志。
 */
public class LogUtil {
    private static final String TAG_UI = "AVChatUI";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void ui(String msg) {
        Log.i(TAG_UI, msg);
    }
}
