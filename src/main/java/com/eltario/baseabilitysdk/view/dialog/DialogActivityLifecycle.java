/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so a subclass overrides only the
 * events it needs. None of them runs until an instance is registered with the Application.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 空实现的 ActivityLifecycleCallbacks，对话框按需重写（如 onActivityDestroyed 时关闭自己）
 */
public class DialogActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * This is called for every activity in the process, so an override must check that the
     * activity argument is its own host.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
