/*
 * The single public field is set by the constructor and, being public, can also be reassigned
 * directly.
 */
package com.eltario.ilink.avchatkit.config;

import android.app.Activity;

/**
 * 音视频会议组件的配置：点击来电通知时打开的界面。
 */
public class AVChatOptions {
    public Class<? extends Activity> entranceActivity;

    public AVChatOptions(Class<? extends Activity> entranceActivity) {
        this.entranceActivity = entranceActivity;
    }
}
