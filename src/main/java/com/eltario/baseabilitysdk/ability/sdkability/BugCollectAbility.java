/*
 * Forwards crash-report setup to the BuglyService singleton and reports this ability's fixed name,
 * version and code as a CapListModel.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.app.Application;

import com.eltario.baseabilitysdk.abilitypresenterservice.BuglyService.BuglyService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

/**
 * 崩溃日志收集
 */

public class BugCollectAbility implements CapListAbility{


    private  String name ="异常收集";
    private  String  ver ="1000";
    private String code = "BugCollect";




    /**
     * The signature requires an Application, not just any Context. appName and isDebug pass
     * through unchanged.
     */
    public void initCrashBugly(Application applicationContext, String appName, boolean isDebug){
        BuglyService.getInstance().initCrashBugly(applicationContext, appName, isDebug);
    }
    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
