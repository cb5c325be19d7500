/*
 * Carries a success flag and a code string that has no setter, so it stays fixed after
 * construction.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class VCodeEvent extends BaseEvent {
    private String v_code;

    public VCodeEvent(boolean isSuccess, String v_code) {
        this.isSuccess = isSuccess;
        this.v_code = v_code;
    }

    public String getV_code() {
        return v_code;
    }
}
