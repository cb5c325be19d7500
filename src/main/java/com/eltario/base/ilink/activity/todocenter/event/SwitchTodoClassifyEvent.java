package com.eltario.base.ilink.activity.todocenter.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * Posted on classify switch; the current list reloads from page 1.
 */
public class SwitchTodoClassifyEvent extends BaseEvent {
    /**
     * 待办切换
     */
    public SwitchTodoClassifyEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
