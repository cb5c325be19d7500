/*
 * An event whose only content is the success flag passed to BaseEvent.
 */
package com.eltario.baseabilitysdk.event.AliPushEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 收到推送通知，消息列表需要刷新。
 */
public class InMessageContentEvent extends BaseEvent {
    public InMessageContentEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
