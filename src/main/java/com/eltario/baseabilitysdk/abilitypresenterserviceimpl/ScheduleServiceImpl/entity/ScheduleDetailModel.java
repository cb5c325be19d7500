/*
 * Holds the details of one schedule entry as a mutable bean. Every field is private and has a
 * getter that returns it as stored and a setter that overwrites it, with no validation, conversion
 * or cross-field checks. Text fields start as null and int fields start as 0 until a setter runs,
 * so a reader cannot tell an unset count or flag from one set to zero. The three list fields keep
 * whatever list reference was passed in, so callers share that list with the model.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.List;

public class ScheduleDetailModel {
    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    /**
     * Declared below its own accessor pair, which has no effect on behaviour; getP_id and setP_id
     * above read and write this field.
     */
    private String p_id;
    private String schedule_id;
    private String app_id;
    private String schedule_title;
    private String address;
    private String description;
    /**
     * This flag-like value, person_status, schedule_status and reminder_type are plain ints with
     * no enforced range, so any int, including a negative one, is stored and returned unchanged.
     */
    private int is_allday;
    private String owner_name;
    private String owner_id;
    private int person_status;
    /**
     * Start and end times stay raw strings and are never parsed here, so nothing checks their
     * format or that start_time comes before end_time.
     */
    private String start_time;
    private String end_time;
    private int schedule_status;
    private int reminder_type;
    /**
     * The participant totals here and below are independent fields. Nothing ties join_person_num
     * to the sum of the accepted, rejected and unaccepted counts: setting accepted to 3 and
     * rejected to 1 leaves join_person_num at whatever was last set, or 0.
     */
    private int join_person_num;
    private int unaccepted_person_num;
    private String im_group_id;
    private int accepted_person_num;
    private int rejected_person_num;
    private int peration_right;
    private int is_has_join;

    /**
     * Stored by reference, so getPersons returns this same list, and adding or removing entries
     * through it changes the model; it is null until setPersons is called.
     */
    private List<DepartmentModel> persons;

    private int schedule_flag;
    private int schedule_type;
    private String im_meeting_id;

    /**
     * The rule and its description are set separately, so changing repeat_rules does not refresh
     * repeat_rule_desc.
     */
    private String repeat_rules;
    private String repeat_rule_desc;
    /**
     * Kept apart from attachment_info. A nonzero value here does not mean the list is non-null or
     * non-empty, and an empty list does not reset this flag.
     */
    private int is_has_attachment;

    private List<ScheduleAttachment> attachment_info;

    /**
     * Follows the same sharing rule as persons: setReminder_info stores the given list without
     * copying it, and getReminder_info hands back that same list.
     */
    private List<ReminderInfoBean> reminder_info;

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

    public int getPerson_status() {
        return person_status;
    }

    public void setPerson_status(int person_status) {
        this.person_status = person_status;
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

    public int getSchedule_status() {
        return schedule_status;
    }

    public void setSchedule_status(int schedule_status) {
        this.schedule_status = schedule_status;
    }

    public int getReminder_type() {
        return reminder_type;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
    }

    public int getJoin_person_num() {
        return join_person_num;
    }

    public void setJoin_person_num(int join_person_num) {
        this.join_person_num = join_person_num;
    }

    public int getUnaccepted_person_num() {
        return unaccepted_person_num;
    }

    public void setUnaccepted_person_num(int unaccepted_person_num) {
        this.unaccepted_person_num = unaccepted_person_num;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public int getAccepted_person_num() {
        return accepted_person_num;
    }

    public void setAccepted_person_num(int accepted_person_num) {
        this.accepted_person_num = accepted_person_num;
    }

    public int getRejected_person_num() {
        return rejected_person_num;
    }

    public void setRejected_person_num(int rejected_person_num) {
        this.rejected_person_num = rejected_person_num;
    }

    public int getPeration_right() {
        return peration_right;
    }

    public void setPeration_right(int peration_right) {
        this.peration_right = peration_right;
    }

    public List<ReminderInfoBean> getReminder_info() {
        return reminder_info;
    }

    public void setReminder_info(List<ReminderInfoBean> reminder_info) {
        this.reminder_info = reminder_info;
    }

    public int getIs_has_join() {
        return is_has_join;
    }

    public void setIs_has_join(int is_has_join) {
        this.is_has_join = is_has_join;
    }

    public List<DepartmentModel> getPersons() {
        return persons;
    }

    public void setPersons(List<DepartmentModel> persons) {
        this.persons = persons;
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

    public int getSchedule_type() {
        return schedule_type;
    }

    public void setSchedule_type(int schedule_type) {
        this.schedule_type = schedule_type;
    }

    public String getRepeat_rules() {
        return repeat_rules;
    }

    public void setRepeat_rules(String repeat_rules) {
        this.repeat_rules = repeat_rules;
    }

    public String getRepeat_rule_desc() {
        return repeat_rule_desc;
    }

    public void setRepeat_rule_desc(String repeat_rule_desc) {
        this.repeat_rule_desc = repeat_rule_desc;
    }

    public int getIs_has_attachment() {
        return is_has_attachment;
    }

    public void setIs_has_attachment(int is_has_attachment) {
        this.is_has_attachment = is_has_attachment;
    }

    public List<ScheduleAttachment> getAttachment_info() {
        return attachment_info;
    }

    public void setAttachment_info(List<ScheduleAttachment> attachment_info) {
        this.attachment_info = attachment_info;
    }
}
