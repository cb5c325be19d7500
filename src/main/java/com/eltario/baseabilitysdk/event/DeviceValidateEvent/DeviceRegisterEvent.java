/*
 * Event carrying only a success flag, kept in the inherited isSuccess field.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class DeviceRegisterEvent extends BaseEvent {

    public DeviceRegisterEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
