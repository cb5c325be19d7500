/*
 * Carries only the success flag, which it passes to BaseEvent.
 */
package com.eltario.base.ilink.activity.message.model;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 推送到达后通知页面刷新。
 */
public class RefreshEvent extends BaseEvent {
    public RefreshEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
