/*
 * Hands an announcement-list request to the AnnouncementServiceImpl singleton and returns at once;
 * the result reaches the caller only through the given callback, and this static class keeps no
 * state of its own.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.WorkBenchServiceImpl.AnnouncementServiceImpl;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.GetAnnouncementListCallBack;

import java.util.HashMap;

public class AnnouncementService {
    public static void getAnnouncementList(Context context, HashMap<String,String> ums, boolean isLoading,
                                           GetAnnouncementListCallBack callBack) {
        AnnouncementServiceImpl.getInstance().getAnnouncementList(context, ums, isLoading, callBack);
    }
}
