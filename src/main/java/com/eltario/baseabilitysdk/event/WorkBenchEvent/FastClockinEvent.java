/*
 * Event that carries only a quick clock-in success flag, stored in the inherited isSuccess field.
 */
package com.eltario.baseabilitysdk.event.WorkBenchEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 快捷打卡
 */

public class FastClockinEvent  extends BaseEvent {

    public FastClockinEvent(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
}
