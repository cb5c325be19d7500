/*
 * Event that carries the outcome of setting or clearing the gesture lock.
 * DPLockFragment.finishWith posts it with that outcome, and the no-argument constructor leaves the
 * flag to BaseEvent.
 */
package com.eltario.base.ilink.activity.lock.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 设置或关闭手势密码的结果，LockSettingActivity 关闭时未成功则发出 false。
 */
public class GestureLockEvent extends BaseEvent {

    public GestureLockEvent() {
    }

    public GestureLockEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
