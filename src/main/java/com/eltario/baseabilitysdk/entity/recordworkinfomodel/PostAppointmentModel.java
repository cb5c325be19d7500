/*
 * Holds one appointment-and-removal record as plain String fields, which Gson fills from JSON and
 * writes back to JSON under the keys named in each @SerializedName. Because every field is text,
 * numbers, dates and coded flags arrive unparsed, and any conversion or checking is left to the
 * caller. Each getter returns its field as stored and each setter overwrites it, with no defaults
 * and no links between fields, so a key missing from the JSON reads back as null. Implementing
 * Serializable lets a whole record also pass through Java object serialization.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 任职情况-任免
 */
public class PostAppointmentModel implements Serializable {
    @SerializedName("appoint_num")
    private String appoint_num;

    @SerializedName("appoint_name")
    private String appoint_name;

    @SerializedName("appoint_org")
    private String appoint_org;

    @SerializedName("appoint_issue_date")
    private String appoint_issue_date;

    @SerializedName("appoint_position")
    private String appoint_position;

    @SerializedName("appoint_effect_date")
    private String appoint_effect_date;

    @SerializedName("appoint_dept")
    private String appoint_dept;

    /**
     * The remove_ fields repeat the appoint_ set (number, name, org, issue date, position, dept,
     * effect date) under their own keys, so one instance can carry both sides of a change. Nothing
     * here requires both sides to be filled.
     */
    @SerializedName("remove_num")
    private String remove_num;

    @SerializedName("remove_name")
    private String remove_name;

    @SerializedName("remove_org")
    private String remove_org;

    @SerializedName("remove_issue_date")
    private String remove_issue_date;

    @SerializedName("remove_position")
    private String remove_position;

    @SerializedName("remove_dept")
    private String remove_dept;

    @SerializedName("remove_effect_date")
    private String remove_effect_date;

    /**
     * Specialties sit in three fixed slots rather than a list, so each arrives under its own key
     * and Gson fills each slot separately, leaving unused ones null.
     */
    @SerializedName("specialty_short")
    private String specialty_short;

    @SerializedName("specialty_type")
    private String specialty_type;

    @SerializedName("specialty1")
    private String specialty1;

    @SerializedName("specialty2")
    private String specialty2;

    @SerializedName("specialty3")
    private String specialty3;

    /**
     * Stored as text, so a term of 5 years comes back as "5" and must be parsed before any
     * arithmetic.
     */
    @SerializedName("appoint_limit")
    private String appoint_limit;//任期制年限

    //任职 1 任职状态  2 是否挂职
    @SerializedName("appoint_way")
    private String appoint_way;
    //免职 1  免职情况  2 是否出外
    @SerializedName("remove_info")
    private String remove_info;
    //免职 -》3  保荐
    @SerializedName("is_save")
    private String is_save;
    //免职 -》4  职级
    @SerializedName("position_level")
    private String position_level;
    /**
     * Stored under its own key. Nothing in this class derives it from, or keeps it in step with,
     * remove_info or any other field.
     */
    @SerializedName("is_outgoing")
    private String is_outgoing;

    /**
     * Returns the field as stored, so it is null when the JSON lacked position_level or the setter
     * was given null.
     */
    public String getPosition_level() {
        return position_level;
    }

    public void setPosition_level(String position_level) {
        this.position_level = position_level;
    }

    public String getIs_outgoing() {
        return is_outgoing;
    }

    public void setIs_outgoing(String is_outgoing) {
        this.is_outgoing = is_outgoing;
    }

    /**
     * 任职 1 任职状态  2 是否挂职
     */
    public String getAppoint_way() {
        // The codes described for this field are not enforced: any string Gson reads or a caller
        // sets is returned unchanged.
        return appoint_way;
    }

    public void setAppoint_way(String appoint_way) {
        this.appoint_way = appoint_way;
    }

    /**
     * 免职 1  免职情况  2 是否出外
     */

    public String getRemove_info() {
        return remove_info;
    }

    public void setRemove_info(String remove_info) {
        this.remove_info = remove_info;
    }

    /**
     * 免职 3  是否保荐
     */
    public String getIs_save() {
        // Comes back as the raw JSON string, so any yes/no reading of it, and what null means, is
        // up to the caller.
        return is_save;
    }

