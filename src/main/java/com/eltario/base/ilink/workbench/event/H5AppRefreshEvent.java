/*
 * Event object whose only content is the success flag handed to the BaseEvent constructor.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 下拉刷新应用列表
 */
public class H5AppRefreshEvent extends BaseEvent {
    public H5AppRefreshEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
