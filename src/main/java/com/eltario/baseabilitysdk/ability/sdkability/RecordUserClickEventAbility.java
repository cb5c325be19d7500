/*
 * Records user click events and trace points by forwarding each call to static methods of
 * RecordUserClickEventService. The recording call returns nothing and takes no callback, while
 * tracePoint reports back through a TracePointCallBack. The class holds only its description
 * strings.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.RecordUserClickEventService.RecordUserClickEventService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.ContactEvent.TracePointCallBack;

import java.util.HashMap;

/**
 * 用于记录用户点击事件的ability
 */
public class RecordUserClickEventAbility implements CapListAbility
{
    private String name = "记录用户点击事件";
    private String ver = "1000";
    private String code = "RecordUserClickEvent";

    public RecordUserClickEventAbility()
    {
        super();
    }

    /**
     * eventType, userId and customParams are forwarded as plain strings without any check.
     */
    public void recordUserClickEvent(Context context, String eventType, String userId, String customParams)
    {
        RecordUserClickEventService.recordUserClickEvent(context, eventType, userId, customParams);

    }

    /**
     * The extra map is handed over as is; this method does not copy or validate its keys.
     */
    public void tracePoint(Context context, HashMap<String, String> extra, TracePointCallBack mCallBack)
    {
        RecordUserClickEventService.tracePoint(context, extra, mCallBack);
    }

    @Override
    public CapListModel getCapListModel()
    {
        return new CapListModel(name, ver, code);

    }
}
