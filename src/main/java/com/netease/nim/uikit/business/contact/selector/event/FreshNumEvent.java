/*
 * Carries a single success flag, stored in the inherited isSuccess field.
 */
package com.netease.nim.uikit.business.contact.selector.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class FreshNumEvent extends BaseEvent {
    public FreshNumEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
