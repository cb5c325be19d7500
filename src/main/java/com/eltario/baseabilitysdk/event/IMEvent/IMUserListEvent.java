/*
 * Bundles a list of IMUserModel entries with the inherited isSuccess flag, so one object reports
 * both the outcome and the users returned.
 */
package com.eltario.baseabilitysdk.event.IMEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.IMServiceModel.IMUserModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class IMUserListEvent extends BaseEvent {
    private List<IMUserModel> imUserModelList;

    /**
     * The list reference is kept, not copied, so later changes the sender makes to that list show
     * through getImUserModelList.
     */
    public IMUserListEvent(List<IMUserModel> imUserModelList, boolean isSuccess) {
        this.imUserModelList = imUserModelList;
        this.isSuccess = isSuccess;
    }

    public List<IMUserModel> getImUserModelList() {
        return imUserModelList;
    }

    public void setImUserModelList(List<IMUserModel> imUserModelList) {
        this.imUserModelList = imUserModelList;
    }
}
