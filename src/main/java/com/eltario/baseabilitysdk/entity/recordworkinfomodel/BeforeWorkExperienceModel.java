/*
 * Describes one earlier job as a set of text fields that Gson maps to and from JSON, each key
 * pinned by @SerializedName to the field's own name. Setters store whatever they receive and
 * getters return it unchanged, so no field depends on another. start_date and end_date are plain
 * strings; nothing here checks that either is a valid date or that one comes before the other.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization writes every non-transient field, so all thirteen text values travel with the
 * object.
 */
public class BeforeWorkExperienceModel implements java.io.Serializable {

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("end_date")
    private String end_date;

    @SerializedName("position_level")
    private String position_level;

    @SerializedName("industry")
    private String industry;

    @SerializedName("work_dept")
    private String work_dept;

    @SerializedName("work_position")
    private String work_position;

    @SerializedName("work_jobs")
    private String work_jobs;

    @SerializedName("work_major")
    private String work_major;

    /**
     * The JSON key must be exactly "references"; a payload that spells it any other way leaves
     * this field null.
     */
    @SerializedName("references")
    private String references;

    @SerializedName("work_titanic")
    private String work_titanic;

    @SerializedName("approval_authority")
    private String approval_authority;

    /**
     * approval_time is text like the other time fields, so a bare JSON number such as 5 arrives as
     * the string "5" and is never parsed.
     */
    @SerializedName("approval_time")
    private String approval_time;

    @SerializedName("leave_reason")
    private String leave_reason;

    /**
     * Getters and setters are not in field order. Gson binds by field and key, so their order has
     * no effect on reading or writing JSON.
     */
    public String getWork_dept() {
        return work_dept;
    }

    public void setWork_dept(String work_dept) {
        this.work_dept = work_dept;
    }

    public String getWork_position() {
        return work_position;
    }

    public void setWork_position(String work_position) {
        this.work_position = work_position;
    }

    public String getWork_jobs() {
        return work_jobs;
    }

    public void setWork_jobs(String work_jobs) {
        this.work_jobs = work_jobs;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getWork_major() {
        return work_major;
    }

    public void setWork_major(String work_major) {
        this.work_major = work_major;
    }

    public String getReferences() {
        return references;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getWork_titanic() {
        return work_titanic;
    }

    public void setWork_titanic(String work_titanic) {
        this.work_titanic = work_titanic;
    }

    public String getPosition_level() {
        return position_level;
    }

    public void setPosition_level(String position_level) {
        this.position_level = position_level;
    }

    public String getApproval_authority() {
        return approval_authority;
    }

    public void setApproval_authority(String approval_authority) {
        this.approval_authority = approval_authority;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(String leave_reason) {
        this.leave_reason = leave_reason;
    }
}
