/*
 * Keeps the attachment's JSON data whole: parseData stores the object it gets and packData returns
 * that same object, so every field passes through unchanged.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发消息：会话名、被转发消息的文件地址与摘要，原样保存 data
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data;

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        // Returns null until parseData has run.
        return data;
    }
}
