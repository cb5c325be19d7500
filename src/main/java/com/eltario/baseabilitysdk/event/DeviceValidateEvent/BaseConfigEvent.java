/*
 * Event with a success flag and, from the second constructor, a message; both go into inherited
 * BaseEvent fields.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class BaseConfigEvent extends BaseEvent {
    public BaseConfigEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public BaseConfigEvent(boolean isSuccess, String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }
}
