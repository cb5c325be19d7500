/*
 * Holds one relative or social contact as fourteen text fields that Gson maps to and from JSON,
 * each under the key given by its @SerializedName. The fields are independent, and no setter
 * checks format, so identity numbers, phone numbers and dates are stored exactly as given. The
 * flag in is_emergency is also a string, so its meaning depends on the text the JSON sends.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * 家庭及社会关系
 */
public class FamilyAndSocialRelationsModel implements java.io.Serializable {

    //关系
    @SerializedName("relationship")
    private String relationship;
    //姓名
    @SerializedName("relate_name")
    private String relate_name;
    //姓名拼音
    @SerializedName("relate_name_pinyin")
    private String relate_name_pinyin;
    //性别
    @SerializedName("relate_sex")
    private String relate_sex;
    //民族
    @SerializedName("relate_national")
    private String relate_national;
    //出生日期
    @SerializedName("relate_birth_date")
    private String relate_birth_date;
    //政治面貌
    @SerializedName("relate_political")
    private String relate_political;
    //工作单位
    @SerializedName("relate_dept")
    private String relate_dept;
    //职务，状态
    @SerializedName("relate_status")
    private String relate_status;
    //常住地址
    @SerializedName("relate_address")
    private String relate_address;
    //手机号码
    @SerializedName("relate_phone")
    private String relate_phone;
    //是否为紧急联系人
    @SerializedName("is_emergency")
    private String is_emergency;
    //身份证号
    @SerializedName("relate_idcard")
    private String relate_idcard;
    //国籍
    @SerializedName("relate_nationality")
    private String relate_nationality;

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getRelate_name() {
        return relate_name;
    }

    public void setRelate_name(String relate_name) {
        this.relate_name = relate_name;
    }

    /**
     * relate_name_pinyin is set separately from relate_name; changing one does not update the
     * other.
     */
    public String getRelate_name_pinyin() {
        return relate_name_pinyin;
    }

    public void setRelate_name_pinyin(String relate_name_pinyin) {
        this.relate_name_pinyin = relate_name_pinyin;
    }

    public String getRelate_sex() {
        return relate_sex;
    }

    public void setRelate_sex(String relate_sex) {
        this.relate_sex = relate_sex;
    }

    public String getRelate_national() {
        return relate_national;
    }

    public void setRelate_national(String relate_national) {
        this.relate_national = relate_national;
    }

    public String getRelate_birth_date() {
        return relate_birth_date;
    }

    public void setRelate_birth_date(String relate_birth_date) {
        this.relate_birth_date = relate_birth_date;
    }

    public String getRelate_political() {
        return relate_political;
    }

    public void setRelate_political(String relate_political) {
        this.relate_political = relate_political;
    }

    public String getRelate_dept() {
        return relate_dept;
    }

    public void setRelate_dept(String relate_dept) {
        this.relate_dept = relate_dept;
    }

    public String getRelate_status() {
        return relate_status;
    }

    public void setRelate_status(String relate_status) {
        this.relate_status = relate_status;
    }

    public String getRelate_address() {
        return relate_address;
    }

    public void setRelate_address(String relate_address) {
        this.relate_address = relate_address;
    }

    /**
     * Kept as text, so a JSON string keeps any leading zero or plus sign, while a bare JSON number
     * such as 13 is stored by Gson as "13".
     */
    public String getRelate_phone() {
        return relate_phone;
    }

    public void setRelate_phone(String relate_phone) {
        this.relate_phone = relate_phone;
    }

    /**
     * Gson reads a JSON boolean into this String as "true" or "false", and a number such as 1 as
     * "1". Callers testing the flag must compare against whichever text the source sends.
     */
    public String getIs_emergency() {
        return is_emergency;
    }

    public void setIs_emergency(String is_emergency) {
        this.is_emergency = is_emergency;
    }

    /**
     * Returns the identity number as stored; any length or checksum rule is left to callers.
     */
    public String getRelate_idcard() {
        return relate_idcard;
    }

    public void setRelate_idcard(String relate_idcard) {
        this.relate_idcard = relate_idcard;
    }

    /**
     * relate_nationality and relate_national are distinct fields with distinct JSON keys, so a
     * value sent for one never fills the other.
     */
    public String getRelate_nationality() {
        return relate_nationality;
    }

    public void setRelate_nationality(String relate_nationality) {
        this.relate_nationality = relate_nationality;
    }
}
