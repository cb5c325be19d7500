/*
 * Event that carries one IMMessage beside the inherited BaseEvent fields; the message can be
 * replaced through the setter after construction.
 */
package com.netease.nim.uikit.common.event;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NeedRemoveMessageItemEvent extends BaseEvent {

    private IMMessage message;

    public NeedRemoveMessageItemEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
