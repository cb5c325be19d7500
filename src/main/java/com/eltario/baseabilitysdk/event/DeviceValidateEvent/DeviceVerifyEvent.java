/*
 * Event with a success flag and an optional message; the one-argument constructor leaves the
 * inherited mMsg untouched.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class DeviceVerifyEvent extends BaseEvent {

    public DeviceVerifyEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
    public DeviceVerifyEvent(boolean isSuccess,String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg=mMsg;
    }
}
