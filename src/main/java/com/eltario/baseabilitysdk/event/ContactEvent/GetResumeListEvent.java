/*
 * Event carrying a resume lookup result: a success flag and message in the inherited fields plus
 * one UserResumeInfoModel.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserResumeInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class GetResumeListEvent extends BaseEvent {
    /**
     * Stored exactly as passed to the constructor, with no null check, so getUserResumeInfoModel
     * can return null.
     */
    private UserResumeInfoModel userResumeInfoModel;

    public GetResumeListEvent(boolean isSuccess, String mMsg, UserResumeInfoModel userResumeInfoModel) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.userResumeInfoModel = userResumeInfoModel;
    }

    public UserResumeInfoModel getUserResumeInfoModel() {
        return userResumeInfoModel;
    }

    public void setUserResumeInfoModel(UserResumeInfoModel userResumeInfoModel) {
        this.userResumeInfoModel = userResumeInfoModel;
    }
}
