/*
 * Maps the attachment data to two strings, catalog and chartlet; parseData and packData use the
 * same keys, so a parsed sticker packs back to the same pair.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息：贴图所在的目录（catalog）与贴图名（chartlet）
 */
public class StickerAttachment extends CustomAttachment {

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null for a missing key, and packData then puts that null back.
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
