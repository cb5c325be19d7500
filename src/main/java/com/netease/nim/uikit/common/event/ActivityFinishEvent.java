/*
 * Event carrying only a success flag, stored in the inherited isSuccess field.
 */
package com.netease.nim.uikit.common.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class ActivityFinishEvent extends BaseEvent {

    public ActivityFinishEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
