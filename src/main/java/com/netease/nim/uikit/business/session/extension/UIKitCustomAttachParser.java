/*
 * Turns a custom message's JSON string into an attachment object by reading its type code,
 * choosing the matching CustomAttachment subclass, and letting that subclass read the data object.
 * packData builds the same two-key shape for sending.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器，只需要实现MsgAttachmentParser接口的parse方法，parse方法是一个json串，如果转为json对象，数据类型如下：
 * {
 *      "type":1, // 指明了这条消息的类型
 *      "data":{  // 指明了这条消息的内容
 *          "xxx":"yyy"
 *          ...
 *      }
 * }
 *
 */
public class UIKitCustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * 重写了parse方法，可以自定义消息附件的格式
     */
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // 缺少 type 字段时抛出异常，返回 null
            int type = object.getInteger(KEY_TYPE).intValue();
            // data may be absent; getJSONObject then returns null and fromJson skips parsing.
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case CustomAttachmentType.QuickReply:
                    attachment = new QuickReplyAttachment();
                    break;
                case 23:
                    attachment = new GroupPermissionAttachment();
                    break;
                // Every code other than 6, 20 and 23 goes to DefaultCustomAttachment.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        // This is null when the JSON is invalid or lacks type, but an exception inside fromJson
        // still returns the attachment already created.
        return attachment;
    }

    /**
     * 打包的JSON格式，和上面parse的json对应
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null payload, as from RedPacketOpenedAttachment, leaves out the data key entirely.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
