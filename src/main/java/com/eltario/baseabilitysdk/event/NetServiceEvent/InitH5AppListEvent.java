/*
 * Carries either a list of H5AppModel entries with a success flag, or a success flag with a
 * message, using the inherited BaseEvent fields.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class InitH5AppListEvent extends BaseEvent {
    private List<H5AppModel> data;

    /**
     * Leaves mMsg unassigned here.
     */
    public InitH5AppListEvent(List<H5AppModel> data,boolean isSuccess) {
        this.data = data;
        this.isSuccess = isSuccess;
    }

    /**
     * Leaves data null, so readers of getData must check for null when this form is used.
     */
    public InitH5AppListEvent(boolean isSuccess, String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }

    public List<H5AppModel> getData() {
        return data;
    }

    public void setData(List<H5AppModel> data) {
        this.data = data;
    }
}
