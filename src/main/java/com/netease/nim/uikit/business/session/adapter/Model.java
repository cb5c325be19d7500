/*
 * Holds one row of the "received" responses for a message: an account id and display text, read
 * through getters only.
 */
package com.netease.nim.uikit.business.session.adapter;

/**
 * 消息"已收到"回应的一行：accid 为 "0" 时是添加按钮，否则 content 为 "[表情]名字,名字"
 */
public class Model {
    private String accid;
    private String content;

    public Model() {
    }

    public Model(String accid, String content) {
        this.accid = accid;
        this.content = content;
    }

    public String getAccid() {
        return accid;
    }

    public String getContent() {
        return content;
    }
}
