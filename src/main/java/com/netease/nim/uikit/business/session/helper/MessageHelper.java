/*
 * Reads and writes one key of a message's local extension map. A write persists the whole message
 * to the local store.
 */
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息本地扩展字段的读写（写入后保存到本地消息库）
 */
public class MessageHelper {
    private static final MessageHelper instance = new MessageHelper();

    public static MessageHelper getInstance() {
        return instance;
    }

    public static Object getIMMessageLocalExtension(String key, IMMessage message) {
        Map<String, Object> extension = message.getLocalExtension();
        // A message with no local extension reads as null for any key.
        return extension == null ? null : extension.get(key);
    }

    public static void setIMMessageLocalExtension(String key, Object value, IMMessage message) {
        Map<String, Object> extension = message.getLocalExtension();
        // The existing map is copied rather than changed in place; the updated copy is then set
        // back on the message.
        Map<String, Object> updated = extension == null ? new HashMap<String, Object>() : new HashMap<>(extension);
        updated.put(key, value);
        message.setLocalExtension(updated);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
