/*
 * Event whose only payload is the inherited isSuccess flag, taken from the constructor.
 */
package com.eltario.base.ilink.activity.message.events;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class SlideDrawerEvent extends BaseEvent {

    public SlideDrawerEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
