/*
 * Event carrying a public isSuccess result flag that is declared in this class and set once by its
 * constructor.
 */
package com.eltario.base.ilink.activity.schedule.share.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 更新分享资源状态监听
 */
public class UpdateShareSourceEvent extends BaseEvent {
    public boolean isSuccess ;

    public UpdateShareSourceEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
