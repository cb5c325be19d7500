/*
 * Event whose public isShowMySchedule flag, set by the constructor, says whether the user's own
 * schedule should be shown.
 */
package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 个人日程颜色选择状态监听
 */
public class MyColorSelectEvent extends BaseEvent {
    public boolean isShowMySchedule ;

    public MyColorSelectEvent(boolean isShowMySchedule) {
        this.isShowMySchedule = isShowMySchedule;
    }
}
