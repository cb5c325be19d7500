/*
 * Lazily creates one Handler on the main looper and returns that same instance on later calls, so
 * work posted to it runs on the UI thread.
 */
package com.eltario.ilink.avchatkit.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 的共享实例。
 */
public class Handlers {
    private static Handler sharedHandler;

    public static Handler sharedHandler(Context context) {
        if (sharedHandler == null) {
            sharedHandler = new Handler(Looper.getMainLooper());
        }
        return sharedHandler;
    }
}
