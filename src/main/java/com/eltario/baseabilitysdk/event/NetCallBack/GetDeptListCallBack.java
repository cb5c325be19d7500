/*
 * Callback: doSuccess gets a list of DepartmentModel items, doFail a message.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.List;

public interface GetDeptListCallBack {
    void doSuccess(List<DepartmentModel> depts);
    void doFail(String msg);
}
