/*
 * Checks whether the device's front task belongs to this app and holds more than one Activity.
 */
package com.eltario.android.im.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统信息
 */
public class SysInfoUtil {

    /**
     * 本程序的任务栈里除了当前界面还有别的界面（程序已在运行，点通知时不必从启动页开始）
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for; since Android 5.0 this call returns just the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        // Both tests must pass: a front task with 3 activities whose base Activity is from another
        // package gives false.
        return task.numActivities > 1 && context.getPackageName().equals(task.baseActivity.getPackageName());
    }
}
