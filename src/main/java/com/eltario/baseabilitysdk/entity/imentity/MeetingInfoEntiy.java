package com.eltario.baseabilitysdk.entity.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MeetingInfoEntiy {
    @Id(autoincrement = true)
    private Long id;//本地id标识，主键

    private String chatID;//会议chatid

    private int mediaType;//会议类型

    private String roomID;//会议室id

    private String teamID;//群chatid

    private String meetingName;//会议名称

    private String emceeAccount;//主持人账号

    private int meetingEntrance;//会议入口（1会议发起、0邀请加入）

    private String extand;//扩展字段

    @Generated(hash = 1976031637)
    public MeetingInfoEntiy(Long id, String chatID, int mediaType, String roomID,
                            String teamID, String meetingName, String emceeAccount,
                            int meetingEntrance, String extand) {
        this.id = id;
        this.chatID = chatID;
        this.mediaType = mediaType;
        this.roomID = roomID;
        this.teamID = teamID;
        this.meetingName = meetingName;
        this.emceeAccount = emceeAccount;
        this.meetingEntrance = meetingEntrance;
        this.extand = extand;
    }

    @Generated(hash = 104885428)
    public MeetingInfoEntiy() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getEmceeAccount() {
        return emceeAccount;
    }

    public void setEmceeAccount(String emceeAccount) {
        this.emceeAccount = emceeAccount;
    }

    public int getMeetingEntrance() {
        return meetingEntrance;
    }

    public void setMeetingEntrance(int meetingEntrance) {
        this.meetingEntrance = meetingEntrance;
    }

    public String getExtand() {
        return extand;
    }

    public void setExtand(String extand) {
        this.extand = extand;
    }
}
