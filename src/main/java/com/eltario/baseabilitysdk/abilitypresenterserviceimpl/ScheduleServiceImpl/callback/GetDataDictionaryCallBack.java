/*
 * Callback with two outcomes: doSuccess receives a list of RemindDataEntity, each of which groups
 * DataInfoEntity items under one data_type. doFailed receives a message string.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RemindDataEntity;

import java.util.List;

public interface GetDataDictionaryCallBack {
    void doSuccess(List<RemindDataEntity> list);
    void doFailed(String message);
}
