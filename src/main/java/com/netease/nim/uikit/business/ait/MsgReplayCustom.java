/*
 * Serializable holder tying a session, identified by an ID and a numeric type, to a parent message
 * ID and an origin message ID. The constructor sets all four fields at once, and each can then be
 * read or replaced on its own. No value is checked, so any of the String fields may hold null.
 */
package com.netease.nim.uikit.business.ait;

import java.io.Serializable;

//IM 自定义 消息 回执实体类
public class MsgReplayCustom implements Serializable {
    private String SessionID;

    private int SessionType ;

    private String ParentMsgID;

    private String orginMsgID;

    public MsgReplayCustom(String sessionID, int sessionType, String parentMsgID, String orginMsgID) {
        SessionID = sessionID;
        SessionType = sessionType;
        ParentMsgID = parentMsgID;
        this.orginMsgID = orginMsgID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public int getSessionType() {
        return SessionType;
    }

    public void setSessionType(int sessionType) {
        SessionType = sessionType;
    }

    public String getParentMsgID() {
        return ParentMsgID;
    }

    public void setParentMsgID(String parentMsgID) {
        ParentMsgID = parentMsgID;
    }

    public String getOrginMsgID() {
        return orginMsgID;
    }

    public void setOrginMsgID(String orginMsgID) {
        this.orginMsgID = orginMsgID;
    }
}
