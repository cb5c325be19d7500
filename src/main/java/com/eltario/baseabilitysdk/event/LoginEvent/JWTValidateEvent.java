/*
 * Reports an outcome through the inherited isSuccess flag only; no message is set.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * jwt验证成功或失败，可向适当界面应用采取相应的操作
 */
public class JWTValidateEvent extends BaseEvent {
    public JWTValidateEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
