/*
 * Static facade for user-event reporting that forwards both calls unchanged to static methods of
 * RecordUserClickEventServiceImpl and keeps no state.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.RecordUserClickEventService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.RecordUserClickEventServiceImpl.RecordUserClickEventServiceImpl;
import com.eltario.baseabilitysdk.event.ContactEvent.TracePointCallBack;

import java.util.HashMap;

/**
 * 用户事件上报
 */

public class RecordUserClickEventService {

    /**
     * The click record takes tenant, user and function name, and no callback.
     */
    public static void recordUserClickEvent(Context mContext, String tenantId, String userId, String functionName) {
        RecordUserClickEventServiceImpl.RecordUserClickEvent(mContext, tenantId, userId, functionName);
    }

    /**
     * The caller builds the whole parameter map. The callback is the only way this method hands
     * anything back.
     */
    public static void tracePoint(Context mContext, HashMap<String, String> map, final TracePointCallBack tracePointCallBack) {
        RecordUserClickEventServiceImpl.tracePoint(mContext, map, tracePointCallBack);
    }

}
