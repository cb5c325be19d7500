/*
 * Event type that carries only the success flag passed to the BaseEvent constructor.
 */
package com.eltario.base.ilink.activity.home.slide;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class FreshCurrentTanentCodeEvent extends BaseEvent{
    public FreshCurrentTanentCodeEvent(boolean success) {
        super(success);
    }
}
