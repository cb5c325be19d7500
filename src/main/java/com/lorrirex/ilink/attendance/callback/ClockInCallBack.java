/*
 * Reports a clock-in outcome: success with no data, or a failure message.
 */
package com.lorrirex.ilink.attendance.callback;

public interface ClockInCallBack {
    void doSuccess();

    void doFailed(String errormsg);
}
