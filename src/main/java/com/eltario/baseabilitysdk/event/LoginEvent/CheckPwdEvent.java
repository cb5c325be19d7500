/*
 * Holds an outcome as the inherited isSuccess flag and a message string in the inherited mMsg
 * field.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class CheckPwdEvent extends BaseEvent {
    public CheckPwdEvent(boolean isSuccess,String msg){
        this.isSuccess = isSuccess;
        this.mMsg = msg;
    }
}
