/*
 * Thin wrapper over android.util.Log that writes every level under the single tag in TAG.
 */
package com.garvotor.epassbase.log;

import android.util.Log;

/**
 * ePass SDK 的日志，标签统一为 "epass"
 */
public class LogUtil {

    public static final String TAG = "epass";

    /**
     * Shared instance; the methods keep no state, so any instance behaves the same as this one.
     */
    public static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void w(String msg) {
        Log.w(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
