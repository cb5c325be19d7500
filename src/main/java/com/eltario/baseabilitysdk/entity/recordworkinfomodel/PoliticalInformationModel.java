/*
 * Holds a person's political record as thirteen text fields that Gson maps to and from JSON, each
 * key pinned by @SerializedName to the field's own name. Setters store any value, null included,
 * and getters return it unchanged, so no field is derived from or checked against another.
 * join_date, positive_date and abnormal_date are unparsed strings, so their order and format are
 * the caller's concern.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * Implements java.io.Serializable. Every field is a non-transient String, so each one is written
 * out when the object is serialized.
 */
public class PoliticalInformationModel  implements java.io.Serializable {

    @SerializedName("politics")
    private String politics;

    @SerializedName("politics_status")
    private String politics_status;

    @SerializedName("introducer1")
    private String introducer1;

    @SerializedName("introducer2")
    private String introducer2;

    @SerializedName("politics_addr")
    private String politics_addr;

    @SerializedName("politics_dept")
    private String politics_dept;

    @SerializedName("join_date")
    private String join_date;

    @SerializedName("positive_date")
    private String positive_date;

    @SerializedName("abnormal_date")
    private String abnormal_date;

    @SerializedName("abnormal_type")
    private String abnormal_type;

    @SerializedName("abnormal_reason")
    private String abnormal_reason;

    @SerializedName("relation_addr")
    private String relation_addr;

    @SerializedName("politics_position")
    private String politics_position;

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    /**
     * politics_status is separate from politics; each maps to its own JSON key, so updating one
     * leaves the other unchanged.
     */
    public String getPolitics_status() {
        return politics_status;
    }

    public void setPolitics_status(String politics_status) {
        this.politics_status = politics_status;
    }

    /**
     * introducer1 and introducer2 are two fixed slots, not a list. A JSON array under either key
     * does not fit a String field, and Gson fails with a JsonSyntaxException.
     */
    public String getIntroducer1() {
        return introducer1;
    }

    public void setIntroducer1(String introducer1) {
        this.introducer1 = introducer1;
    }

    public String getIntroducer2() {
        return introducer2;
    }

    public void setIntroducer2(String introducer2) {
        this.introducer2 = introducer2;
    }

    public String getPolitics_addr() {
        return politics_addr;
    }

    public void setPolitics_addr(String politics_addr) {
        this.politics_addr = politics_addr;
    }

    public String getPolitics_dept() {
        return politics_dept;
    }

    public void setPolitics_dept(String politics_dept) {
        this.politics_dept = politics_dept;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getPositive_date() {
        return positive_date;
    }

    public void setPositive_date(String positive_date) {
        this.positive_date = positive_date;
    }

    public String getAbnormal_date() {
        return abnormal_date;
    }

    public void setAbnormal_date(String abnormal_date) {
        this.abnormal_date = abnormal_date;
    }

    /**
     * abnormal_type, abnormal_date and abnormal_reason are set independently; setting one neither
     * clears nor requires the others.
     */
    public String getAbnormal_type() {
        return abnormal_type;
    }

    public void setAbnormal_type(String abnormal_type) {
        this.abnormal_type = abnormal_type;
    }

    public String getAbnormal_reason() {
        return abnormal_reason;
    }

    public void setAbnormal_reason(String abnormal_reason) {
        this.abnormal_reason = abnormal_reason;
    }

    public String getRelation_addr() {
        return relation_addr;
    }

    public void setRelation_addr(String relation_addr) {
        this.relation_addr = relation_addr;
    }

    public String getPolitics_position() {
        return politics_position;
    }

    public void setPolitics_position(String politics_position) {
        this.politics_position = politics_position;
    }
}
