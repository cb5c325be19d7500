/*
 * Marker attachment of type 6 with no payload: parseData ignores the data and packData returns
 * null, so the sent JSON is just {"type":6}.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包被领取时通知消息
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
