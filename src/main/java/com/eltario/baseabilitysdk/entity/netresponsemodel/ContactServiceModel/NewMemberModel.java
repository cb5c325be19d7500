/*
 * Holds one member record as fifteen String fields and two int fields, each with a getter and
 * setter, plus a toString that prints them all. The field names copy the keys in the block
 * comment. No value is checked or converted, and Strings stay null and ints stay 0 until their
 * setters run. Only String and int fields are present, so the object can be written through
 * java.io serialization.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.io.Serializable;

/**
 * delete_flag and is_create_in_address_book carry 0 as their sample in the key list, which matches
 * their being the only int fields.
 */
public class NewMemberModel implements Serializable {

    /**
     * id : string
     * user_code : string
     * user_name : string
     * avatar : string
     * user_email : string
     * tenant_code : string
     * tenant_name : string
     * user_phone : string
     * accept_status : string
     * accept_message : string
     * create_time : string
     * update_time : string
     * persion_id : string
     * accept_code : string
     * reason : string
     * delete_flag : 0
     * is_create_in_address_book : 0
     */

    private String id;
    private String user_code;
    private String user_name;
    private String avatar;
    private String user_email;
    private String tenant_code;
    private String tenant_name;
    private String user_phone;
    /**
     * A free-text status; no set of allowed values is enforced here, so callers compare it as a
     * string.
     */
    private String accept_status;
    private String accept_message;
    /**
     * Both timestamps are unparsed strings; ordering records by time needs a parse, since
     * comparing the strings directly depends on their format.
     */
    private String create_time;
    private String update_time;
    /**
     * Spelled persion_id to match the key in the list above; renaming it to person_id, as used in
     * ContactUserInfoModel, breaks that match.
     */
    private String persion_id;
    private String accept_code;
    private String reason;
    /**
     * Any int is accepted; a record never given a value reports 0.
     */
    private int delete_flag;
    /**
     * Also an int with default 0, and no range check in its setter.
     */
    private int is_create_in_address_book;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    public void setTenant_code(String tenant_code) {
        this.tenant_code = tenant_code;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getAccept_status() {
        return accept_status;
    }

    public void setAccept_status(String accept_status) {
        this.accept_status = accept_status;
    }

    public String getAccept_message() {
        return accept_message;
    }

    public void setAccept_message(String accept_message) {
        this.accept_message = accept_message;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns null until setPersion_id is called, like every other String getter here.
     */
    public String getPersion_id() {
        return persion_id;
    }

    public void setPersion_id(String persion_id) {
        this.persion_id = persion_id;
    }

    public String getAccept_code() {
        return accept_code;
    }

    public void setAccept_code(String accept_code) {
        this.accept_code = accept_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns 0 for a record that never had setDelete_flag called.
     */
    public int getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(int delete_flag) {
        this.delete_flag = delete_flag;
    }

    public int getIs_create_in_address_book() {
        return is_create_in_address_book;
    }

    public void setIs_create_in_address_book(int is_create_in_address_book) {
        this.is_create_in_address_book = is_create_in_address_book;
    }

    /**
     * Concatenates the fields in declaration order. Strings are quoted and a null prints as
     * 'null'; the two ints print bare. Example: with id "7" and delete_flag 1, the output starts
     * NewMemberModel{id='7', user_code='null' and includes delete_flag=1,
     * is_create_in_address_book=0}.
     */
    @Override
    public String toString() {
        return "NewMemberModel{" +
                "id='" + id + '\'' +
                ", user_code='" + user_code + '\'' +
                ", user_name='" + user_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", user_email='" + user_email + '\'' +
                ", tenant_code='" + tenant_code + '\'' +
                ", tenant_name='" + tenant_name + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", accept_status='" + accept_status + '\'' +
                ", accept_message='" + accept_message + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", persion_id='" + persion_id + '\'' +
                ", accept_code='" + accept_code + '\'' +
                ", reason='" + reason + '\'' +
                ", delete_flag=" + delete_flag +
                ", is_create_in_address_book=" + is_create_in_address_book +
                '}';
    }
}
