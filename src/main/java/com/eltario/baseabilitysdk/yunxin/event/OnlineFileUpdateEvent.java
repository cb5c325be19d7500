package com.eltario.baseabilitysdk.yunxin.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 文件更新接收到事件
 */

public class OnlineFileUpdateEvent extends BaseEvent{

    private String MSG_IDSERVER;
    private String FILE_NAME;
    private String FROM_ACCOUNT;
    private String FROM_NICK;
    private String account;
    private int sessionTypeEnum;


    public String getMSG_IDSERVER() {
        return MSG_IDSERVER;
    }

    public void setMSG_IDSERVER(String MSG_IDSERVER) {
        this.MSG_IDSERVER = MSG_IDSERVER;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getFROM_ACCOUNT() {
        return FROM_ACCOUNT;
    }

    public void setFROM_ACCOUNT(String FROM_ACCOUNT) {
        this.FROM_ACCOUNT = FROM_ACCOUNT;
    }

    public String getFROM_NICK() {
        return FROM_NICK;
    }

    public void setFROM_NICK(String FROM_NICK) {
        this.FROM_NICK = FROM_NICK;
    }

    public OnlineFileUpdateEvent(String msgIdServer, String fileName, String fromAccount, String fromNick) {
        super();
        this.MSG_IDSERVER = msgIdServer;
        this.FILE_NAME = fileName;
        this.FROM_ACCOUNT = fromAccount;
        this.FROM_NICK = fromNick;
    }

    public OnlineFileUpdateEvent(){

    }

    public OnlineFileUpdateEvent(String msgIdServer, String fileName, String fromAccount, String fromNick, String account, int sessionTypeEnum) {
        super();
        this.MSG_IDSERVER = msgIdServer;
        this.FILE_NAME = fileName;
        this.FROM_ACCOUNT = fromAccount;
        this.FROM_NICK = fromNick;
        this.account = account;
        this.sessionTypeEnum = sessionTypeEnum;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getSessionTypeEnum() {
        return sessionTypeEnum;
    }

    public void setSessionTypeEnum(int sessionTypeEnum) {
        this.sessionTypeEnum = sessionTypeEnum;
    }
}
