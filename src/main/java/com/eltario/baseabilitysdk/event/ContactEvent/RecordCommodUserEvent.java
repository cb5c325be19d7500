/*
 * Event holding only a success flag and a message, both stored in the inherited BaseEvent fields.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class RecordCommodUserEvent extends BaseEvent {

    public RecordCommodUserEvent(boolean isSuccess, String mMsg) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
    }

}
