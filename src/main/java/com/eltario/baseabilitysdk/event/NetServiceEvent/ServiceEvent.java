/*
 * Wraps a list of IntervalMessageBean entries in a BaseEvent, with constructors for a bare list, a
 * success flag plus list, or a success flag plus message.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * Posts a list of IntervalMessageBean entries; the list is stored as given, not copied.
 */
public class ServiceEvent extends BaseEvent {
    public List<IntervalMessageBean> data;

    /**
     * Calls BaseEvent's no-argument constructor implicitly, so the status fields keep whatever
     * defaults it sets.
     */
    public ServiceEvent(List<IntervalMessageBean> data) {
        this.data = data;
    }

    public ServiceEvent(boolean isSuccess, List<IntervalMessageBean> data) {
        super(isSuccess);
        this.data = data;
    }

    /**
     * Leaves data null, so callers of getData must handle null after this constructor.
     */
    public ServiceEvent(boolean isSuccess, String msg) {
        super(isSuccess, msg);
    }

    public List<IntervalMessageBean> getData() {
        return data;
    }

    public void setData(List<IntervalMessageBean> data) {
        this.data = data;
    }
}
