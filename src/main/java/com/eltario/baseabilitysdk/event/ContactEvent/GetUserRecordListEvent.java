/*
 * Event carrying user record results: a success flag and message in the inherited fields plus a
 * list of UserRecordInfoModel.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class GetUserRecordListEvent extends BaseEvent {
    /**
     * The sole constructor always replaces this empty default, so getList returns exactly the list
     * passed in, null included.
     */
    private List<UserRecordInfoModel> list = new ArrayList<>();

    public GetUserRecordListEvent(boolean isSuccess, String mMsg, List<UserRecordInfoModel> list) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.list = list;
    }

    public List<UserRecordInfoModel> getList() {
        return list;
    }

    public void setList(List<UserRecordInfoModel> list) {
        this.list = list;
    }
}
