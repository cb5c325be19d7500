/*
 * Base event payload holding a success flag and a message. Both fields are protected so subclasses
 * assign them directly. The no-argument constructor leaves isSuccess false and mMsg null.
 */
package com.eltario.baseabilitysdk.event;

/**
* EventBus传输Model类
**/
public class BaseEvent {
    protected boolean isSuccess;
    protected String mMsg;

    public BaseEvent() {
    }

    public BaseEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public BaseEvent(boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        mMsg = msg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
