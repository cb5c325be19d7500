/*
 * Gives lazy single-instance access and forwards crash-log setup, with the context and tenant
 * code, to CrashCatchHandler.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl;

import android.content.Context;

import com.eltario.baseabilitysdk.core.Log.CrashCatchHandler;

public class LogAbilityServiceImpl {
    private static LogAbilityServiceImpl logAbilityServiceImpl = null;

    private LogAbilityServiceImpl() {
    }

    public static LogAbilityServiceImpl getInstance() {
        //创建实例
        if (logAbilityServiceImpl == null) {
            synchronized (LogAbilityServiceImpl.class) {
                if (logAbilityServiceImpl == null) {
                    logAbilityServiceImpl = new LogAbilityServiceImpl();
                }
            }
        }
        return logAbilityServiceImpl;
    }

    /**
     * Delegates entirely to the CrashCatchHandler singleton; this class adds no checks or state.
     */
    public void initCrashLog(Context context,String tenantcode){
        CrashCatchHandler.getInstance().init(context,tenantcode);
    }
}
