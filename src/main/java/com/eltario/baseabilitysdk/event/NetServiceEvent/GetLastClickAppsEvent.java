/*
 * Reports the outcome of a lookup as a success flag and message, kept in the inherited BaseEvent
 * fields, plus a list of H5AppModel entries.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class GetLastClickAppsEvent extends BaseEvent {

    /**
     * The empty default is overwritten by the constructor, so passing null leaves this null.
     */
    private List<H5AppModel> list=new ArrayList<>();

    public GetLastClickAppsEvent(boolean isSuccess, String mMsg,List<H5AppModel> data) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.list=data;
    }

    public List<H5AppModel> getList() {
        return list;
    }

    public void setList(List<H5AppModel> list) {
        this.list = list;
    }
}
