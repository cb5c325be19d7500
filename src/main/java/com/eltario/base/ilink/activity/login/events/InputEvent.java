/*
 * Sticky event saying whether the current login input is complete enough to log in.
 */
package com.eltario.base.ilink.activity.login.events;

import com.eltario.baseabilitysdk.event.BaseEvent;

//输入是否合法的选择事件
public class InputEvent extends BaseEvent {
    public InputEvent(boolean isSuccess) {
        super.isSuccess = isSuccess;
    }
}
