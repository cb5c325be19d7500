/*
 * Callback: doSuccess receives a list of CurrentDeptModel items; doFail receives a message string.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.CurrentDeptModel;

import java.util.List;

public interface GetCurrentDeptCallBack {
    void doSuccess(List<CurrentDeptModel> depts);
    void doFail(String msg);
}
