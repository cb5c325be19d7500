/*
 * Adds to BaseCallBack a doSuccess method that is handed a List of ShareFromPersonEntity as its
 * successful result, delivered as a single list.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareFromPersonEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface QueryShareFromCallback extends BaseCallBack{
    void doSuccess(List<ShareFromPersonEntity> list);
}
