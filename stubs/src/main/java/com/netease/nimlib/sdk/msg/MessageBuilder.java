// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.io.File;
import java.util.Map;

/**
 * Each factory wraps its arguments in a new NimStore.Msg that carries the matching message type,
 * so a built message is a plain in-memory record.
 */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.tip, "", null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.image, "", new ImageAttachment(file, displayName));
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.file, "", new FileAttachment(file, displayName));
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude, double longitude, String address) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.location, "", new LocationAttachment(latitude, longitude, address));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, "", attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /**
     * This stub ignores target and params and passes a fixed false to RobotAttachment, whereas the
     * public SDK carries target and params into the robot attachment.
     */
    public static IMMessage createRobotMessage(String sessionId, SessionTypeEnum sessionType, String robotAccount, String text,
                                               String type, String content, String target, String params) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.robot, text, new RobotAttachment(robotAccount, false, type, content));
    }

    /** A message that only marks a place in a session, for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        NimStore.Msg msg = new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.undef, "", null);
        msg.time = time;
        return msg;
    }

    /** A copy of the message for another session; tips stay where they are (null). */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return null;
        }
        NimStore.Msg msg = new NimStore.Msg(sessionId, sessionType, message.getMsgType(), message.getContent(), message.getAttachment());
        Map<String, Object> remote = message.getRemoteExtension();
        msg.remoteExtension = remote;
        return msg;
    }
}
