/*
 * Event holding just a success flag, written into the inherited isSuccess field.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class SetEnvConfigUpEvent extends BaseEvent {
    public SetEnvConfigUpEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
