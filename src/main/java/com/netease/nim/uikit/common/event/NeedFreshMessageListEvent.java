/*
 * Event carrying only a success flag, set into the inherited isSuccess field.
 */
package com.netease.nim.uikit.common.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class NeedFreshMessageListEvent extends BaseEvent {

    public NeedFreshMessageListEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
