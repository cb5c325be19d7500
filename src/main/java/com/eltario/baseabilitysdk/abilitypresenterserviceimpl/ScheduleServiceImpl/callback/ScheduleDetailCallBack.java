/*
 * Adds to BaseCallBack a doSuccess that receives one ScheduleDetailModel rather than a list,
 * unlike the other schedule callbacks.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

public interface ScheduleDetailCallBack extends BaseCallBack {
    void doSuccess(ScheduleDetailModel model);
}
