/*
 * Pairs one H5AppModel with the success flag and message stored in the inherited BaseEvent fields;
 * the model stays null unless the caller passes one or later calls the setter.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class GetRecommenedForYouEvent extends BaseEvent {
    private H5AppModel h5AppModel;
    public GetRecommenedForYouEvent(H5AppModel h5AppModel,boolean isSuccess, String mMsg) {
        this.h5AppModel = h5AppModel;
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }

    public H5AppModel getH5AppModel() {
        return h5AppModel;
    }

    public void setH5AppModel(H5AppModel h5AppModel) {
        this.h5AppModel = h5AppModel;
    }
}
