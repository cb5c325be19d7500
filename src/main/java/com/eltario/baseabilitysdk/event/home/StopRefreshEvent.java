/*
 * Event that tells listeners to stop refreshing, with the outcome kept in the inherited isSuccess
 * flag.
 */
package com.eltario.baseabilitysdk.event.home;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class StopRefreshEvent extends BaseEvent {
    public StopRefreshEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
