/*
 * Passes announcement-list requests straight to the static AnnouncementService.getAnnouncementList
 * with the caller's context, params, loading flag and callback, so the result arrives through that
 * callback rather than as a return value.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.AnnouncementService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.GetAnnouncementListCallBack;

import java.util.HashMap;

/**
 * 获取公告列表
 */

public class AnnouncementAbility  implements CapListAbility{
    public void getAnnouncementList(Context context,HashMap<String, String> params, boolean showLoading, GetAnnouncementListCallBack getAnnouncementListCallBack){
        AnnouncementService.getAnnouncementList(context, params, showLoading, getAnnouncementListCallBack);
    }

    @Override
    public CapListModel getCapListModel() {
        // This ability supplies no descriptor, so callers of getCapListModel must handle null; it
        // is also not among the abilities ApkUpdateAbility collects.
        return null;
    }
}
