/*
 * Holds one shared set of call notification fields (type, chat target, media type, room, team,
 * meeting, members and an extension object) behind a lazily created, process-wide instance. Code
 * fills it through the setters and reads it elsewhere through getInstance, so all callers see the
 * same values until clear is called. After clear, the next getInstance builds a fresh object with
 * id "99", int fields at 0 and other references null. The setters store values as given, with no
 * checks.
 */
package com.eltario.ilink.avchatkit.teamavchat.module;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述： 公共的通知类，发起通知，加入通知，拒绝接听通知
 */

public class CommonNotificaitonModule {
    /**
     * Reset to "99" whenever a new instance is created, including after clear.
     */
    private String id="99"; // 标志字段
    /**
     * An int field starts at 0, so an unset type reads as the 0 code.
     */
    private int notificationType; //通知类型，0：拒绝接听，1：加入会议
    private String chatID;    //单人时是账号，群组时是TeamId
    /**
     * LaunchMeetingParams.getIntByAVChatType produces this same 1/0 coding from an AVChatType.
     */
    private int mediaType;  //音频视频类型,视频：1 ， 音频：0
    private String roomID; //房间号
    private String teamID; //群
    private String meetingName;
    private String MEETINGID; //imsdk里的sessionID
    private JSONArray members;
    private  String emceeAccount;
    private  int meetingEntrance;//会议的入口：标识是不是从云信插进入的 0：不是，1：是

    private JSONObject extand; //扩展字段

    /**
     * Null until the first getInstance call, and again after clear.
     */
    private static CommonNotificaitonModule commonNotificaitonModule;

    public static CommonNotificaitonModule getInstance() {
        // The outer check skips the lock once the instance exists. The inner check keeps two
        // threads that both saw null from each creating an instance.
        if (commonNotificaitonModule == null) {

            synchronized (CommonNotificaitonModule.class) {

                if (commonNotificaitonModule == null) {

                    commonNotificaitonModule = new CommonNotificaitonModule();
                }
            }
        }
        return commonNotificaitonModule;
    }

    /**
     * Later getInstance calls get a new, empty instance; callers that still hold the old reference
     * keep reading its values.
     */
    public  static  void  clear(){
        commonNotificaitonModule = null;
    }

    public String  getId() {
        return id;
    }

    public void  setId(String id){
        this.id =id;
    }


    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public JSONArray getMembers() {
        return members;
    }

    public void setMembers(JSONArray members) {
        this.members = members;
    }

    public String getEmceeAccount() { return emceeAccount; }

    public void setEmceeAccount(String emceeAccount) { this.emceeAccount = emceeAccount; }

    public int getMeetingEntrance() {
        return meetingEntrance;
    }

    public void setMeetingEntrance(int meetingEntrance) {
        this.meetingEntrance = meetingEntrance;
    }

    public JSONObject getExtand() {
        return extand;
    }

    public void setExtand(JSONObject extand) {
        this.extand = extand;
    }

    public String getMEETINGID() {
        return MEETINGID;
    }

    public void setMEETINGID(String MEETINGID) {
        this.MEETINGID = MEETINGID;
    }

    @Override
    public String toString() {
        // Prints every field, including the members and extension JSON, for logging.
        return "CommonNotificaitonModule{" +
                "id='" + id + '\'' +
                ", notificationType=" + notificationType +
                ", chatID='" + chatID + '\'' +
                ", mediaType=" + mediaType +
                ", roomID='" + roomID + '\'' +
                ", teamID='" + teamID + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", MEETINGID='" + MEETINGID + '\'' +
                ", members=" + members +
                ", emceeAccount='" + emceeAccount + '\'' +
                ", meetingEntrance=" + meetingEntrance +
                ", extand=" + extand +
                '}';
    }
}
