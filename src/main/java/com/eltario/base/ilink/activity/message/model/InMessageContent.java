/*
 * Adds no state of its own; the constructor passes the success flag straight to
 * InMessageContentEvent.
 */
package com.eltario.base.ilink.activity.message.model;

import com.eltario.baseabilitysdk.event.AliPushEvent.InMessageContentEvent;

/**
 * 收到推送或新消息，消息列表需要刷新（同 InMessageContentEvent）。
 */
public class InMessageContent extends InMessageContentEvent {
    public InMessageContent(boolean isSuccess) {
        super(isSuccess);
    }
}
