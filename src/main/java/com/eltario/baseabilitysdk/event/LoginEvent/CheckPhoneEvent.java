/*
 * Reports a phone check through the inherited isSuccess flag, with the accompanying message kept
 * in mMsg.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 检测手机号是否存在
 */

public class CheckPhoneEvent extends BaseEvent {
    public CheckPhoneEvent(boolean isSuccess, String msg){
        this.isSuccess = isSuccess;
        this.mMsg = msg;
    }
}
