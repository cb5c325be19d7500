/*
 * Event that signals the outcome of a link operation through the inherited isSuccess flag.
 */
package com.eltario.baseabilitysdk.event.message;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class LinkEvent extends BaseEvent {
    public LinkEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
