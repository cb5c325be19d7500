package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class H5App {
    @Id
    @Property(nameInDb = "app_id")
    private String app_id;//应用id
    @Property(nameInDb = "app_name")
    private String app_name;//应用名称
    @Property(nameInDb = "app_code")
    private String app_code;//应用代码
    @Property(nameInDb = "app_type")
    private String app_type;//应用类型
    @Property(nameInDb = "app_icon")
    private String app_icon;//应用图标
    @Property(nameInDb = "app_sort")
    private String app_sort;//应用排序
    @Property(nameInDb = "identifier")
    private String identifier;
    @Property(nameInDb = "package_name")
    private String package_name;
    @Property(nameInDb = "start_page")
    private String start_page;//启动页
    @Property(nameInDb = "app_plist")
    private String app_plist;//plist
    @Property(nameInDb = "ver_code")
    private String ver_code;//版本号
    @Property(nameInDb = "ver_name")
    private String ver_name;//版本名称
    @Property(nameInDb = "ver_path")
    private String ver_path;//下载路径
    @Property(nameInDb = "md5_str")
    private String md5_str;//md5
    @Property(nameInDb = "ver_desc")
    private String ver_desc;//版本描述
    @Property(nameInDb = "ver_type")
    private String ver_type;//版本类型
    @Property(nameInDb = "ver_id")
    private String ver_id;//版本id
    @Property(nameInDb = "user_code")
    private String user_code;//用户代码
    @Property(nameInDb = "create_time")
    private String create_time;
    @Property(nameInDb = "small_appicon")
    private String small_appicon;
    @Property(nameInDb = "transfer_type")
    private String transfer_type;
    @Property(nameInDb = "cookiekey")
    private String cookiekey;
    @Property(nameInDb = "domainname")
    private String domainname;
    @Property(nameInDb = "count")
    private String count;
    @Property(nameInDb = "todoNum")
    private String todoNum;
    @Property(nameInDb = "enable_nav_bar")
    private int enable_nav_bar;
    @Property(nameInDb = "category_name")
    private String category_name;
    @Property(nameInDb = "myapp_sort_num")
    private String myapp_sort_num;//  应用在常用应用的排序
    @Property(nameInDb = "is_myapp")
    private int is_myapp;     //是否是常用应用
    @Property(nameInDb = "jump_type")
    private String jump_type;//跳转方式
    @Property(nameInDb = "jump_url")
    private String jump_url;//跳转地址

    @Generated(hash = 1397866988)
    public H5App(String app_id, String app_name, String app_code, String app_type,
                 String app_icon, String app_sort, String identifier, String package_name,
                 String start_page, String app_plist, String ver_code, String ver_name,
                 String ver_path, String md5_str, String ver_desc, String ver_type,
                 String ver_id, String user_code, String create_time, String small_appicon,
                 String transfer_type, String cookiekey, String domainname, String count,
                 String todoNum, int enable_nav_bar, String category_name, String myapp_sort_num,
                 int is_myapp, String jump_type, String jump_url) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.app_code = app_code;
        this.app_type = app_type;
        this.app_icon = app_icon;
        this.app_sort = app_sort;
        this.identifier = identifier;
        this.package_name = package_name;
        this.start_page = start_page;
        this.app_plist = app_plist;
        this.ver_code = ver_code;
        this.ver_name = ver_name;
        this.ver_path = ver_path;
        this.md5_str = md5_str;
        this.ver_desc = ver_desc;
        this.ver_type = ver_type;
        this.ver_id = ver_id;
        this.user_code = user_code;
        this.create_time = create_time;
        this.small_appicon = small_appicon;
        this.transfer_type = transfer_type;
        this.cookiekey = cookiekey;
        this.domainname = domainname;
        this.count = count;
        this.todoNum = todoNum;
        this.enable_nav_bar = enable_nav_bar;
        this.category_name = category_name;
        this.myapp_sort_num = myapp_sort_num;
        this.is_myapp = is_myapp;
        this.jump_type = jump_type;
        this.jump_url = jump_url;
    }


    @Generated(hash = 495019421)
    public H5App() {
    }


    public String getApp_id() {
        return this.app_id;
    }


    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }


    public String getApp_name() {
        return this.app_name;
    }


    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }


    public String getApp_code() {
        return this.app_code;
    }


    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }


    public String getApp_type() {
        return this.app_type;
    }


    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }


    public String getApp_icon() {
        return this.app_icon;
    }


    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }


    public String getApp_sort() {
        return this.app_sort;
    }


    public void setApp_sort(String app_sort) {
        this.app_sort = app_sort;
    }


    public String getIdentifier() {
        return this.identifier;
    }


    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getPackage_name() {
        return this.package_name;
    }


    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }


    public String getStart_page() {
        return this.start_page;
    }


    public void setStart_page(String start_page) {
        this.start_page = start_page;
    }


    public String getApp_plist() {
        return this.app_plist;
    }


    public void setApp_plist(String app_plist) {
        this.app_plist = app_plist;
    }


    public String getVer_code() {
        return this.ver_code;
    }


    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }


    public String getVer_name() {
        return this.ver_name;
    }


    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }


    public String getVer_path() {
        return this.ver_path;
    }


    public void setVer_path(String ver_path) {
        this.ver_path = ver_path;
    }


    public String getMd5_str() {
        return this.md5_str;
    }


    public void setMd5_str(String md5_str) {
        this.md5_str = md5_str;
    }


    public String getVer_desc() {
        return this.ver_desc;
    }


    public void setVer_desc(String ver_desc) {
        this.ver_desc = ver_desc;
    }


    public String getVer_type() {
        return this.ver_type;
    }


    public void setVer_type(String ver_type) {
        this.ver_type = ver_type;
    }


    public String getVer_id() {
        return this.ver_id;
    }


    public void setVer_id(String ver_id) {
        this.ver_id = ver_id;
    }


    public String getUser_code() {
        return this.user_code;
    }


    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }


    public String getCreate_time() {
        return this.create_time;
    }


    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    public String getSmall_appicon() {
        return this.small_appicon;
    }


    public void setSmall_appicon(String small_appicon) {
        this.small_appicon = small_appicon;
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


    public String getCount() {
        return this.count;
    }


    public void setCount(String count) {
        this.count = count;
    }


    public String getTodoNum() {
        return this.todoNum;
    }


    public void setTodoNum(String todoNum) {
        this.todoNum = todoNum;
    }


    public int getEnable_nav_bar() {
        return this.enable_nav_bar;
    }


    public void setEnable_nav_bar(int enable_nav_bar) {
        this.enable_nav_bar = enable_nav_bar;
    }


    public String getCategory_name() {
        return this.category_name;
    }


    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    public String getMyapp_sort_num() {
        return this.myapp_sort_num;
    }


    public void setMyapp_sort_num(String myapp_sort_num) {
        this.myapp_sort_num = myapp_sort_num;
    }


    public int getIs_myapp() {
        return this.is_myapp;
    }


    public void setIs_myapp(int is_myapp) {
        this.is_myapp = is_myapp;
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


}
