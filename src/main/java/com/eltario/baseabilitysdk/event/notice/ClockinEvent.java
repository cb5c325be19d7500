/*
 * Event that reports a schedule clock-in result in the inherited isSuccess flag.
 */
package com.eltario.baseabilitysdk.event.notice;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 日程打卡
 *
 */

public class ClockinEvent  extends BaseEvent {
    public ClockinEvent(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
}
