package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * Carries a department list result. The success flag and message go to BaseEvent, and the
 * DepartmentModel list is stored without a copy, so receiver and sender share the same list.
 */
public class GetDeptListEvent extends BaseEvent {
    private List<DepartmentModel> list;

    public GetDeptListEvent(boolean isSuccess, String mMsg, List<DepartmentModel> list) {
        super(isSuccess, mMsg);
        this.list = list;
    }

    public List<DepartmentModel> getList() {
        return list;
    }
}
