/*
 * A schedule invitation notice. It holds the schedule id, titles, start and end times, the address
 * and some schedule settings, all kept as strings or ints. Access is uneven: some fields have both
 * accessors, schedule_accept has only a getter, and four fields have only setters.
 */
package com.eltario.baseabilitysdk.entity.notice;

/**
 * 日程邀请通知
 */
public class AcceptSchedule {
    private String p_id;//日程id
    private String title;
    private String notice_title;
    /**
     * Start and end times are unparsed strings, so comparing or formatting them is left to the
     * caller.
     */
    private String start_time;
    private String end_time;
    private String address;
    /**
     * This field and the three after schedule_accept have setters but no getters. Once set, their
     * values can be read only by reflection, for example when the object is serialized.
     */
    private String opertype;
    /**
     * There is no setter, so this value comes only from the parser.
     */
    private String schedule_accept;
    /**
     * These two are primitive ints, so they read as 0 when they are unset.
     */
    private int schedule_flag;
    private int schedule_type;
    private String repeat_rule_desc;

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOpertype(String opertype) {
        this.opertype = opertype;
    }

    public String getSchedule_accept() {
        return schedule_accept;
    }

    public void setSchedule_flag(int schedule_flag) {
        this.schedule_flag = schedule_flag;
    }

    public void setSchedule_type(int schedule_type) {
        this.schedule_type = schedule_type;
    }

    public void setRepeat_rule_desc(String repeat_rule_desc) {
        this.repeat_rule_desc = repeat_rule_desc;
    }
}
