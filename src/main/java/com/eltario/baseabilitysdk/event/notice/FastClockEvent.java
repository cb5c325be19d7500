/*
 * Event that reports a quick clock-in result in the inherited isSuccess flag, together with an
 * integer clockin_flag.
 */
package com.eltario.baseabilitysdk.event.notice;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 快捷打卡
 *
 */

public class FastClockEvent extends BaseEvent {
    /**
     * Stored exactly as passed, since neither the constructor nor the setter checks its range.
     */
    private int clockin_flag;
    public FastClockEvent(boolean isSuccess, int clockin_flag){
       this.isSuccess=isSuccess;
       this.clockin_flag=clockin_flag;
    }

    public int getClockin_flag() {
        return clockin_flag;
    }

    public void setClockin_flag(int clockin_flag) {
        this.clockin_flag = clockin_flag;
    }
}
