/*
 * Static entry point that passes the context and output path to LogAbilityServiceImpl's singleton
 * to set up crash logging.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LogAbilityServiceImpl;

public class LogAbilityService {
    public static void register(Context context, String outPath) {
        LogAbilityServiceImpl.getInstance().initCrashLog(context, outPath);
    }
}
