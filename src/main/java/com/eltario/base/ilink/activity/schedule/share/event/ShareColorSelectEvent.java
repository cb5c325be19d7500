/*
 * Event carrying one public success flag, set in the constructor and read directly by whoever
 * receives it.
 */
package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 分享类型颜色选择状态监听
 */
public class ShareColorSelectEvent  extends BaseEvent {

    public boolean success ;

    public ShareColorSelectEvent(boolean success) {
        this.success = success;
    }
}
