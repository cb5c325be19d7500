/*
 * Holds the current foreground activity in a single eagerly built instance.
 */
package com.eltario.baseabilitysdk.utils.activitymanager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity（BaseApplication 在 onActivityResumed 中设置）
 */
public class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();
    private WeakReference<Activity> mCurrentActivity;

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void setCurrentActivity(Activity activity) {
        // A WeakReference lets the activity be garbage-collected, so the reference may later read
        // null.
        mCurrentActivity = new WeakReference<>(activity);
    }
}
