/*
 * Burn-after-reading message that reuses the SDK file attachment fields path, md5, url and size.
 * The JSON constructor loads those fields from a payload. toJson writes them back, wrapped by
 * CustomAttachParser.packData with type 2.
 */
package com.eltario.android.im.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * @describe： 阅后即焚消息
 */

public class SnapChatAttachment extends FileAttachment {
    private static final String KEY_SIZE = "size";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_PATH = "path";

    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject object) {
        super();
        load(object);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path is included only when not sending, so a sent message carries url,
            // size and md5 but no local file path.
            if (!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }

            // md5 is omitted when empty, while url and size are always written.
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }

            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(2, data);
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // A missing size becomes 0, while path, md5 and url become null when their keys are
        // absent.
        if (!data.containsKey(KEY_SIZE)) {
            size = 0;
        } else {
            size = data.getLong(KEY_SIZE).longValue();
        }
    }
}
