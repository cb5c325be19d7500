/*
 * Holds three strings, action, b_id and b_type, readable through getters, with no setters or
 * constructor to fill them.
 */
package com.eltario.baseabilitysdk.db.dbmanager;

/**
 * IM 业务通知消息的业务数据
 */
public class NotificationMsgModel {
    private String action;
    private String b_id;
    private String b_type;

    public String getAction() {
        return action;
    }

    public String getB_id() {
        return b_id;
    }

    public String getB_type() {
        return b_type;
    }
}
