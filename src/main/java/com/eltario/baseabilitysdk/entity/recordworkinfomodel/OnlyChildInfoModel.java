/*
 * Holds one only-child record as twelve text fields, which Gson reads from and writes to JSON
 * under keys equal to the field names. Values are stored and returned unchanged, no field is
 * derived from another, and nothing checks dates or identity numbers. provide14 and provide18 are
 * separate keys, so a payload may fill either, both or neither.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * 独生子女
 */
public class OnlyChildInfoModel implements java.io.Serializable {

    //编号
    @SerializedName("onlychild_num")
    private String onlychild_num;
    //姓名
    @SerializedName("name")
    private String name;
    //性别
    @SerializedName("sex")
    private String sex;
    //出生日期
    @SerializedName("birth_date")
    private String birth_date;
    //身份证号
    @SerializedName("idcard")
    private String idcard;
    //发证机构
    @SerializedName("issue_org")
    private String issue_org;
    //状态
    @SerializedName("status")
    private String status;
    //十四岁证明材料编号
    @SerializedName("provide14")
    private String provide14;
    //劳动手册编号
    @SerializedName("labour_num")
    private String labour_num;
    //发证时间
    @SerializedName("labour_date")
    private String labour_date;
    //十八岁证明材料编号
    @SerializedName("provide18")
    private String provide18;
    //居住地址
    @SerializedName("live_address")
    private String live_address;

    /**
     * Even if the JSON sends this as a bare number, Gson stores it as text, for example 7 becomes
     * "7".
     */
    public String getOnlychild_num() {
        return onlychild_num;
    }

    public void setOnlychild_num(String onlychild_num) {
        this.onlychild_num = onlychild_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getIssue_org() {
        return issue_org;
    }

    public void setIssue_org(String issue_org) {
        this.issue_org = issue_org;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This is null when the JSON has no provide14 key. Gson writes the field back only when it is
     * non-null, because null fields are skipped by default.
     */
    public String getProvide14() {
        return provide14;
    }

    public void setProvide14(String provide14) {
        this.provide14 = provide14;
    }

    public String getLabour_num() {
        return labour_num;
    }

    public void setLabour_num(String labour_num) {
        this.labour_num = labour_num;
    }

    /**
     * labour_date is independent of labour_num; setting one leaves the other as it was.
     */
    public String getLabour_date() {
        return labour_date;
    }

    public void setLabour_date(String labour_date) {
        this.labour_date = labour_date;
    }

    public String getProvide18() {
        return provide18;
    }

    public void setProvide18(String provide18) {
        this.provide18 = provide18;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * This live_address is a separate field from the one in AddressInfoModel; the two objects
     * share no state.
     */
    public String getLive_address() {
        return live_address;
    }

    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }
}
