/*
 * Adds to BaseCallBack a doSuccess that receives JoinPersonInfoModel entries. Each entry holds a
 * person status, its description, a count and a list of DepartmentModel persons.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface GetJoinPersonInfoCallBack extends BaseCallBack{
    void doSuccess(List<JoinPersonInfoModel> list);
}
