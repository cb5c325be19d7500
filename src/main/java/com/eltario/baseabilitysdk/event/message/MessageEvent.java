/*
 * Event that delivers either a list of message beans or a text message, each paired with its own
 * boolean flag, which is separate from the inherited isSuccess.
 */
package com.eltario.baseabilitysdk.event.message;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class MessageEvent extends BaseEvent {
    private List<ContentMessageBean> data;
    public boolean aBoolean;
    /**
     * This field hides the mMsg inherited from BaseEvent, and the overridden getter and setter
     * below read and write only this field, so the inherited one stays untouched.
     */
    private String mMsg;
    public MessageEvent (List<ContentMessageBean> data ,boolean aBoolean){
        this.data=data;
        this.aBoolean=aBoolean;
    }
    public MessageEvent(String mMsg ,boolean aBoolean){
        this.aBoolean=aBoolean;
        this.mMsg=mMsg;
    }

    public List<ContentMessageBean> getData() {
        return data;
    }

    public void setData(List<ContentMessageBean> data) {
        this.data = data;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    @Override
    public String getmMsg() {
        return mMsg;
    }

    @Override
    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
