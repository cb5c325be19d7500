/*
 * Uninstalls one installed H5 app held by the instance. For app type "3" it first deletes the
 * downloaded .wgt package. It then removes the app's row from the release or debug database,
 * picked by AppData's getEnv_typeB check, and only after that deletes the unzipped app folder.
 * Success needs both deletes, and then an H5AppUnloadEvent carrying the app is posted on RxBus.
 */
package com.eltario.base.ilink.workbench.core;

import android.content.Context;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppUnloadEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

public class H5AppUnloadModule {

    private Context mContext;
    private H5AppInfo mH5App;

    public H5AppUnloadModule(Context context , H5AppInfo mH5App){
        this.mH5App=mH5App;
        this.mContext=context;
    }


    /**
     * Returns true only when both the database row and the unzip folder are gone; config only
     * decides whether a result dialog is shown. Example: the row is deleted but the folder delete
     * fails, so the result is false, no event is posted, and with config true the failure dialog
     * appears.
     */
    public boolean unLoad(boolean config) {

        // The .wgt is deleted before the database step and whatever its outcome. A failed
        // uninstall can still leave this package gone.
        if (mH5App.getApp_type().equals("3")) {
            FileUtils.deleteFile(String.format("%s%s.wgt", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, ("__UNI__" + mH5App.getApp_code())));
        }
        if(AppData.getInstance().getEnv_typeB(mContext)){
            ReleaseH5AppDbManager releaseAppDb=new ReleaseH5AppDbManager();
            if(releaseAppDb.delete(Trans.transf2R(mH5App))) {
                // H5APP_UNZIP_PATH followed directly by the app code, the same folder
                // MultH5AppDownloadModule unzips into.
                boolean result = FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5App.getApp_code()));
                //先删除本地文件 然后更新ui
                if (result) {
                    if(config)
                        DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_success), mContext.getString(R.string.iknow), null);

                    RxBus.getInstance().post(new H5AppUnloadEvent(mH5App));

                    return true;
                }
                else {
                    if(config)
                        DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_fail), mContext.getString(R.string.iknow), null);
                }
            }
            else{
                if(config)
                    DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_fail), mContext.getString(R.string.iknow), null);
            }
        }
        else{
            // Same steps as the release branch; only the manager class and the Trans conversion
            // differ.
            DebugH5AppDbManager debugAppDb=new DebugH5AppDbManager();
            if(debugAppDb.delete(Trans.transf2D(mH5App))) {
                boolean result = FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5App.getApp_code()));
                //先删除本地文件 然后更新ui
                if (result) {
                    if(config)
                        DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_success), mContext.getString(R.string.iknow), null);

                    RxBus.getInstance().post(new H5AppUnloadEvent(mH5App));

                    return true;
                }
                else {
                    if(config)
                        DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_fail), mContext.getString(R.string.iknow), null);
                }
            }
            else{
                if(config)
                    DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.toast_uninstall_fail), mContext.getString(R.string.iknow), null);
            }
        }

        return false;

    }





}
