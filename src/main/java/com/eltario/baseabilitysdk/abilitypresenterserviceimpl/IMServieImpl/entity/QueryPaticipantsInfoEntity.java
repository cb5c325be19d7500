/*
 * Holds one participant's query result for a meeting: ids, name, status, join time, image,
 * initiator flag and join count, as plain get/set pairs.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * No toString is defined, so logging an instance prints the default Object form rather than these
 * fields.
 */
public class QueryPaticipantsInfoEntity {

    private String meeting_id;
    /**
     * Both a user code and an acc_id are carried, so the participant can be matched by either id.
     */
    private String user_code;
    private String acc_id;
    private String user_name;           // 人员名称
    /**
     * Status and the initiator flag are ints, and each reads as 0 when never set.
     */
    private int user_status;            // 人员状态
    /**
     * Join time is a single string, while join_times below counts entries; the two are set
     * independently.
     */
    private String join_time;           // 入会时间
    private String user_img;            // 人员头像地址
    private int is_initiator;           // 是否是发起者
    private int join_times;             // 入会次数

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

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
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

    public int getJoin_times() {
        return join_times;
    }

    public void setJoin_times(int join_times) {
        this.join_times = join_times;
    }
}
