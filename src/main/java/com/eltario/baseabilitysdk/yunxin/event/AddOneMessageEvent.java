package com.eltario.baseabilitysdk.yunxin.event;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AddOneMessageEvent extends BaseEvent {

    IMMessage message;

    public AddOneMessageEvent(IMMessage message)
    {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
