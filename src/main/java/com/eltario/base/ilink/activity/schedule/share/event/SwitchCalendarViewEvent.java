/*
 * Event carrying an int viewState picked by the sender. Nothing here gives particular values a
 * meaning or checks their range.
 */
package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 切换日历展示变化 View显示
 */
public class SwitchCalendarViewEvent  extends BaseEvent {

    public int viewState ;



    public SwitchCalendarViewEvent(int viewState)
    {
        this.viewState = viewState;

    }
}
