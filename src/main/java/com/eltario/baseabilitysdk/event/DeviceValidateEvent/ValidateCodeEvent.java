/*
 * Event with a success flag and a message, both stored in inherited BaseEvent fields.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class ValidateCodeEvent extends BaseEvent {

    public ValidateCodeEvent(boolean isSuccess, String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }
}
