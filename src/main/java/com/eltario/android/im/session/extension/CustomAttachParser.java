/*
 * Turns the JSON text of a custom message into a CustomAttachment, and builds that text when
 * sending. parse reads the envelope {"type":n,"data":{...}}, chooses the subclass from the type
 * code in CustomAttachmentType, and passes only the inner data object to its fromJson. An envelope
 * without a type key is accepted only when data.app_code is "RedPacket", which is read as
 * RedPacketBack (26). packData is the inverse: CustomAttachment.toJson calls it to pair a
 * subclass's type with that subclass's packData result.
 */
package com.eltario.android.im.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.session.extension.AVChat.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * These are the envelope keys. app_code is looked up inside the data object, not at the top
     * level.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    private static final String APP_CODE = "app_code";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        // Any exception, whether from parsing or from a subclass's parseData, is printed and
        // swallowed. If it happened before the switch, the method returns null; if it happened in
        // fromJson, it returns the created attachment with only some fields filled.
        try {
            JSONObject object = JSON.parseObject(json);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // 红包推送只有code，无type
            int type = 0;
            if (object.containsKey(KEY_TYPE)) {
                // getInteger returns a boxed value, so a "type" key holding null fails on unboxing
                // and parse returns null.
                type = object.getInteger(KEY_TYPE);
            } else {
                String appCode = "";
                // A missing data object throws here, so an envelope with neither type nor data
                // ends as null.
                if(data.containsKey(APP_CODE)){
                    appCode = data.getString(APP_CODE);
                }
                // TextUtils.equals is null-safe, so a null app_code takes the else branch. For
                // {"data":{"app_code":"RedPacket"}}, type becomes 26 and a RedPacketBackAttachment
                // is built.
                if(TextUtils.equals(appCode, "RedPacket")){
                    type = CustomAttachmentType.RedPacketBack;
                }else{
                    return null;
                }

            }


            // Each case maps one code to its subclass. Codes with no case, such as shareMeeting
            // (33), fall through to the default.
            switch (type) {
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet: //合并转发
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.AVChatMessageType:
                    attachment = new AVChatAttachment();
                    break;
                case CustomAttachmentType.CustomMessageType:
                    attachment = new NoWordsAttachment();
                    break;
                case CustomAttachmentType.TeamAnnounce:
                    attachment = new TeamAnnounceAttachment();
                    break;
                case CustomAttachmentType.clockInRemind:
                    attachment = new ClockInRemindAttachment();
                    break;
                case CustomAttachmentType.clockInWeekly:
                    attachment = new ClockInWeeklyAttachment();
                    break;
                case CustomAttachmentType.clockInAbnormal:
                    attachment = new ClockInAbnormalAttachment();
                    break;
                case CustomAttachmentType.groupPermission:
                    attachment = new GroupPermissionAttachment();
                    break;
                case CustomAttachmentType.todo:
                    attachment = new WorkNotifyAttachment();
                    break;
                case CustomAttachmentType.newfriends:
                    attachment = new NewFriendsAttachment();
                    break;
                case CustomAttachmentType.todo2:
                    attachment = new TodoP2PAttachment();
                    break;
                case CustomAttachmentType.zhibo:
                    attachment = new ZhiBoAttachment();
                    break;
                case CustomAttachmentType.scheduleMsgType:
                    attachment = new ScheduleMsgAttachment();
                    break;
                case CustomAttachmentType.newEmployeeHelper:
                    attachment = new NewEmployeeHelperAttachment();
                    break;
                case CustomAttachmentType.scheduleTipMsgType:
                    attachment = new ScheduleStatusTipAttachment();
                    break;
                case CustomAttachmentType.todoNum:
                    attachment = new TodoNumHelperAttachment();
                    break;
                case CustomAttachmentType.updateOnlineFile:
                    attachment = new OnlineFileUpdateAttachment();
                    break;
                case CustomAttachmentType.RedPacketBack:
                    attachment = new RedPacketBackAttachment();
                    break;
                case CustomAttachmentType.notifymsg:
                    attachment = new NotificationMsgAttachment();
                    break;
                case CustomAttachmentType.RTS:
                case CustomAttachmentType.SnapChat:
                // RTS, SnapChat and unknown codes keep the raw data through
                // DefaultCustomAttachment, which reports type 0 rather than the incoming code.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // When data is null, fromJson skips parseData and the attachment keeps its default
            // field values.
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    /**
     * Example: packData(25, {"a":1}) gives text whose type is 25 and whose data is {"a":1}, while
     * packData(20, null) gives {"type":20}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Leaving out a null data means the reader's parse hands null to fromJson, which then
        // skips parseData.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
