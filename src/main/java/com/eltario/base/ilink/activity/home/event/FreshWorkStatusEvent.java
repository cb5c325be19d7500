/*
 * Event whose constructor flag is passed unchanged to BaseEvent.
 */
package com.eltario.base.ilink.activity.home.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 侧边栏刷新工作状态（消息页点头像打开侧边栏时发出）。
 */
public class FreshWorkStatusEvent extends BaseEvent {

    public FreshWorkStatusEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
