/*
 * Event carrying the message that is being replied to.
 */
package com.netease.nim.uikit.business.events;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 回复某条消息：携带被回复的消息
 */
public class MsgReplayEvent extends BaseEvent {
    /**
     * The message replied to, fixed at construction.
     */
    private final IMMessage message;

    public MsgReplayEvent(IMMessage message) {
        super(true);
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
