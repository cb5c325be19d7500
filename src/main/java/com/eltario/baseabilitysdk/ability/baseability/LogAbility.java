/*
 * Forwards a context and log-level string to the static LogAbilityService.register; this class
 * holds no state.
 */
package com.eltario.baseabilitysdk.ability.baseability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.LogAbilityService;

/**
 * des  LogAbility类
 */

public class LogAbility {
    public void register(Context context, String logLevel){
        LogAbilityService.register(context,logLevel);
    }
}
