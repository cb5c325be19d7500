/*
 * Event carrying work status results: a success flag and message in the inherited fields plus a
 * list of WorkStatusModel.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.WorkStatusModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class GetWorkStatusEvent extends BaseEvent {
    /**
     * The sole constructor always replaces this empty default, so the passed list, null included,
     * is what getList returns.
     */
    private List<WorkStatusModel> list = new ArrayList<>();

    public GetWorkStatusEvent(boolean isSuccess, String mMsg, List<WorkStatusModel> list) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.list = list;
    }

    public List<WorkStatusModel> getList() {
        return list;
    }

    public void setList(List<WorkStatusModel> list) {
        this.list = list;
    }
}
