package com.eltario.base.ilink.activity.lock.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 手势密码设置未完成时，安全设置页的开关应回到的状态（isSuccess 为开）。
 */
public class GestureLockNosuccessEvent extends BaseEvent {
}
