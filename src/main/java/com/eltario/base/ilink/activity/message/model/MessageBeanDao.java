/*
 * Plain data holder for one pushed message record: twenty fields, each with a getter and setter
 * that store and return the value without checking or transforming it. An object is built either
 * with the all-arguments constructor, or empty and then filled through setters. Nothing here ties
 * the class to a database. The message database manager in this package stores a different class
 * with the same simple name from the SDK package.
 */
package com.eltario.base.ilink.activity.message.model;

public class MessageBeanDao {

    private String app_id;
    private String msg_content;
    /**
     * read_time and push_time are longs stored exactly as given; no unit or range is enforced
     * here.
     */
    private long read_time;
    private long push_time;
    /**
     * read_state is an int taken as given; nothing here limits which values are allowed.
     */
    private int read_state;
    private String type;
    private String template_link;
    private String logoUrl;
    private String app_name;

    /**
     * Arguments bind by position, and every one is a String except read_time, push_time (long) and
     * read_state (int). Swapping two String arguments, for example jump_type and jump_url, still
     * compiles and silently stores each value in the other field. msg_id comes first in the list
     * but is assigned last; the order of assignment has no effect because the fields are
     * independent.
     */
    public MessageBeanDao(String msg_id, String app_id, String msg_content, long read_time, long push_time, int read_state, String type, String template_link, String logoUrl, String app_name, String file_url, String title, String transfer_type, String cookiekey, String domainname, String jump_type, String jump_url, String handle_type, String app_code, String user_code) {
        this.app_id = app_id;
        this.msg_content = msg_content;
        this.read_time = read_time;
        this.push_time = push_time;
        this.read_state = read_state;
        this.type = type;
        this.template_link = template_link;
        this.logoUrl = logoUrl;
        this.app_name = app_name;
        this.file_url = file_url;
        this.title = title;
        this.transfer_type = transfer_type;
        this.cookiekey = cookiekey;
        this.domainname = domainname;
        this.jump_type = jump_type;
        this.jump_url = jump_url;
        this.handle_type = handle_type;
        this.app_code = app_code;
        this.user_code = user_code;
        this.msg_id = msg_id;
    }

    /**
     * Leaves every String field null and read_time, push_time and read_state at 0, so readers must
     * tolerate nulls until the setters run.
     */
    public MessageBeanDao() {
    }

    /**
     * These fields are declared after the constructors but are ordinary instance fields; the
     * all-arguments constructor still assigns each of them explicitly.
     */
    private String file_url;
    private String title;
    private String transfer_type;
    private String cookiekey;
    private String domainname;
    private String jump_type;
    private String jump_url;
    private String handle_type;
    private String app_code;
    private String user_code;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * msg_id is declared between its accessors and the remaining fields; the all-arguments
     * constructor still assigns it.
     */
    private String msg_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public long getRead_time() {
        return read_time;
    }

    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public int getRead_state() {
        return read_state;
    }

    public void setRead_state(int read_state) {
        this.read_state = read_state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate_link() {
        return template_link;
    }

    public void setTemplate_link(String template_link) {
        this.template_link = template_link;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getCookiekey() {
        return cookiekey;
    }

    public void setCookiekey(String cookiekey) {
        this.cookiekey = cookiekey;
    }

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
