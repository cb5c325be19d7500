/*
 * Looks up a locally stored app record by id. It tries the release database first and falls back
 * to the debug database when that returns null, whatever the current environment.
 */
package com.eltario.base.ilink.workbench.core;

import android.content.Context;

import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;

/**
 * 查询本地数据库中保存的H5App和小程序信息
 */
public class H5AppManager {
    private static ReleaseH5AppDbManager releaseH5AppDbManager;
    private static DebugH5AppDbManager debugH5AppDbManager;
    private static H5AppInfo mH5App;

    /**
     * New managers are created on each call, and the static fields hold only the latest lookup.
     */
    public static H5AppInfo getH5appDbManager(Context context, String appId){
        releaseH5AppDbManager = new ReleaseH5AppDbManager();
        debugH5AppDbManager = new DebugH5AppDbManager();
        mH5App = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(appId));
        if (mH5App == null) {
             mH5App = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(appId));
        }
        return mH5App;
    }

    public static String getAppIcon(Context context, String appId){
       // Returns "" when no record is found in either database; otherwise it performs the lookup a
       // second time and returns the icon.
       return getH5appDbManager(context,appId) == null ? "" : getH5appDbManager(context,appId).getApp_icon();
    }
}
