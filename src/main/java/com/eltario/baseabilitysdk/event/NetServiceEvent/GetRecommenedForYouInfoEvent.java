/*
 * Wraps a list of RecommededForYouModel entries with a success flag and message kept in the
 * inherited BaseEvent fields.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.RecommededForYouModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class GetRecommenedForYouInfoEvent extends BaseEvent {
    /**
     * The constructor replaces this empty list, so getList returns whatever was passed, including
     * null.
     */
    private List<RecommededForYouModel> list = new ArrayList<>();

    public GetRecommenedForYouInfoEvent(List<RecommededForYouModel> list, boolean isSuccess, String mMsg) {
        this.list = list;
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }

    public List<RecommededForYouModel> getList() {
        return list;
    }

    public void setList(List<RecommededForYouModel> list) {
        this.list = list;
    }
}
