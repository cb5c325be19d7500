package com.eltario.baseabilitysdk.yunxin.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 所有刷新最近列表EVENT
 */
public class AllFreshRecencontactEvent extends BaseEvent{
    private String sessionID;//会话ID 可以是消息session ID
    private boolean openOrClose;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public boolean isOpenOrClose() {
        return openOrClose;
    }

    public void setOpenOrClose(boolean openOrClose) {
        this.openOrClose = openOrClose;
    }


    public AllFreshRecencontactEvent(boolean sticky,String contactID,boolean openOrClose) {
        super(sticky);
        this.sessionID=contactID;
        this.openOrClose=openOrClose;
    }

}
