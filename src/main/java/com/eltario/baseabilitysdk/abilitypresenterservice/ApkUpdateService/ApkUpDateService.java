package com.eltario.baseabilitysdk.abilitypresenterservice.ApkUpdateService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ApkUpDateServiceImpl.ApkUpDateServiceImpl;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

import java.util.List;

public class ApkUpDateService {
    /**
     * 升级
     *
     * @param url        升级link
     * @param isForce    是否强制升级 true false
     * @param note       升级说明
     * @param capListBeans  服务列表
     * @param autoInstall true false
     * @param showDialog  true false
     * @param wifiOnly    true false
     * @param deleteOld   true false
     */
    public static void update(Context context, String url, boolean isForce, String note, List<CapListModel> capListBeans, boolean autoInstall, boolean showDialog, boolean wifiOnly,
                              boolean deleteOld) {
        // All arguments pass unchanged and in the same order to the ApkUpDateServiceImpl
        // singleton. This layer checks none of them, including a null url or list.
        ApkUpDateServiceImpl.getInstance().update(context, url, isForce, note, capListBeans, autoInstall, showDialog, wifiOnly, deleteOld);
    }
}
