/*
 * Callback with two outcomes: dosuccess receives a pId string, and doFailed receives a message.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

public interface CreateScheduleCallBack {
    void dosuccess(String pId);
    void doFailed(String message);
}
