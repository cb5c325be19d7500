/*
 * Carries one schooling record as String fields that Gson maps to the JSON keys in each
 * @SerializedName: the school and its dates, the education credential, the degree, two majors and
 * a free-text note. The accessors only pass values through, with no defaults, checks or
 * conversions, so absent keys read back as null. Flags such as the completion and first-education
 * markers stay as coded strings and must be compared as text. Being Serializable, a record can
 * also travel through Java object serialization, with a serialVersionUID the JVM computes from the
 * fields because none is declared.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 学历信息
 */
public class SchoolingInfoModel implements Serializable {

    /**
     * Here the annotation value always equals the field name, but Gson uses only the annotation
     * value as the JSON key.
     */
    @SerializedName("school_name")
    private String school_name;

    @SerializedName("admission_date")
    private String admission_date;

    @SerializedName("graduation_date")
    private String graduation_date;

    @SerializedName("education_bg")//学历培养形式
    private String education_bg;

    @SerializedName("education_type")//学历类型
    private String education_type;

    @SerializedName("learn_form")//学习形式
    private String learn_form;

    @SerializedName("education_len")//学习年限
    private String education_len;

    /**
     * Compared as text with one-character codes: equals("1") matches a finished record, while
     * "01", " 1" or a missing key (null) do not.
     */
    @SerializedName("education_done")//学习完成与否 "1完成0在读" 学习结果
    private String education_done;

    @SerializedName("education_num")//学历证书编号
    private String education_num;

    /**
     * This flag uses two-character codes, unlike education_done, so
     * "1".equals(getEducation_first()) is false even for a first education stored as "01". Callers
     * must compare against the two-character form.
     */
    @SerializedName("education_first")//是否第几学历（首学历） "01是00不是" 是否第一学历
    private String education_first;


    /**
     * Held apart from degree_type and the other degree_ fields. Each is read independently and
     * none is derived from another.
     */
    @SerializedName("degree")
    private String degree;

    @SerializedName("degree_type")//学位类型
    private String degree_type;

    @SerializedName("degree_date")//授予日期
    private String degree_date;

    @SerializedName("degree_dept")//学位授予单位
    private String degree_dept;

    @SerializedName("degree_num")//学位证书编号
    private String degree_num;

    /**
     * Uses the same two-character coding as education_first but is a separate field, so a record
     * can mark its degree as first while its education is not, or the reverse.
     */
    @SerializedName("degree_first")//是否第几学位（首学位） "01是00不是" 是否第一学位
    private String degree_first;


    /**
     * Each major arrives as a type and a name under separate keys. The class does not require one
     * to be present when the other is.
     */
    @SerializedName("first_major_type")
    private String first_major_type;

    @SerializedName("first_major")//第一学科名称
    private String first_major;

    @SerializedName("second_major_type")
    private String second_major_type;

    @SerializedName("second_major")//第二学科名称
    private String second_major;


    @SerializedName("desc")//说明
    private String desc;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getAdmission_date() {
        // Admission and graduation dates are returned as stored text, so checking that one
        // precedes the other means parsing both first.
        return admission_date;
    }

    public void setAdmission_date(String admission_date) {
        this.admission_date = admission_date;
    }

    public String getGraduation_date() {
        return graduation_date;
    }

    public void setGraduation_date(String graduation_date) {
        this.graduation_date = graduation_date;
    }

    public String getEducation_bg() {
        return education_bg;
    }

    public void setEducation_bg(String education_bg) {
        this.education_bg = education_bg;
    }

    public String getEducation_type() {
        return education_type;
    }

    public void setEducation_type(String education_type) {
        this.education_type = education_type;
    }

    public String getLearn_form() {
        return learn_form;
    }

    public void setLearn_form(String learn_form) {
        this.learn_form = learn_form;
    }

    public String getEducation_len() {
        // Stored as text, so a four-year course reads back as "4". Integer.parseInt on this value
        // throws NumberFormatException for null or non-numeric text.
        return education_len;
    }

    public void setEducation_len(String education_len) {
        this.education_len = education_len;
    }

    public String getEducation_done() {
        return education_done;
    }

    public void setEducation_done(String education_done) {
        this.education_done = education_done;
    }

    public String getEducation_num() {
        return education_num;
    }

    public void setEducation_num(String education_num) {
        this.education_num = education_num;
    }

    public String getEducation_first() {
        return education_first;
    }

    public void setEducation_first(String education_first) {
        this.education_first = education_first;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegree_type() {
        return degree_type;
    }

    public void setDegree_type(String degree_type) {
        this.degree_type = degree_type;
    }

    public String getDegree_date() {
        return degree_date;
    }

    public void setDegree_date(String degree_date) {
        this.degree_date = degree_date;
    }

    public String getDegree_dept() {
        return degree_dept;
    }

    public void setDegree_dept(String degree_dept) {
        this.degree_dept = degree_dept;
    }

    public String getDegree_num() {
        return degree_num;
    }

    public void setDegree_num(String degree_num) {
        this.degree_num = degree_num;
    }

    public String getDegree_first() {
        return degree_first;
    }

    public void setDegree_first(String degree_first) {
        this.degree_first = degree_first;
    }

    public String getFirst_major_type() {
        return first_major_type;
    }

    public void setFirst_major_type(String first_major_type) {
        this.first_major_type = first_major_type;
    }

    public String getFirst_major() {
        return first_major;
    }

    public void setFirst_major(String first_major) {
        this.first_major = first_major;
    }

    public String getSecond_major_type() {
        return second_major_type;
    }

    public void setSecond_major_type(String second_major_type) {
        this.second_major_type = second_major_type;
    }

    public String getSecond_major() {
        return second_major;
    }

    public void setSecond_major(String second_major) {
        this.second_major = second_major;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Like every setter here, stores the given reference with no validation, so null or empty text
     * is kept as is.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }


}
