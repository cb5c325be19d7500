/*
 * Holds one person's current post as seven String fields whose Java names differ from their JSON
 * keys, so Gson relies entirely on each @SerializedName to map dept_name, position, job_name and
 * the rest. Only getOrgName replaces a value, turning null into an empty string; every other
 * getter returns null when its key was absent. toString prints the raw fields for logging or
 * debugging.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Des：个人任职情况
 */
public class WorkInfoModel implements Serializable {
    /**
     * Gson reads this field directly, not through the getter, so the empty-string fallback in
     * getOrgName never reaches written JSON. A default Gson instance simply omits a null orgName.
     */
    @SerializedName("dept_name")//机构名称
    private String orgName;
    @SerializedName("position")//工作职务
    private String postName;
    /**
     * Typed as one String, so Gson accepts a JSON string or number under job_name but throws when
     * it finds an array or object there.
     */
    @SerializedName("job_name")//岗位名称
    private String postList;
    @SerializedName("grade")//职级
    private String grade;
    @SerializedName("pos_status")//岗位状态
    private String postState;
    @SerializedName("join_way")//进入方式
    private String comeWay;
    @SerializedName("supervisor")//领导分管
    private String leaderName;


    public String getOrgName() {
        // Lets callers display or concatenate the name without a null guard. A missing key and an
        // empty JSON value both read back as "".
        if (orgName == null) {
            return "";
        }
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostList() {
        return postList;
    }

    public void setPostList(String postList) {
        this.postList = postList;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPostState() {
        return postState;
    }

    public void setPostState(String postState) {
        this.postState = postState;
    }

    public String getComeWay() {
        return comeWay;
    }

    public void setComeWay(String comeWay) {
        this.comeWay = comeWay;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a missing orgName prints as orgName='null' here even
        // though getOrgName() returns "" for the same object.
        return "WorkInfoModel{" +
                "orgName='" + orgName + '\'' +
                ", postName='" + postName + '\'' +
                ", postList='" + postList + '\'' +
                ", grade='" + grade + '\'' +
                ", postState='" + postState + '\'' +
                ", comeWay='" + comeWay + '\'' +
                ", leaderName='" + leaderName + '\'' +
                '}';
    }
}
