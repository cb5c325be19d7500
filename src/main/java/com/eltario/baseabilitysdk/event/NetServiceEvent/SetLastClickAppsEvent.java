/*
 * Carries only a success flag and message, stored in the inherited BaseEvent fields, and adds no
 * data of its own.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class SetLastClickAppsEvent extends BaseEvent {
    public SetLastClickAppsEvent(boolean isSuccess, String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }
}
