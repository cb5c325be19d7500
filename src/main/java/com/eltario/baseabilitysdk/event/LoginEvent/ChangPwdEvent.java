/*
 * Holds a result as the inherited isSuccess flag plus a message string stored in the inherited
 * mMsg field.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 修改密码成功或失败，可向适当界面应用采取相应的操作
 */
public class ChangPwdEvent extends BaseEvent {
    public ChangPwdEvent(boolean isSuccess, String msg){
        this.isSuccess = isSuccess;
        this.mMsg = msg;
    }
}
