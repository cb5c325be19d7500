package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 切换视图时让目标视图（1 列表，2 日，3 月）翻到同一天
 */
public class ScrollCalendarViewEvent extends BaseEvent {
    public int year;
    public int month;
    public int day;
    private int viewState;

    public ScrollCalendarViewEvent(int year, int month, int day, int viewState) {
        super(true);
        this.year = year;
        this.month = month;
        this.day = day;
        this.viewState = viewState;
    }

    public int getViewState() {
        return viewState;
    }
}
