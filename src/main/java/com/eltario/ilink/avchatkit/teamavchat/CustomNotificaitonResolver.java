package com.eltario.ilink.avchatkit.teamavchat;

import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;

import org.json.JSONObject;

/**
 * Chat_Meeting 解析自定义通知
 */

public class CustomNotificaitonResolver {

    /**
     * Fills the shared CommonNotificaitonModule singleton from a received payload. Keys are read
     * in order, and the first missing or mistyped key throws and ends the copy. Fields before it
     * are updated; later fields keep whatever the singleton held before.
     */
    public static void initMeetingStateData(JSONObject json){
        try {
            CommonNotificaitonModule meetingStateData = CommonNotificaitonModule.getInstance();
            meetingStateData.setId(json.getString("id"));
            meetingStateData.setNotificationType(json.getInt("NOTIFICATIONTYPE"));
            meetingStateData.setChatID(json.getString("CHATID"));
            meetingStateData.setMediaType(json.getInt("MEDIATYPE"));
            meetingStateData.setRoomID(json.getString("ROOMID"));
            meetingStateData.setTeamID(json.getString("TEAMID"));
            meetingStateData.setMeetingName(json.getString("MEETINGNAME"));
            meetingStateData.setMEETINGID(json.getString("MEETINGID"));
            meetingStateData.setMembers(json.getJSONArray("MEMBERS"));
            meetingStateData.setEmceeAccount(json.getString("EMCEEACCOUNT"));
            meetingStateData.setMeetingEntrance(json.getInt("MEETINGENTRANCE"));
            meetingStateData.setExtand(json.getJSONObject("EXTAND"));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the wire form of the model using the same key names initMeetingStateData reads, so a
     * sent payload can be parsed back. With org.json, put with a null value removes the key, so
     * unset fields are left out instead of sent as null.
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
