/*
 * Event whose constructor sets isSuccess, a field not declared here and so inherited from
 * BaseEvent.
 */
package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 日历查看状态更新监听
 */
public class ScheduleSlideDrawerEvent extends BaseEvent {
    public ScheduleSlideDrawerEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
