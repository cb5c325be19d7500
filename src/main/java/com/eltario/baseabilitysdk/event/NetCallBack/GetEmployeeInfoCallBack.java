/*
 * Callback: doSuccess gets a list of EmployeeModel items, doFail a message string.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;

import java.util.List;

public interface GetEmployeeInfoCallBack {
    void doSuccess(List<EmployeeModel> models);
    void doFail(String msg);
}
