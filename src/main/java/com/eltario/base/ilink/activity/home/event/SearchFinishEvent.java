/*
 * Event that carries only the success flag, passed straight to BaseEvent.
 */
package com.eltario.base.ilink.activity.home.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 全局搜索全部结束；isSuccess 为有结果，否则显示空页。
 */
public class SearchFinishEvent extends BaseEvent {

    public SearchFinishEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
