/*
 * Fallback attachment that keeps an unrecognized payload's data as JSON text and parses it again
 * when sending. It reports type 0, so toJson writes type 0 whatever the incoming type was, and
 * packData returns null when content can't be parsed.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        try {
            return JSONObject.parseObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    public String getContent() {
        return content;
    }
}
