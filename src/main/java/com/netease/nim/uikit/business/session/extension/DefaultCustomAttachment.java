/*
 * Keeps the JSON of an unrecognised custom attachment (type 0), so packData returns the same
 * object that parseData received. Before any parse, packData returns null.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 不认识的自定义消息：原样保留其数据
 */
public class DefaultCustomAttachment extends CustomAttachment {
    private JSONObject data;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
