/*
 * Stores one app entry's identity, version, package, file, icon, counter and jump fields as plain
 * mutable state, with two public fields, isShowProgress and currentValue, next to package-private
 * and private ones. Accessors only assign and return; there is no validation, copying or derived
 * value. The field set, both constructors and every accessor mirror CardMyAppsModel field for
 * field, so a change to one class's fields leaves the other out of step unless it is repeated
 * there.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

public class CoreApp {
    /**
     * Public, so it can be written directly as well as through setIsShowProgress, and the two
     * routes are interchangeable.
     */
    public boolean isShowProgress;
    /**
     * "0" is only the starting value for an empty-constructed object. The full constructor assigns
     * its second argument here even when that argument is null, so the "0" is lost.
     */
    public String currentValue = "0";
    String user_code;
    String app_id;
    String app_code;
    String app_name;
    String app_desc;
    String app_plist;
    String app_type;
    String app_sort;
    String identifier;
    String package_name;
    String start_page;
    String ver_code;
    String ver_name;
    String ver_desc;
    String ver_type;
    String ver_id;
    String app_path;
    /**
     * Kept as an opaque string; this class never hashes anything or compares the value.
     */
    String md5_str;
    String file_realname;
    String app_icon_path;
    String small_app_icon_path;
    String create_time;
    String transfer_type;
    String cookiekey;
    String domainname;
    String count;
    String todoNum;
    /**
     * enable_nav_bar and is_mos_app take any int; the empty constructor leaves both at 0.
     */
    int enable_nav_bar;
    String category_name;
    int is_mos_app;
    /**
     * Private, unlike the surrounding package-private fields, so same-package code must use
     * getMyapp_sort_num and getIs_myapp to read these two.
     */
    private String myapp_sort_num;
    private int is_myapp;
    /**
     * Same value as the boolean default; it only matters before the full constructor replaces it.
     */
    boolean ifInstalled = false;
    String jump_type;
    String jump_url;

    /**
     * After this constructor the String fields are null except currentValue, which is "0", the
     * ints are 0 and the booleans are false.
     */
    public CoreApp(){

    }

    /**
     * All 37 parameters are assigned in declaration order, one per field, with no checks.
     * Thirty-two are Strings, many of them adjacent, so passing app_name and app_desc in swapped
     * positions compiles and silently mixes up the fields.
     */
    public CoreApp(boolean isShowProgress,String currentValue,String user_code, String app_id, String app_code, String app_name, String app_desc, String app_plist, String app_type, String app_sort, String identifier, String package_name, String start_page, String ver_code, String ver_name, String ver_desc, String ver_type, String ver_id, String app_path, String md5_str, String file_realname, String app_icon_path, String small_app_icon_path, String create_time, String transfer_type, String cookiekey, String domainname, String count,String todoNum,int enable_nav_bar,String category_name,int is_mos_app,String myapp_sort_num,int is_myapp, boolean ifInstalled,String jump_type,String jump_url ) {
        this.isShowProgress = isShowProgress;
        this.currentValue = currentValue;
        this.user_code = user_code;
        this.app_id = app_id;
        this.app_code = app_code;
        this.app_name = app_name;
        this.app_desc = app_desc;
        this.app_plist = app_plist;
        this.app_type = app_type;
        this.app_sort = app_sort;
        this.identifier = identifier;
        this.package_name = package_name;
        this.start_page = start_page;
        this.ver_code = ver_code;
        this.ver_name = ver_name;
        this.ver_desc = ver_desc;
        this.ver_type = ver_type;
        this.ver_id = ver_id;
        this.app_path = app_path;
        this.md5_str = md5_str;
        this.file_realname = file_realname;
        this.app_icon_path = app_icon_path;
        this.small_app_icon_path = small_app_icon_path;
        this.create_time = create_time;
        this.transfer_type = transfer_type;
        this.cookiekey = cookiekey;
        this.domainname = domainname;
        this.count = count;
        this.todoNum = todoNum;
        this.enable_nav_bar = enable_nav_bar;
        this.category_name = category_name;
        this.is_mos_app = is_mos_app;
        this.myapp_sort_num = myapp_sort_num;
        this.is_myapp = is_myapp;
        this.ifInstalled = ifInstalled;
        this.jump_type = jump_type;
        this.jump_url = jump_url;
    }

    /**
     * With a get prefix on a boolean, bean introspection names this property isShowProgress.
     */
    public boolean getIsShowProgress() {
        return isShowProgress;
    }

    public void setIsShowProgress(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_plist() {
        return app_plist;
    }

    public void setApp_plist(String app_plist) {
        this.app_plist = app_plist;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_sort() {
        return app_sort;
    }

    public void setApp_sort(String app_sort) {
        this.app_sort = app_sort;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getStart_page() {
        return start_page;
    }

    public void setStart_page(String start_page) {
        this.start_page = start_page;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public String getVer_desc() {
        return ver_desc;
    }

    public void setVer_desc(String ver_desc) {
        this.ver_desc = ver_desc;
    }

    public String getVer_type() {
        return ver_type;
    }

    public void setVer_type(String ver_type) {
        this.ver_type = ver_type;
    }

    public String getVer_id() {
        return ver_id;
    }

    public void setVer_id(String ver_id) {
        this.ver_id = ver_id;
    }

    public String getApp_path() {
        return app_path;
    }

    public void setApp_path(String app_path) {
        this.app_path = app_path;
    }

    public String getMd5_str() {
        return md5_str;
    }

    public void setMd5_str(String md5_str) {
        this.md5_str = md5_str;
    }

    public String getFile_realname() {
        return file_realname;
    }

    public void setFile_realname(String file_realname) {
        this.file_realname = file_realname;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    /**
     * Kept separately from app_icon_path; setting one does not change the other.
     */
    public String getSmall_app_icon_path() {
        return small_app_icon_path;
    }

    public void setSmall_app_icon_path(String small_app_icon_path) {
        this.small_app_icon_path = small_app_icon_path;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTodoNum() {
        return todoNum;
    }

    public void setTodoNum(String todoNum) {
        this.todoNum = todoNum;
    }

    public int getEnable_nav_bar() {
        return enable_nav_bar;
    }

    public void setEnable_nav_bar(int enable_nav_bar) {
        this.enable_nav_bar = enable_nav_bar;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getIs_mos_app() {
        return is_mos_app;
    }

    public void setIs_mos_app(int is_mos_app) {
        this.is_mos_app = is_mos_app;
    }

    /**
     * A string, so comparing two of these values as text orders "10" before "9". Parse the value
     * to order numerically.
     */
    public String getMyapp_sort_num() {
        return myapp_sort_num;
    }

    public void setMyapp_sort_num(String myapp_sort_num) {
        this.myapp_sort_num = myapp_sort_num;
    }

    public int getIs_myapp() {
        return is_myapp;
    }

    public void setIs_myapp(int is_myapp) {
        this.is_myapp = is_myapp;
    }

    /**
     * Stays false unless setIfInstalled or the full constructor sets it.
     */
    public boolean getIfInstalled() {
        return ifInstalled;
    }

    public void setIfInstalled(boolean ifInstalled) {
        this.ifInstalled = ifInstalled;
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
}
