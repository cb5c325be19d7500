/*
 * Thin entry point to the DownloadService singleton with no state of its own. register passes the
 * Application to DownloadService.init. The single-file and multi-file download methods forward
 * their arguments unchanged to that same singleton instance.
 */
package com.eltario.baseabilitysdk.ability.baseability;

import android.app.Application;
import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.DownloadService.DownloadService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.List;

public class DownloadAbility {


    public void register(Application application) {
        DownloadService.getInstance().init(application);
    }

    public void download(String url, String savePath, boolean show, FileDownloadListener fileDownloadListener) {
        // The show flag and listener are forwarded untouched, so progress and completion reach the
        // caller through fileDownloadListener.
        DownloadService.getInstance().download(url, savePath, show, fileDownloadListener);
    }

    public void downloadMuiltyFiles(List<H5AppModel> h5AppModellist, Context context, DownloadService.CallBackMultiH5Download callBackMultiH5Download) {
        // Results for the whole list come back through callBackMultiH5Download.
        DownloadService.getInstance().downloadMuiltyFiles(h5AppModellist, context, callBackMultiH5Download);
    }

}
