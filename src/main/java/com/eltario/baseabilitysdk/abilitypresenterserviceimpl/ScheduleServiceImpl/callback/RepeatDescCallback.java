/*
 * Adds to BaseCallBack a doSuccess that receives a list of RepeatDesc, each holding only a
 * rule_desc string.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDesc;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface RepeatDescCallback extends BaseCallBack{
    void doSuccess(List<RepeatDesc> list);
}
