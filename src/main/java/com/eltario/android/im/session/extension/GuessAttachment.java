/*
 * Carries one integer, value, in the attachment's JSON data; parseData reads it and packData
 * writes it back under the same key.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * "猜拳"消息：data.value 为 1 石头、2 剪刀、3 布
 */
public class GuessAttachment extends CustomAttachment {

    private int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue yields 0 when the key is missing, which is none of 1 to 3.
        value = data.getIntValue("value");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value);
        return data;
    }
}
