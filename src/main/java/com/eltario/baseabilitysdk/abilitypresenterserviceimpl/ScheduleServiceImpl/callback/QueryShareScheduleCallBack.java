/*
 * Adds to BaseCallBack a doSuccess that receives DayScheduleModel entries, the same day-grouped
 * shape that QueryScheduleCallBack delivers.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface QueryShareScheduleCallBack extends BaseCallBack{
    void doSuccess(List<DayScheduleModel> list);
}
