package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MessageBeanDao {
    @Id
    @Property(nameInDb = "msg_id")
    private String msg_id;
    @Property(nameInDb = "app_id")
    private String app_id;
    @Property
    private String msg_content;
    @Property
    private long read_time;
    @Property
    private long push_time;
    @Property
    private int read_state;
    @Property
    private String type;
    @Property
    private String template_link;
    @Property
    private String logoUrl;
    @Property
    private String app_name;
    @Property
    private String file_url;
    @Property
    private String title;
    @Property(nameInDb = "transfer_type")
    private String transfer_type;
    @Property(nameInDb = "cookiekey")
    private String cookiekey;
    @Property(nameInDb = "domainname")
    private String domainname;
    @Property(nameInDb = "jump_type")
    private String jump_type;//跳转方式
    @Property(nameInDb = "jump_url")
    private String jump_url;//跳转地址
    @Property(nameInDb = "handle_type")
    private String handle_type;
    @Property(nameInDb = "app_code")
    private String app_code;
    @Property(nameInDb = "user_code")
    private String user_code;
    @Generated(hash = 31045822)
    public MessageBeanDao(String msg_id, String app_id, String msg_content,
            long read_time, long push_time, int read_state, String type,
            String template_link, String logoUrl, String app_name,
            String file_url, String title, String transfer_type,
            String cookiekey, String domainname, String jump_type,
            String jump_url, String handle_type, String app_code,
            String user_code) {
        this.msg_id = msg_id;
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
    }
    @Generated(hash = 677932983)
    public MessageBeanDao() {
    }
    public String getMsg_id() {
        return this.msg_id;
    }
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
    public String getApp_id() {
        return this.app_id;
    }
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
    public String getMsg_content() {
        return this.msg_content;
    }
    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
    public long getRead_time() {
        return this.read_time;
    }
    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }
    public long getPush_time() {
        return this.push_time;
    }
    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }
    public int getRead_state() {
        return this.read_state;
    }
    public void setRead_state(int read_state) {
        this.read_state = read_state;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getTemplate_link() {
        return this.template_link;
    }
    public void setTemplate_link(String template_link) {
        this.template_link = template_link;
    }
    public String getLogoUrl() {
        return this.logoUrl;
    }
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
    public String getApp_name() {
        return this.app_name;
    }
    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
    public String getFile_url() {
        return this.file_url;
    }
    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTransfer_type() {
        return this.transfer_type;
    }
    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }
    public String getCookiekey() {
        return this.cookiekey;
    }
    public void setCookiekey(String cookiekey) {
        this.cookiekey = cookiekey;
    }
    public String getDomainname() {
        return this.domainname;
    }
    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }
    public String getJump_type() {
        return this.jump_type;
    }
    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }
    public String getJump_url() {
        return this.jump_url;
    }
    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
    public String getHandle_type() {
        return this.handle_type;
    }
    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }
    public String getApp_code() {
        return this.app_code;
    }
    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }
    public String getUser_code() {
        return this.user_code;
    }
    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
