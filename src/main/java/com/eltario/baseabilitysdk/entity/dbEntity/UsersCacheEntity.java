/*
 * Keeps one user's profile as fifteen private String fields. They are filled either all at once by
 * the positional constructor or one by one through setters after the empty constructor. Getters
 * return exactly what was last stored, so null stays null and no URL or id is checked or
 * normalised.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

/**
 * Inherits equals and hashCode from Object, so two entries for the same user_code are different
 * keys in any hash-based collection.
 */
public class UsersCacheEntity {
    /**
     * Parameters follow field declaration order, with tenant_code last. Every parameter is a
     * String, so a call that swaps, say, dept_id and dept_name compiles and stores each in the
     * other's field.
     */
    public UsersCacheEntity(String person_id, String user_name, String user_code, String job, String dept_id, String dept_name, String im_accid, String u_id, String tag_top_url, String tag_bottom_url, String tag_url, String user_img, String status_desc, String status_img, String tenant_code) {
        this.person_id = person_id;
        this.user_name = user_name;
        this.user_code = user_code;
        this.job = job;
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.im_accid = im_accid;
        this.u_id = u_id;
        this.tag_top_url = tag_top_url;
        this.tag_bottom_url = tag_bottom_url;
        this.tag_url = tag_url;
        this.user_img = user_img;
        this.status_desc = status_desc;
        this.status_img = status_img;
        this.tenant_code = tenant_code;
    }

    /**
     * All fields start as null until set.
     */
    public UsersCacheEntity() {
    }

    private String person_id;  //人员id
    private String user_name;  //人员姓名
    private String user_code;  //用户code
    private String job;   //职位名称
    private String dept_id;  //部门id
    private String dept_name;  //部门名称
    private String im_accid; //用户im账号
    /**
     * person_id, user_code and u_id are kept as three separate values; none is derived from
     * another here, so each must be set on its own.
     */
    private String u_id;  //用户id
    private String tag_top_url; //角标上图片地址
    private String tag_bottom_url; //角标下图片地址
    /**
     * tag_url, tag_top_url and tag_bottom_url are independent, so setting one leaves the other two
     * unchanged.
     */
    private String tag_url;  //角标图片地址
    private String user_img;  //用户头像地址
    private String status_desc;  //用户状态描述
    private String status_img; //用户状态图片地址
    /**
     * Set only by the last constructor argument or setTenant_code, and null when the empty
     * constructor is used.
     */
    private String tenant_code;



    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getTag_top_url() {
        return tag_top_url;
    }

    public void setTag_top_url(String tag_top_url) {
        this.tag_top_url = tag_top_url;
    }

    public String getTag_bottom_url() {
        return tag_bottom_url;
    }

    public void setTag_bottom_url(String tag_bottom_url) {
        this.tag_bottom_url = tag_bottom_url;
    }

    public String getTag_url() {
        return tag_url;
    }

    public void setTag_url(String tag_url) {
        this.tag_url = tag_url;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getStatus_img() {
        return status_img;
    }

    public void setStatus_img(String status_img) {
        this.status_img = status_img;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    /**
     * Overwrites without checks, so null is accepted.
     */
    public void setTenant_code(String tenant_code) {
        this.tenant_code = tenant_code;
    }
}
