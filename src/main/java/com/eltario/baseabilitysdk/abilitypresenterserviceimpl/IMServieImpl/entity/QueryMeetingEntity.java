/*
 * Holds one meeting's query result: ids, name, status, type, start and end times, length,
 * participant count, initiator and an extend string. Every member is a plain get/set pair except
 * the length, which is stored as the raw string but read back as a long. The class implements
 * Serializable, so an instance can be passed through Java serialization as a whole.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 描述：会议室查询
 */
public class QueryMeetingEntity implements Serializable {

    private String meeting_id;
    private String im_meeting_id;
    private String meeting_name;
    private int meeting_status;
    private int meeting_type;
    private String start_time;
    private String end_time;
    /**
     * Stored exactly as received. Only the getter converts it, so toString still shows the raw
     * text.
     */
    private String meeting_length;
    /**
     * A string here, while QueryAllPaticipantsDetailInfoEntity keeps join_num as an int.
     */
    private String join_num;
    private String initiator_user_code;
    private String initiator_accid;
    private String extend;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public int getMeeting_status() {
        return meeting_status;
    }

    public void setMeeting_status(int meeting_status) {
        this.meeting_status = meeting_status;
    }

    public int getMeeting_type() {
        return meeting_type;
    }

    public void setMeeting_type(int meeting_type) {
        this.meeting_type = meeting_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * TextUtils.isEmpty turns a null or empty value into 0. Otherwise Long.valueOf parses it, so
     * "3600" gives 3600. Text such as "12.5" or " 60" throws NumberFormatException instead of
     * falling back to 0. The getter returns long while the setter takes a String, so the pair does
     * not round-trip by type.
     */
    public long getMeeting_length() {
        return TextUtils.isEmpty(meeting_length) ? 0 : Long.valueOf(meeting_length);
    }

    /**
     * Accepts any string. No check that it is numeric happens until getMeeting_length is called.
     */
    public void setMeeting_length(String meeting_length) {
        this.meeting_length = meeting_length;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public String getInitiator_user_code() {
        return initiator_user_code;
    }

    public void setInitiator_user_code(String initiator_user_code) {
        this.initiator_user_code = initiator_user_code;
    }

    public String getInitiator_accid() {
        return initiator_accid;
    }

    public void setInitiator_accid(String initiator_accid) {
        this.initiator_accid = initiator_accid;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Prints meeting_length as the stored string, not the parsed number, so an unparseable value
     * still logs without throwing.
     */
    @Override
    public String toString() {
        return "QueryMeetingEntity{" +
                "meeting_id='" + meeting_id + '\'' +
                ", im_meeting_id='" + im_meeting_id + '\'' +
                ", meeting_name='" + meeting_name + '\'' +
                ", meeting_status=" + meeting_status +
                ", meeting_type=" + meeting_type +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", meeting_length='" + meeting_length + '\'' +
                ", join_num='" + join_num + '\'' +
                ", initiator_user_code='" + initiator_user_code + '\'' +
                ", initiator_accid='" + initiator_accid + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
