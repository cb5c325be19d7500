/*
 * Describes a meeting to start: its audio or video type as a string, which kind of meeting it is,
 * its name, member accounts and the IM session id. It implements Serializable, and every field is
 * a String or an ArrayList of Strings, so the whole object can be serialized.
 */
package com.eltario.ilink.avchatkit.teamavchat.module;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingParams implements  Serializable{
    /**
     * Values for startMeetingType. They are mutable statics, not constants.
     */
    public  static  String  MULTI_MEETING_TYPE = "MULTI_MEETING_TYPE";// 多人会议
    public  static  String SINGLE_MEETING_TYPE = "SINGLE_MEETING_TYPE";
    public  static  String  JOIN_APPOINTMENTMEETING_TYPE = "JOIN_APPOINTMENTMEETING_TYPE";

    private  String  avchattype;// 音频、视频 video、audio
    private  String  startMeetingType;//发起会议类型 多人会议、单人会议
    /**
     * Starts as "", so getMeetingName and getImMeetingID return empty rather than null until set.
     * avchattype, startMeetingType and accounts start as null.
     */
    private  String meetingName = "";
    private ArrayList<String> accounts;
    private String  imMeetingID = "";//IM的sessionID


    public String getAvchattype() {
        return avchattype;
    }

    public void setAvchattype(String avchattype) {
        this.avchattype = avchattype;
    }

    public String getStartMeetingType() {
        return startMeetingType;
    }

    public void setStartMeetingType(String startMeetingType) {
        this.startMeetingType = startMeetingType;
    }

    public ArrayList<String> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<String> accounts) {
        this.accounts = accounts;
    }

    public String getImMeetingID() {
        return imMeetingID;
    }

    public void setImMeetingID(String imMeetingID) {
        this.imMeetingID = imMeetingID;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    @Override
    public String toString() {
        // Prints only the two type fields; the name, accounts and session id are left out.
        return "MeetingParams{" +
                "avchattype='" + avchattype + '\'' +
                ", startMeetingType='" + startMeetingType + '\'' +
                '}';
    }
}
