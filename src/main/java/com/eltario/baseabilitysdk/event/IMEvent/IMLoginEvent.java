/*
 * Carries only an outcome: the constructor sets the isSuccess flag inherited from BaseEvent and
 * sets no message.
 */
package com.eltario.baseabilitysdk.event.IMEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * IM登录成功或失败，可向适当界面应用采取相应的操作
 */
public class IMLoginEvent extends BaseEvent {
    public IMLoginEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
