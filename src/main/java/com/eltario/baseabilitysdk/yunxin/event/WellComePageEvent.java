package com.eltario.baseabilitysdk.yunxin.event;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WellComePageEvent  extends BaseEvent {

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }


    public WellComePageEvent(IMMessage message)
    {
        this.message = message;
    }
}
