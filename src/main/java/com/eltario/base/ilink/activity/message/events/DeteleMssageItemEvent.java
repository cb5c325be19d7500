/*
 * Event object holding one RecentContact by reference. The constructor sets it and the setter
 * replaces it, with no null check in either, and the getter returns that same instance unchanged.
 */
package com.eltario.base.ilink.activity.message.events;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DeteleMssageItemEvent extends BaseEvent {

    private RecentContact intervalMessageBean;

    public DeteleMssageItemEvent(RecentContact intervalMessageBean) {
        this.intervalMessageBean = intervalMessageBean;
    }

    public RecentContact getIntervalMessageBean() {
        return intervalMessageBean;
    }

    public void setIntervalMessageBean(RecentContact intervalMessageBean) {
        this.intervalMessageBean = intervalMessageBean;
    }
}
