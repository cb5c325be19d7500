/*
 * Bundles a success flag and message, written to the inherited BaseEvent fields, with a list of
 * H5AppModel entries; the list reference is stored as passed, so null reaches getData unchanged.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class WaitingCountEvent extends BaseEvent {

    private List<H5AppModel> data;

    public WaitingCountEvent(boolean isSuccess, String mMsg,List<H5AppModel> data) {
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
