package com.eltario.base.ilink.activity.todocenter.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class FreshTodoNumEvent extends BaseEvent {
    /**
     * 刷新数据
     */
    public FreshTodoNumEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
