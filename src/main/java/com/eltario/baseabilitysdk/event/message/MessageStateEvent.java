/*
 * An event whose only content is the success flag passed to BaseEvent.
 */
package com.eltario.baseabilitysdk.event.message;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 消息已读状态更新的结果。
 */
public class MessageStateEvent extends BaseEvent {
    public MessageStateEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
