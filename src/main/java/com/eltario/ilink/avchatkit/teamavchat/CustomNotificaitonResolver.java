/*
 * Converts meeting notification payloads between JSONObject and the shared
 * CommonNotificaitonModule singleton. initMeetingStateData copies a received payload into the
 * singleton, and objMeetingStateData2JSON turns a module back into a payload with the same key
 * names. The senders build their outgoing content with the second method, so both sides agree on
 * one set of keys.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;

import org.json.JSONObject;

/**
 * Chat_Meeting 解析自定义通知
 */

public class CustomNotificaitonResolver {

    /**
     * Fills the shared CommonNotificaitonModule singleton from a received payload. Every field is
     * set; a missing key leaves its field empty (null or 0) instead of keeping what the singleton
     * held before.
     */
    public static void initMeetingStateData(JSONObject json){
        // The catch takes any Exception: a failure part way leaves the fields set before it
        // updated and the rest unchanged, and nothing is returned to the caller.
        try {
            CommonNotificaitonModule meetingStateData = CommonNotificaitonModule.getInstance();
            meetingStateData.setId(json.optString("id", null));
            meetingStateData.setNotificationType(json.optInt("NOTIFICATIONTYPE"));
            meetingStateData.setChatID(json.optString("CHATID", null));
            meetingStateData.setMediaType(json.optInt("MEDIATYPE"));
            meetingStateData.setRoomID(json.optString("ROOMID", null));
            meetingStateData.setTeamID(json.optString("TEAMID", null));
            meetingStateData.setMeetingName(json.optString("MEETINGNAME", null));
            meetingStateData.setMEETINGID(json.optString("MEETINGID", null));
            // optJSONArray gives null when MEMBERS is missing or is not an array, for example the
            // empty string that sendCustomNotificationMeetingInvite writes when it has no members.
            meetingStateData.setMembers(json.optJSONArray("MEMBERS"));
            meetingStateData.setEmceeAccount(json.optString("EMCEEACCOUNT", null));
            meetingStateData.setMeetingEntrance(json.optInt("MEETINGENTRANCE"));
            meetingStateData.setExtand(json.optJSONObject("EXTAND"));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so null string, array or
     * object fields are left out of the result, while int fields are always written, as 0 when
     * unset. On a failure the partly filled object is still returned.
     */
    public static JSONObject objMeetingStateData2JSON(CommonNotificaitonModule model){
        JSONObject json = new JSONObject();
        try{
            json.put("id",model.getId());
            json.put("NOTIFICATIONTYPE",model.getNotificationType());
            json.put("CHATID",model.getChatID());
            json.put("MEDIATYPE",model.getMediaType());
            json.put("ROOMID",model.getRoomID());
            json.put("TEAMID",model.getTeamID());
            json.put("MEETINGNAME",model.getMeetingName());
            json.put("MEETINGID",model.getMEETINGID());
            json.put("MEMBERS",model.getMembers());
            json.put("EMCEEACCOUNT",model.getEmceeAccount());
            json.put("MEETINGENTRANCE",model.getMeetingEntrance());
            json.put("EXTAND",model.getExtand());
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }




}
