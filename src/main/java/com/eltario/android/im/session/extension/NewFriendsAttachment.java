/*
 * Marker attachment for type 34 (newfriends): parseData ignores its input and packData returns
 * null, so toJson writes {"type":34}.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 新的朋友消息
 */

public class NewFriendsAttachment extends CustomAttachment {
    public NewFriendsAttachment() {
        super(CustomAttachmentType.newfriends);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
