/*
 * Keeps one lazily built settings object per process whose only setting, a crash-log path string,
 * starts as Environment.getExternalStorageState() and can be replaced through its setter.
 */
package com.eltario.baseabilitysdk.entity;

import android.os.Environment;

public class BaseConfig {
    private static volatile BaseConfig baseConfig = null;

    private BaseConfig() {
    }


    public static com.eltario.baseabilitysdk.entity.BaseConfig getInstance() {
        if (baseConfig == null) {
            synchronized (com.eltario.baseabilitysdk.entity.BaseConfig.class) {
                // Rechecked under the class lock so two threads that both saw null still build
                // only one instance.
                if (baseConfig == null)
                    baseConfig = new com.eltario.baseabilitysdk.entity.BaseConfig();
            }
        }
        return baseConfig;
    }


    public String getLogCrashPath() {
        return logCrashPath;
    }

    public void setLogCrashPath(String logCrashPath) {
        this.logCrashPath = logCrashPath;
    }

    private String logCrashPath = Environment.getExternalStorageState();


}
