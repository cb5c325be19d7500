/*
 * Serializable login result for a user: session and identity values, several tokens, company and
 * department details, contact data, numeric flags and a list of OrgInfoModel entries. Gson fills
 * fields through their @SerializedName keys by reflection, so fields with only a getter, such as
 * session_id or user_name, are still set from the JSON. Numeric fields default to 0 and object
 * fields to null when their key is missing. The setters do no checking, so any value, null
 * included, replaces the parsed one.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfoModel implements Serializable {

    @SerializedName("session_id")
    private String session_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_code")
    private String user_code;
    @SerializedName("user_img_path")
    private String user_img_path;
    @SerializedName("user_name")
    private String user_name;
    /**
     * The JSON key dptokens fills this field, which is exposed as getToken and setToken rather
     * than under its own name.
     */
    @SerializedName("dptokens")
    private String dptokens;
    /**
     * Bound to the key appuserid; the leading underscore exists only on the Java side and carries
     * into get_appuserid and set_appuserid.
     */
    @SerializedName("appuserid")
    private String _appuserid;
    /**
     * Read as an int, so a JSON value that is not a whole number makes Gson's parse fail; an
     * absent key leaves 0.
     */
    @SerializedName("login_code")
    private int login_code;
    /**
     * Kept as an int flag rather than a boolean; an absent key means 0, and nothing here gives
     * meaning to other values.
     */
    @SerializedName("is_leader")
    private int is_leader;
    /**
     * Uses keys distinct from TokenEntityModel's accid and token; a response must send im_accid
     * and im_token to fill these two fields.
     */
    @SerializedName("im_accid")
    private String im_accid;
    @SerializedName("im_token")
    private String im_token;
    @SerializedName("ab_user_code")
    private String ab_user_code;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("company_id")
    private String company_id;
    @SerializedName("company_img")
    private String company_img;
    @SerializedName("dept_name")
    private String dept_name;
    @SerializedName("dept_id")
    private String dept_id;
    @SerializedName("user_phone")
    private String user_phone;
    @SerializedName("user_email")
    private String user_email;
    @SerializedName("user_job")
    private String user_job;
    /**
     * An int flag like is_leader, 0 when the key is absent.
     */
    @SerializedName("is_reset_pwd")
    private int is_reset_pwd;
    /**
     * A long, unlike the string user_id, so large numeric ids fit; an absent key leaves 0.
     */
    @SerializedName("u_id")
    private long u_id;
    @SerializedName("job_station")
    private String job_station;
    private String mp_token;
    /**
     * A single string, separate from the structured org_hierarchy_data list; nothing here keeps
     * the two in step.
     */
    private String org_hierarchy;
    /**
     * Filled from the key curr_tenant_code, apart from the per-entry tenant_code held by each
     * OrgInfoModel.
     */
    @SerializedName("curr_tenant_code")
    private String curr_tenant_code;
    /**
     * List of OrgInfoModel entries, null when the key is absent; the getter returns the stored
     * list itself, so changes made through it alter this object.
     */
    @SerializedName("org_hierarchy_data")
    private List<OrgInfoModel> org_hierarchy_data;

    /**
     * Returns dptokens, the value parsed from the dptokens key, under a shorter name.
     */
    public String getToken() {
        return dptokens;
    }

    public void setToken(String dptokens) {
        this.dptokens = dptokens;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getUser_img_path() {
        return user_img_path;
    }

    public String getUser_name() {
        return user_name;
    }

    public String get_appuserid() {
        return _appuserid;
    }

    public void set_appuserid(String _appuserid) {
        this._appuserid = _appuserid;
    }

    public int getLogin_code() {
        return login_code;
    }

    public void setLogin_code(int login_code) {
        this.login_code = login_code;
    }

    public int getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getAb_user_code() {
        return ab_user_code;
    }

    public void setAb_user_code(String ab_user_code) {
        this.ab_user_code = ab_user_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_img() {
        return company_img;
    }

    public void setCompany_img(String company_img) {
        this.company_img = company_img;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getMp_token() {
        return mp_token;
    }

    public void setMp_token(String mp_token) {
        this.mp_token = mp_token;
    }

    public String getOrg_hierarchy() {
        return org_hierarchy;
    }

    public void setOrg_hierarchy(String org_hierarchy) {
        this.org_hierarchy = org_hierarchy;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_job() {
        return user_job;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public int getIs_reset_pwd() {
        return is_reset_pwd;
    }

    public void setIs_reset_pwd(int is_reset_pwd) {
        this.is_reset_pwd = is_reset_pwd;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public List<OrgInfoModel> getOrg_hierarchy_data() {
        return org_hierarchy_data;
    }

    public void setOrg_hierarchy_data(List<OrgInfoModel> org_hierarchy_data) {
        this.org_hierarchy_data = org_hierarchy_data;
    }

    public String getCurr_tenant_code() {
        return curr_tenant_code;
    }

    public void setCurr_tenant_code(String curr_tenant_code) {
        this.curr_tenant_code = curr_tenant_code;
    }

    public String getJob_station() {
        return job_station;
    }

    public void setJob_station(String job_station) {
        this.job_station = job_station;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, the token values included, quoting strings but
        // not numbers, and expands org_hierarchy_data through each OrgInfoModel's toString.
        return "UserInfoModel{" +
                "session_id='" + session_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_code='" + user_code + '\'' +
                ", user_img_path='" + user_img_path + '\'' +
                ", user_name='" + user_name + '\'' +
                ", dptokens='" + dptokens + '\'' +
                ", _appuserid='" + _appuserid + '\'' +
                ", login_code=" + login_code +
                ", is_leader=" + is_leader +
                ", im_accid='" + im_accid + '\'' +
                ", im_token='" + im_token + '\'' +
                ", ab_user_code='" + ab_user_code + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_id='" + company_id + '\'' +
                ", company_img='" + company_img + '\'' +
                ", dept_name='" + dept_name + '\'' +
                ", dept_id='" + dept_id + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_email='" + user_email + '\'' +
                ", user_job='" + user_job + '\'' +
                ", is_reset_pwd=" + is_reset_pwd +
                ", u_id=" + u_id +
                ", job_station='" + job_station + '\'' +
                ", mp_token='" + mp_token + '\'' +
                ", org_hierarchy='" + org_hierarchy + '\'' +
                ", curr_tenant_code='" + curr_tenant_code + '\'' +
                ", org_hierarchy_data=" + org_hierarchy_data +
                '}';
    }
}
