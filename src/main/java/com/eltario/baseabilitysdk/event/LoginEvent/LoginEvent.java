/*
 * Carries a UserInfoModel and the inherited success flag, with a separate constructor that carries
 * a message instead of a user.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class LoginEvent extends BaseEvent {
    private UserInfoModel user;
    public LoginEvent(UserInfoModel user, boolean isSuccess) {
        this.user = user;
        this.isSuccess = isSuccess;
    }
    /**
     * On this path user stays null and only isSuccess and mMsg are filled, so callers of getUser
     * must check for null.
     */
    public LoginEvent(boolean isSuccess,String msg) {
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
