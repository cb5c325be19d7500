/*
 * Describes one schedule entry as carried inside DayScheduleModel. It holds identity, title, start
 * and end times as formatted strings, place, owner, status codes, sharing role and display fields.
 * No setter validates input. The int codes keep the meanings noted beside each field, and an unset
 * int reads as 0, which is itself a defined code for schedule_status, person_status and
 * share_role.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class ScheduleBean {

    private String p_id;
    private String schedule_id; // 日程编号
    private String app_id;  // 应用标识
    private String schedule_title; //日程标题
    /**
     * Times stay as text, so parsing needs a pattern that matches the noted format. Because every
     * part of that format is zero-padded, plain string comparison orders two times
     * chronologically.
     */
    private String start_time; //开始时间，格式yyyy-MM-dd HH:mm:ss
    private String end_time;   //结束时间，格式yyyy-MM-dd HH:mm:ss
    private String address; //地点
    private String description; // 该日程的描述
    /**
     * This is an int, not a boolean. Only 0 and 1 have a noted meaning, and other values are not
     * rejected.
     */
    private int is_allday; //是否为全天事件，0非全天1全天
    private String owner_name;
    private String owner_id;
    /**
     * An unset status reads as 0, which means the start time has not yet been reached.
     */
    private int schedule_status;  //日程状态（0,”时间未到”）,（1,”进行中”）,（2,”已结束”）,（3,”已取消”）
    private int is_owner; //发起人标识，0 否, 1是
    /**
     * The default 0 means not accepted, which is separate from 3, not yet handled.
     */
    private int person_status; //接受情况（0,”未接受”）,（1,”接受”）,（2,”拒绝”）,（3,”未处理”）
    /**
     * Only 3 marks local data. Any other value, including the default 0, counts as data returned
     * by the interface.
     */
    private int schedule_flag; //日程标识 （3,"本地数据"） 默认为接口返回数据
    private String im_meeting_id; //IM会议编号
    private String source_person_code;
    private String source_person_name;
    /**
     * The default 0 means no sharing, so a shared entry must have this set explicitly.
     */
    private int share_role; // 共享日程角色     0=无共享,1=查看,2=修改,3=删除
    private int color_index; // 日历名称或者共享日程人名称序号
    /**
     * This boolean is kept apart from the is_owner int, and nothing in this class keeps the two in
     * agreement.
     */
    private boolean my_schedule; // 日程是否属于自己

    public boolean isMy_schedule() {
        return my_schedule;
    }

    public void setMy_schedule(boolean my_schedule) {
        this.my_schedule = my_schedule;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSchedule_title() {
        return schedule_title;
    }

    public void setSchedule_title(String schedule_title) {
        this.schedule_title = schedule_title;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_allday() {
        return is_allday;
    }

    public void setIs_allday(int is_allday) {
        this.is_allday = is_allday;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getSchedule_status() {
        return schedule_status;
    }

    public void setSchedule_status(int schedule_status) {
        this.schedule_status = schedule_status;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getPerson_status() {
        return person_status;
    }

    public void setPerson_status(int person_status) {
        this.person_status = person_status;
    }

    public int getSchedule_flag() {
        return schedule_flag;
    }

    public void setSchedule_flag(int schedule_flag) {
        this.schedule_flag = schedule_flag;
    }

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }

    public String getSource_person_code() {
        return source_person_code;
    }

    public void setSource_person_code(String source_person_code) {
        this.source_person_code = source_person_code;
    }

    public String getSource_person_name() {
        return source_person_name;
    }

    public void setSource_person_name(String source_person_name) {
        this.source_person_name = source_person_name;
    }

    public int getShare_role() {
        return share_role;
    }

    public void setShare_role(int share_role) {
        this.share_role = share_role;
    }

    public int getColor_index() {
        return color_index;
    }

    public void setColor_index(int color_index) {
        this.color_index = color_index;
    }

    /**
     * Leaves out schedule_flag, im_meeting_id and my_schedule, so log output does not show whether
     * an entry is local data or which IM meeting it belongs to.
     */
    @Override
    public String toString() {
        return "ScheduleBean{" +
                "p_id='" + p_id + '\'' +
                ", schedule_id='" + schedule_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", schedule_title='" + schedule_title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", address='" + address + '\'' +
                ", description='" + description + '\'' +
                ", is_allday=" + is_allday +
                ", owner_name='" + owner_name + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", schedule_status=" + schedule_status +
                ", is_owner=" + is_owner +
                ", person_status=" + person_status +
                ", source_person_code=" + source_person_code +
                ", source_person_name=" + source_person_name +
                ", share_role=" + share_role +
                ", color_index=" + color_index +
                '}';
    }
}
