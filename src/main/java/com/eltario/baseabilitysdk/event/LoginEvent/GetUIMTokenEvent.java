/*
 * Wraps a UserInfoModel with the inherited success flag, using one constructor for the
 * user-bearing result and another for a message-only result.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class GetUIMTokenEvent extends BaseEvent {
    private UserInfoModel user;
    public GetUIMTokenEvent(UserInfoModel user, boolean isSuccess) {
        this.user = user;
        this.isSuccess = isSuccess;
    }
    /**
     * Message-only path: user is never assigned, so getUser returns null for events built this
     * way.
     */
    public GetUIMTokenEvent(boolean isSuccess,String msg) {
        this.isSuccess = isSuccess;
        this.mMsg = msg;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }
}
