/*
 * Event that requests a move to the schedule list, with the outcome in the inherited isSuccess
 * flag.
 */
package com.eltario.baseabilitysdk.event.notice;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 跳转 日程列表
 */
public class ToScheduleEvent extends BaseEvent {
    public ToScheduleEvent(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
}
