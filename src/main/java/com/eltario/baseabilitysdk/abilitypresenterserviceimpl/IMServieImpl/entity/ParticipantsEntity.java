/*
 * Holds one meeting participant: meeting and user ids, name, status, join time, image and
 * initiator flag, with get/set pairs and a toString for logging.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

public class ParticipantsEntity {

    private String meeting_id;
    private String user_code;
    private String user_name;
    /**
     * Status is an int, and this class does not interpret its values.
     */
    private int user_status;
    /**
     * Join time stays a string; no date parsing or format check happens here.
     */
    private String join_time;
    private String user_img;
    /**
     * The initiator flag is an int rather than a boolean, and it reads as 0 when never set.
     */
    private int is_initiator;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public int getIs_initiator() {
        return is_initiator;
    }

    public void setIs_initiator(int is_initiator) {
        this.is_initiator = is_initiator;
    }

    /**
     * Lists every field by name and quotes the string ones, so a null string prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "ParticipantsEntity{" +
                "meeting_id='" + meeting_id + '\'' +
                ", user_code='" + user_code + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_status=" + user_status +
                ", join_time='" + join_time + '\'' +
                ", user_img='" + user_img + '\'' +
                ", is_initiator=" + is_initiator +
                '}';
    }
}
