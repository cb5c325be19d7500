/*
 * Downloads one H5 app package into H5APP_DOWNLOAD_PATH and reports on RxBus. Progress goes out
 * through one reused H5AppDownloadProgressEvent, and completion or failure through
 * H5AppDownloadStateEvent or H5AppErrorEvent. Failures also clear
 * SmallAppFragment.APP_LAUNCH_LOCK. Nothing is unzipped here.
 */
package com.eltario.base.ilink.workbench.core.download;

import android.content.Context;

import com.eltario.base.ilink.workbench.event.H5AppDownloadProgressEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadStateEvent;
import com.eltario.base.ilink.workbench.event.H5AppErrorEvent;
import com.eltario.base.ilink.workbench.fragment.SmallAppFragment;
import com.eltario.baseabilitysdk.ability.baseability.DownloadAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class H5AppDownloadModule {

    private H5AppModel mH5AppModel;

    //自定义进度
    private H5AppDownloadProgressEvent event;


    private DownloadAbility downloadAbility;


    private int mPosition;

    /**
     * Leaves the model and the progress event unset, so download only works on instances built
     * with the two-argument constructor.
     */
    public H5AppDownloadModule() {
        downloadAbility= (DownloadAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DOWNLOAD);
    }



    public H5AppDownloadModule(int position,H5AppModel model) {
        super();

        downloadAbility= (DownloadAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DOWNLOAD);

        this.mH5AppModel=model;
        this.mPosition=position;
        event=new H5AppDownloadProgressEvent();
    }



    //下载文件
    public void download(Context context){
        // mkdir creates only the last folder level, so the parent of H5APP_DOWNLOAD_PATH must
        // already exist.
        File folder = new File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH);
        if (!folder.exists()) {
            folder.mkdir();
        }
        String filePath;
        // Type "3" apps are saved as "__UNI__" plus the app code with a .wgt extension. Other apps
        // are saved as code plus version code, e.g. "abc" and "12" give "abc12.zip".
        if ("3".equals(mH5AppModel.getApp_type())) {
            filePath = String.format("%s%s.wgt", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, ("__UNI__" + mH5AppModel.getApp_code()));
        } else {
            filePath = String.format("%s%s%s.zip", IAppDefaultConfig.H5APP_DOWNLOAD_PATH,mH5AppModel.getApp_code(),mH5AppModel.getVer_code());
        }
        File file = new File(filePath);
        // Removes any file left at the target path before the new download starts.
        if(file.exists()){
            file.delete();
        }


        //要通知界面进度

        final String url=mH5AppModel.getApp_path();

        downloadAbility.download(url, filePath, true,new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                event.update(soFarBytes,totalBytes);
                // Tags the shared event with this module's app code each time before it is posted.
                event.appCode = mH5AppModel.getApp_code();
                RxBus.getInstance().post(event);

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                event.update(soFarBytes,totalBytes);
                event.appCode = mH5AppModel.getApp_code();
                RxBus.getInstance().post(event);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // true plus the app code signals a finished file; warn posts false with the same
                // code.
                RxBus.getInstance().post(new H5AppDownloadStateEvent(true,mH5AppModel.getApp_code()));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                //安装异常
                SmallAppFragment.APP_LAUNCH_LOCK=false;

                RxBus.getInstance().post(new H5AppErrorEvent());

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                SmallAppFragment.APP_LAUNCH_LOCK=false;
                RxBus.getInstance().post(new H5AppDownloadStateEvent(false,mH5AppModel.getApp_code()));
            }
        });
    }



    /**
     * Takes one model per call, unlike DownloadService.CallBackMultiH5Download, which
     * MultH5AppDownloadModule uses and which receives a list of finished positions.
     */
    public interface CallBackMultiH5Download {
        void doFinish(final H5AppModel h5AppModel);
    }
}
