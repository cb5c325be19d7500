/*
 * Callback for a lookup by phone: doSuccess receives a list of EmployeeModel, and doFail receives
 * an error message.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;

import java.util.List;

/**
 * 包　　名：com.eltario.baseabilitysdk.event.ContactEvent
 */
public interface GetUserInfoByPhoneCallBack {
    void doSuccess(List<EmployeeModel> list);

    void doFail(String msg);
}
