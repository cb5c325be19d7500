/*
 * Posted by DPLockFragment after each completed pattern on the unlock screen, through the utils
 * RxBus.
 */
package com.eltario.base.ilink.activity.lock.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 解锁页画出的手势与保存的手势是否一致。
 */
public class GestureLockInEvent extends BaseEvent {

    public GestureLockInEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
