package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * Carries banner results from one of two constructors: the list plus a success flag, or a success
 * flag plus a message. The second leaves data null, so callers must check for null before using
 * getData.
 */
public class BannerListEvent extends BaseEvent {
    private List<BannerModel> data;

    public BannerListEvent(List<BannerModel> data, boolean isSuccess) {
        super(isSuccess);
        this.data = data;
    }

    public BannerListEvent(boolean isSuccess, String mMsg) {
        super(isSuccess, mMsg);
    }

    public List<BannerModel> getData() {
        return data;
    }
}
