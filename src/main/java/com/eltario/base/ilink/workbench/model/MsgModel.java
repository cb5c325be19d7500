/*
 * Mutable holder for one chat message with a head-image string and text content. The no-argument
 * constructor leaves both null, and the one-argument constructor sets only content.
 */
package com.eltario.base.ilink.workbench.model;

public class MsgModel {
    private String headImg;
    private String content;

    public MsgModel() {
    }

    public MsgModel(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }
}
