/*
 * Carries a cloud-document edit notice as four strings: the server message id, the file name, and
 * the sender's account and nickname. parseData and packData use the same four upper-case keys. An
 * object produced by packData and read back by parseData therefore yields the same values. Unlike
 * most attachments in this package, the fields are read straight from the payload rather than
 * through a CustomMessageResolver.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * @describe： “云文档修改” 状态消息
 */

public class OnlineFileUpdateAttachment extends CustomAttachment {

    private String MSG_IDSERVER;
    private String FILE_NAME;
    private String FROM_ACCOUNT;
    private String FROM_NICK;
    public OnlineFileUpdateAttachment() {
        super(CustomAttachmentType.updateOnlineFile);
    }

    @Override
    protected void parseData(com.alibaba.fastjson.JSONObject data) {
        // Accepts both a {"data": {...}} envelope and a bare object. No null check comes first, so
        // a null payload throws a NullPointerException here.
        if (data.containsKey("data")){
            data=data.getJSONObject("data");
        }
        // Each key is read only when present, so an absent key leaves its field at its previous
        // value rather than overwriting it with null.
        if (data.containsKey("MSG_IDSERVER")){
            MSG_IDSERVER=data.getString("MSG_IDSERVER");
        }
        if (data.containsKey("FILE_NAME")){
            FILE_NAME=data.getString("FILE_NAME");
        }
        if (data.containsKey("FROM_ACCOUNT")){
            FROM_ACCOUNT=data.getString("FROM_ACCOUNT");
        }
        if (data.containsKey("FROM_NICK")){
            FROM_NICK=data.getString("FROM_NICK");
        }
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        // Writes the bare object without a "data" envelope, which parseData accepts directly.
        com.alibaba.fastjson.JSONObject data=new com.alibaba.fastjson.JSONObject();
        data.put("MSG_IDSERVER",MSG_IDSERVER);
        data.put("FILE_NAME",FILE_NAME);
        data.put("FROM_ACCOUNT",FROM_ACCOUNT);
        data.put("FROM_NICK",FROM_NICK);
        return data;
    }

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

    @Override
    public String toString() {
        return "OnlineFileUpdateAttachment{" +
                "MSG_IDSERVER='" + MSG_IDSERVER + '\'' +
                ", FILE_NAME='" + FILE_NAME + '\'' +
                ", FROM_ACCOUNT='" + FROM_ACCOUNT + '\'' +
                ", FROM_NICK='" + FROM_NICK + '\'' +
                '}';
    }
}
