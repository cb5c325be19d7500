/*
 * Holds a list of H5AppModel entries along with the success flag and message set on the inherited
 * BaseEvent fields; the list is kept as passed and may be null.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class UserTodoInfoEvent extends BaseEvent {

    private List<H5AppModel> data;
    public UserTodoInfoEvent(boolean isSuccess, String mMsg,List<H5AppModel> data) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.data=data;
    }

    public List<H5AppModel> getData() {
        return data;
    }

    public void setData(List<H5AppModel> data) {
        this.data = data;
    }
}
