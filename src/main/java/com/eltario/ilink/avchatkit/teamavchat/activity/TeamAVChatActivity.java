/*
 * Adds a static helper that brings up the meeting screen by starting it with the launcher action
 * and category plus the new-task flag, which lets it be started from any context, including one
 * that is not an activity. The two static fields are process-wide state that is shared by all
 * instances.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 视频会议界面：与 TeamAChatActivity 是同一个会议界面（它按会议类型开关摄像头）。
 * 静态的 startActivity、needFinish 即 TeamAChatActivity 的。
 */
public class TeamAVChatActivity extends TeamAChatActivity {
    /** 视频会议退到后台时所在任务的 id，0 表示没有 */
    public static int currentTaskId;
    /** 会议的入口：1 为从消息首页的来电进入 */
    public static int formSrouce;

    public static void moveTaskToFrontByIntent(Context context) {
        Intent intent = new Intent(context, TeamAVChatActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
