/*
 * Holds one reward or penalty record as text fields that Gson reads from and writes to JSON under
 * keys equal to the field names. Dates, periods and levels stay unparsed strings, so any format
 * check, or any ordering between reward_date and reward_limit, is left to callers. Implementing
 * Serializable lets the whole object be passed where Java serialization is used.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * 奖惩信息
 */
public class AwardInfoModel implements java.io.Serializable {

    //奖惩类型
    @SerializedName("reward_type")
    private String reward_type;
    //评奖名称
    @SerializedName("reward_name")
    private String reward_name;
    //颁布文号
    @SerializedName("reward_num")
    private String reward_num;
    //颁布日期
    @SerializedName("reward_date")
    private String reward_date;
    //有效期限
    @SerializedName("reward_limit")
    private String reward_limit;

    @SerializedName("limit_dept")
    private String limit_dept;
    //颁布单位
    @SerializedName("issue_dept")
    private String issue_dept;

    @SerializedName("reward_reason")
    private String reward_reason;
    //评奖等级
    @SerializedName("reward_level")
    private String reward_level;
    //赢得角色
    @SerializedName("role")
    private String role;

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
    }

    public String getReward_date() {
        return reward_date;
    }

    public void setReward_date(String reward_date) {
        this.reward_date = reward_date;
    }

    public String getReward_limit() {
        return reward_limit;
    }

    public void setReward_limit(String reward_limit) {
        this.reward_limit = reward_limit;
    }

    public String getLimit_dept() {
        return limit_dept;
    }

    public void setLimit_dept(String limit_dept) {
        this.limit_dept = limit_dept;
    }

    public String getReward_reason() {
        return reward_reason;
    }

    public void setReward_reason(String reward_reason) {
        this.reward_reason = reward_reason;
    }

    /**
     * The accessors are not in the same order as the fields. Gson binds by field and key, so this
     * order has no effect.
     */
    public String getIssue_dept() {
        return issue_dept;
    }

    public void setIssue_dept(String issue_dept) {
        this.issue_dept = issue_dept;
    }

    public String getReward_level() {
        return reward_level;
    }

    public void setReward_level(String reward_level) {
        this.reward_level = reward_level;
    }

    /**
     * By default Gson leaves null fields out when writing JSON, so an unset role produces no
     * "role" key rather than a null value.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