    public void setIs_save(String is_save) {
        this.is_save = is_save;
    }

    //任命文号
    public String getAppoint_num() {
        return appoint_num;
    }

    public void setAppoint_num(String appoint_num) {
        // Passing null here makes a default Gson instance leave appoint_num out of the JSON it
        // writes, because Gson drops null fields unless serializeNulls is enabled.
        this.appoint_num = appoint_num;
    }

    //任命人员
    public String getAppoint_name() {
        return appoint_name;
    }

    public void setAppoint_name(String appoint_name) {
        this.appoint_name = appoint_name;
    }

    //任命机构
    public String getAppoint_org() {
        return appoint_org;
    }

    public void setAppoint_org(String appoint_org) {
        this.appoint_org = appoint_org;
    }

    //任命批复时间
    public String getAppoint_issue_date() {
        // Dates are kept in whatever text form the JSON used, and nothing is parsed here. String
        // order matches date order only for fixed-width, year-first forms, so compare parsed
        // values.
        return appoint_issue_date;
    }

    public void setAppoint_issue_date(String appoint_issue_date) {
        this.appoint_issue_date = appoint_issue_date;
    }

    //任命职务
    public String getAppoint_position() {
        return appoint_position;
    }

    public void setAppoint_position(String appoint_position) {
        this.appoint_position = appoint_position;
    }

    //任命生效时间
    public String getAppoint_effect_date() {
        return appoint_effect_date;
    }

    public void setAppoint_effect_date(String appoint_effect_date) {
        this.appoint_effect_date = appoint_effect_date;
    }

    //任命职务分管领域
    public String getAppoint_dept() {
        return appoint_dept;
    }

    public void setAppoint_dept(String appoint_dept) {
        this.appoint_dept = appoint_dept;
    }

    //免职文号
    public String getRemove_num() {
        return remove_num;
    }

    public void setRemove_num(String remove_num) {
        this.remove_num = remove_num;
    }

    //免职人员
    public String getRemove_name() {
        return remove_name;
    }

    public void setRemove_name(String remove_name) {
        this.remove_name = remove_name;
    }

    //免职机构
    public String getRemove_org() {
        return remove_org;
    }

    public void setRemove_org(String remove_org) {
        this.remove_org = remove_org;
    }

    //免职批复时间
    public String getRemove_issue_date() {
        return remove_issue_date;
    }

    public void setRemove_issue_date(String remove_issue_date) {
        this.remove_issue_date = remove_issue_date;
    }

    //免职职务
    public String getRemove_position() {
        return remove_position;
    }

    public void setRemove_position(String remove_position) {
        this.remove_position = remove_position;
    }

    //免职职务分管领域
    public String getRemove_dept() {
        return remove_dept;
    }

    public void setRemove_dept(String remove_dept) {
        this.remove_dept = remove_dept;
    }

    //免职生效时间
    public String getRemove_effect_date() {
        // Kept apart from remove_issue_date, and nothing here checks how the two relate, so either
        // may be set without the other.
        return remove_effect_date;
    }

    public void setRemove_effect_date(String remove_effect_date) {
        this.remove_effect_date = remove_effect_date;
    }

    //任期制年限
    public String getAppoint_limit() {
        return appoint_limit;
    }

    public void setAppoint_limit(String appoint_limit) {
        this.appoint_limit = appoint_limit;
    }

    //专业名称
    public String getSpecialty_short() {
        return specialty_short;
    }

    public void setSpecialty_short(String specialty_short) {
        this.specialty_short = specialty_short;
    }

    //专业类别
    public String getSpecialty_type() {
        return specialty_type;
    }

    public void setSpecialty_type(String specialty_type) {
        this.specialty_type = specialty_type;
    }

    //第一专长
    public String getSpecialty1() {
        return specialty1;
    }

    public void setSpecialty1(String specialty1) {
        this.specialty1 = specialty1;
    }

    //第二专长
    public String getSpecialty2() {
        return specialty2;
    }

    public void setSpecialty2(String specialty2) {
        this.specialty2 = specialty2;
    }

    //第三专长
    public String getSpecialty3() {
        return specialty3;
    }

    /**
     * Stores the value with no side effects. As with every setter in this class, calls may come in
     * any order and the last value set wins.
     */
    public void setSpecialty3(String specialty3) {
        this.specialty3 = specialty3;
    }
}
