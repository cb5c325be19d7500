/*
 * Builds meeting control payloads and sends them as NIM peer-to-peer custom notifications with
 * push turned on. Each message comes in two forms: the plain variants build a small JSONObject in
 * the static json field, and the "...Type" variants change the CommonNotificaitonModule singleton
 * and send all of it through CustomNotificaitonResolver.objMeetingStateData2JSON. The Type
 * variants therefore depend on state left in the singleton by earlier calls and by received
 * payloads, and each one changes that state for later sends. Every path ends in
 * sendCustomNotification.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import android.util.Log;

import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.teamavchat.activity.ContactLocalMeeting;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat_Meeting 消息广播类
 */

public class CustomNotificationSendManager {
    /**
     * Used only by the log in sendCustomNotificationSilenceCallBackType.
     */
    private static final String TAG = "CustomNSendManager";

    public static CustomNotificationSendManager customNotificationSendManager;

    /**
     * Each call creates a new instance and stores it in the static field; every sending method is
     * static and needs no instance.
     */
    public static CustomNotificationSendManager getInstance() {
        return customNotificationSendManager = new CustomNotificationSendManager();
    }

    /**
     * Gives the display name for the push text, or the raw account when the SDK returns no user
     * info for it.
     */
    private static String getEmceeName(String emceeAccount) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(emceeAccount);
        return userInfo != null ? userInfo.getName() : emceeAccount;
    }


    /**
     * Shared by the plain variants, each of which assigns a fresh object here before filling it;
     * the Type variants declare a local json that hides this field.
     */
    private static JSONObject json;

    /**
     * 定义自定义消息通知
     */
    public static void sendCustomNotification(String receiverID, JSONObject json, String msg) {
        //定义自定义消息设置通知（enablePush是否推送，true为推送消息，false为不推送）
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Push, no sender nickname in the push, and a count against the receiver's unread total.
        config.enablePush = true;
        config.enablePushNick = false;
        config.enableUnreadCount = true;
        //创建自定义通知对象
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(receiverID);
        notification.setSessionType(SessionTypeEnum.P2P);
        // The sender is always the current kit account, whatever receiverID is.
        notification.setFromAccount(AVChatKit.getAccount());//这里表明是谁发的消息
        //这里，content字段要填入我们想发送的自定义消息，是一个JSON类型字符串（String）
        notification.setContent(json.toString());
        notification.setConfig(config);
        // With false, offline receivers also get the notification later, not only online ones.
        notification.setSendToOnlineUserOnly(false);//是否只有在线用户才能收到，如果设置只发在线用户，那么离线用户就不会收到通知
        // Push text: the invite methods pass "<name> 邀请您参会", and every other caller passes an
        // empty string.
        notification.setApnsText(msg);

        // The send is asynchronous and its return value is not used, so a failed delivery is not
        // reported here.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * 第一次发送自定义消息创建json
     */
    public static void sendCustomNotificationMeetingInvite(long chatId, String receiverID, String roomID, String teamID, String emceeAccount, ArrayList<String> members) {
        json = new JSONObject();
        try {
            // Every plain variant writes "id" as the constant string "1".
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue());
            json.put("CHATID", chatId);
            //判断是音频还是视频会议（1为音频，2为视频）
            if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 1) {
                json.put("MEDIATYPE", NOTIFICATIONkey.MediaType.AUDIO.getValue());
            } else if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 2) {
                json.put("MEDIATYPE", NOTIFICATIONkey.MediaType.VIDEO.getValue());
            } else {
                json.put("MEDIATYPE", NOTIFICATIONkey.MediaType.UNKNOWN.getValue());
            }
            json.put("ROOMID", roomID);
            json.put("TEAMID", teamID);
            json.put("COMINGACCOUNT", AVChatKit.getAccount());
            json.put("MEETINGNAME", MeetingContact.getInstance().getMeetingName());
            //判断是否需要邀请其它人成员
            if (members != null && members.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String string : members) {
                    jsonArray.put(string);
                }
                jsonArray.put(AVChatKit.getAccount());
                json.put("MEMBERS", jsonArray);
            } else {
                json.put("MEMBERS", "");
            }
            //判断是不是自己是不是主讲人
            if (emceeAccount.equals(AVChatKit.getAccount())) {
                json.put("EMCEEACCOUNT", AVChatKit.getAccount());
            } else {
                json.put("EMCEEACCOUNT", emceeAccount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String name = getEmceeName(emceeAccount);
        sendCustomNotification(receiverID, json, name + " 邀请您参会");
    }

    /**
     * 第一次发送自定义消息创建自定类型
     */
    public static void sendCustomNotificationMeetingInviteType(
            String receiverID, String emceeAccount, ArrayList<String> members) {
        // Only the type, media type and members are set here; chat, room, team and meeting ids and
        // the emcee come from whatever the singleton already holds.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue());
        CommonNotificaitonModule.getInstance().setMediaType(ContactLocalMeeting.getInstance().getAvChatType().getValue());
        //判断是否需要邀请其它人成员
        if (members != null && members.size() > 0) {
            // Unlike the plain invite, the own account is not appended, and an empty or null list
            // gives an empty array rather than a string.
            JSONArray jsonArray = new JSONArray();
            for (String string : members) {
                jsonArray.put(string);
            }
            CommonNotificaitonModule.getInstance().setMembers(jsonArray);
        } else {
            CommonNotificaitonModule.getInstance().setMembers(new JSONArray());
        }
        String name = getEmceeName(emceeAccount);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), name + " 邀请您参会");
    }

    /**
     * 第二次发送自定义消息结束会议
     */
    public static void sendCustomNotificationEndMeetingType(String receiverID) {
        // The log is written before anything is sent.
        Log.i("ENDING_MEETING", "ENDING_MEETING333" + receiverID);

        // Only the type changes, so the EXTAND left by an earlier Type call is sent again with
        // this end notice.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue());
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }


    /**
     * 第二次发送自定义消息结束会议,创建json
     */
    public static void sendCustomNotificationEndMeeting(String receiverID, String roomID, String teamID) {
        // Carries only id, type, room and team; the receiver's other fields come out empty when it
        // reads this with initMeetingStateData.
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue());
            json.put("ROOMID", roomID);
            json.put("TEAMID", teamID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息踢人出会,创建json
     */
    public static void sendCustomNotificationRemoveOfMeeting(String receiverID, String roomID, String teamID) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue());
            json.put("ROOMID", roomID);
            json.put("TEAMID", teamID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息踢人出会,创建自定类型
     */
    public static void sendCustomNotificationRemoveOfMeetingType(String receiverID) {
        // REMOVE_ACCOUNT is the receiver itself, so the removed user learns its own account from
        // EXTAND.
        JSONObject json = new JSONObject();
        try {
            json.put("REMOVE_ACCOUNT", receiverID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 发送自定义消息锁定会议,创建json
     */
    public static void sendCustomNotificationLockMeeting(String receiverID, String roomID, String teamID, boolean isLock) {
        // LOCKMEETING is a boolean at the top level here, while the Type variant puts a
        // caller-given string inside EXTAND.
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.LOCKMEETING.getValue());
            json.put("ROOMID", roomID);
            json.put("TEAMID", teamID);
            json.put("LOCKMEETING", isLock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息锁定会议,创建自定类型
     */
    public static void sendCustomNotificationLockMeetingType(String receiverID, String Lock) {
        JSONObject json = new JSONObject();
        try {
            json.put("LOCKMEETING", Lock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the whole EXTAND object, dropping keys that earlier Type calls put there.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.LOCKMEETING.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 发送自定义消息拒绝会议,创建json
     */
    public static void sendCustomNotificationRefuseInvite(String receiverID, String roomID, String teamID) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue());
            json.put("ROOMID", roomID);
            json.put("TEAMID", teamID);
            // Names the refusing user, which is always the current account.
            json.put("COMINGACCOUNT", AVChatKit.getAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息拒绝会议,创建自定类型
     */
    public static void sendCustomNotificationRefuseInviteType(String receiverID) {
        // Sends the singleton's current room, team and meeting fields with only the type changed
        // to refuse.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue());
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 发送自定义消息全体静音
     */
    public static void sendCustomNotificationAllSilent(String receiverID, int isAllSilent) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.ALLSILENT.getValue());
            // EXTAND is a bare int here; the receiver's optJSONObject("EXTAND") yields null for
            // it, unlike the nested object sent by sendCustomNotificationAllSilentType.
            json.put("EXTAND", isAllSilent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息全体静音
     */
    public static void sendCustomNotificationAllSilentType(String receiverID, int isAllSilent) {
        JSONObject json = new JSONObject();
        try {
            // The flag is nested under EXTAND_ALLSILENCE inside EXTAND.
            json.put("EXTAND_ALLSILENCE", isAllSilent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.ALLSILENT.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 发送自定义消息单方静音
     * extand mute等于false表示不静音，mute等于true表示静音
     */
    public static void sendCustomNotificationOneSilent(String receiverID, String muteAccount, String extand, String meetingId) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.ONESILENT.getValue());
            json.put("MUTEACCOUNT", muteAccount);
            // extand is the string form of the mute flag, per the comment above: "true" to mute,
            // "false" to unmute.
            json.put("EXTAND", extand);
            json.put("MEETINGID", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义类型单方静音
     * extand mute等于false表示不静音，mute等于true表示静音
     */
    public static void sendCustomNotificationOneSilentType(String receiverID, String account, String extand) {
        JSONObject json = new JSONObject();
        try {
            // Same EXTAND keys as sendCustomNotificationSilenceCallBackType; only the notification
            // type tells the two apart.
            json.put("EXTAND_SILENCE", extand);
            json.put("SILENCE_ACCOUNT", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.ONESILENT.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 发送自定义消息设置别人为主讲人
     */
    public static void sendCustomNotificationSetOneAsEmcee(String receiverID, String setting) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.TRANSFEREMCEE.getValue());
            // The new emcee goes in the top-level EMCEEACCOUNT key.
            json.put("EMCEEACCOUNT", setting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 发送自定义消息设置别人为主讲人,创建自定类型
     */
    public static void sendCustomNotificationSetOneAsEmceeType(String receiverID, String account) {
        JSONObject json = new JSONObject();
        try {
            // In the Type form the new emcee is inside EXTAND under OACCOUNT, while the
            // singleton's own EMCEEACCOUNT is sent unchanged.
            json.put("OACCOUNT", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.TRANSFEREMCEE.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }


    /**
     * 开启关闭摄像头
     */
    public static void sendCustomNotificationCamareOpenOrClose(String receiverID, String account, boolean isOpen) {
        json = new JSONObject();
        try {
            json.put("id", "1");
            json.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.CAMERAOPENORCLOSE.getValue());
            // EMCEEACCOUNT holds the account whose camera changed, not necessarily the emcee;
            // EXTAND holds the boolean state.
            json.put("EMCEEACCOUNT", account);
            json.put("EXTAND", isOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomNotification(receiverID, json, "");
    }

    /**
     * 开启关闭摄像头，创建自定类型
     */
    public static void sendCustomNotificationCamareOpenOrCloseType(String receiverID, String account, String extand) {
        JSONObject json = new JSONObject();
        try {
            // The camera state is the caller's string, nested with the account inside EXTAND.
            json.put("EXTAND_CAMERA", extand);
            json.put("CAMERA_ACCOUNT", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.CAMERAOPENORCLOSE.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 回调当前静音状态状态
     * extand mute等于false表示不静音，mute等于true表示静音
     */
    public static void sendCustomNotificationSilenceCallBackType(String receiverID, String SilenceAccount, String extand) {
        JSONObject json = new JSONObject();
        try {
            json.put("SILENCE_ACCOUNT", SilenceAccount);
            json.put("EXTAND_SILENCE", extand);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Answers with the mute state under the SILENCECALLBACK type, with the same EXTAND shape
        // as the one-user mute request.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.SILENCECALLBACK.getValue());
        CommonNotificaitonModule.getInstance().setExtand(json);
        Log.i(TAG, "sendCustomNotificationSilenceCallBackType:ReceiverID:" + receiverID + "----" + CommonNotificaitonModule.getInstance().toString());
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 多端同步进入会议
     */
    public static void sendCustomNotificationMultiPortEnterMeeting(String receiverID) {
        // Sends the full current singleton state with the CALLERACKSYNC type; nothing else is
        // changed first.
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue());
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }

    /**
     * 当前用户忙
     */
    public static void sendCustomNotificationBusy(String receiverID, String meetingId, String roomId) {
        CommonNotificaitonModule.getInstance().setNotificationType(NOTIFICATIONkey.NotificationType.BUSY.getValue());
        // The meeting and room ids stay in the singleton after this, so later Type sends carry
        // them too.
        CommonNotificaitonModule.getInstance().setMEETINGID(meetingId);
        CommonNotificaitonModule.getInstance().setRoomID(roomId);
        sendCustomNotification(receiverID, CustomNotificaitonResolver.objMeetingStateData2JSON(CommonNotificaitonModule.getInstance()), "");
    }
}
