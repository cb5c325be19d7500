/*
 * Adds to BaseCallBack a doSuccess that receives RepeatDefault entries, each carrying
 * repeat_rules, repeat_flag and repeat_rule_desc as strings.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDefault;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface RepeatDefaultCallback extends BaseCallBack{
    void doSuccess(List<RepeatDefault> list);
}
