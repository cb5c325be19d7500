/*
 * Adds to BaseCallBack a doSuccess method that is handed a List of ShareToPersonEntity as its
 * successful result, delivered as a single list.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareToPersonEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface QueryShareToCallback extends BaseCallBack{
    void doSuccess(List<ShareToPersonEntity> sharePersonEntities);
}
