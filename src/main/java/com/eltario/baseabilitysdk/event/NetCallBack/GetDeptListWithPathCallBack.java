/*
 * Callback whose doSuccess receives an OrgPathModel alongside a DepartmentModel list; its failure
 * method is named doFailed, not doFail, unlike GetDeptListCallBack.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathModel;

import java.util.List;

public interface GetDeptListWithPathCallBack {
    void doSuccess(OrgPathModel orgPath, List<DepartmentModel> depts);
    void doFailed(String msg);
}
