/*
 * Carries a UserInfoModel together with the inherited success flag and message, all three set by
 * its one constructor.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class CheckSessionEvent  extends BaseEvent{
    private UserInfoModel user;

    /**
     * Unlike events with separate success and failure constructors, this one always takes user,
     * flag and message, so a failed result can still hold a user.
     */
    public CheckSessionEvent(UserInfoModel user, boolean success,String msg) {
        this.user = user;
        isSuccess = success;
        this.mMsg = msg;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }
}
