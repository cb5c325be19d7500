package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * Carries a list of DepartmentModel nodes. The success flag and message go to BaseEvent, and the
 * list reference is kept as given without being copied, so both sides share one list.
 */
public class GetNearPersionEvent extends BaseEvent {
    private List<DepartmentModel> list;

    public GetNearPersionEvent(boolean isSuccess, String mMsg, List<DepartmentModel> list) {
        super(isSuccess, mMsg);
        this.list = list;
    }

    public List<DepartmentModel> getList() {
        return list;
    }
}
