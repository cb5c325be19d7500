/*
 * Event holding one IMMessage, given at construction and replaceable through the setter; it adds
 * nothing else to BaseEvent.
 */
package com.netease.nim.uikit.common.event;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NeefFreshMessageItemEvent extends BaseEvent {

    private IMMessage message;

    public NeefFreshMessageItemEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
