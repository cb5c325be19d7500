/*
 * Holds one app record as a mutable bean of 31 values, thirty Strings and one int. Callers fill it
 * either in one positional constructor call or field by field through setters after the
 * no-argument constructor. Every getter returns the field as stored and every setter overwrites it
 * with no check, so null, empty or malformed text passes through unchanged. The fields have
 * package access, so code in the same package can also read and write them directly, bypassing the
 * accessors. No accessor touches another field, so calls may come in any order.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

/**
 * Declares no equals, hashCode or toString, so it inherits those of Object. Two instances holding
 * identical values are unequal under equals, and printing one shows only the class name and a hash
 * code.
 */
public class TodoApp {
    /**
     * Copies each argument into the field of the same name, in declaration order, without
     * validation. Thirty parameters are Strings, so swapping two of them, for example passing
     * app_name where app_code belongs, still compiles and stores the values in the wrong fields.
     * Only enable_nav_bar, the 28th parameter, has a different type.
     */
    public TodoApp(String app_id, String user_code, String app_code, String app_name, String app_desc, String app_plist, String app_type, String app_sort, String identifier, String package_name, String start_page, String ver_code, String ver_name, String ver_desc, String ver_type, String ver_id, String app_path, String md5_str, String file_realname, String app_icon_path, String small_app_icon_path, String create_time, String transfer_type, String cookiekey, String domainname, String count, String todoNum, int enable_nav_bar, String category_name, String jump_type, String jump_url) {
        this.app_id = app_id;
        this.user_code = user_code;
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
        this.category_name =category_name;
        this.jump_type = jump_type;
        this.jump_url = jump_url;
    }

    /**
     * Leaves every String field null and enable_nav_bar at 0 until a setter runs, so a getter
     * called first returns null or 0.
     */
    public TodoApp() {
    }

    String app_id;
    String user_code;
    String app_code;
    String app_name;
    String app_desc;
    String app_plist;
    String app_type;
    /**
     * Held as text, so ordering entries by String comparison is lexicographic: "10" sorts before
     * "9".
     */
    String app_sort;
    String identifier;
    String package_name;
    String start_page;
    /**
     * ver_code is text too, so a numeric comparison must parse it first, and Integer.parseInt
     * throws NumberFormatException on null or non-digit text.
     */
    String ver_code;
    String ver_name;
    String ver_desc;
    String ver_type;
    String ver_id;
    String app_path;
    /**
     * Stored exactly as given; nothing here checks its length, letter case or characters.
     */
    String md5_str;
    String file_realname;
    String app_icon_path;
    String small_app_icon_path;
    /**
     * A String rather than a numeric timestamp, so its format is whatever the caller supplied.
     */
    String create_time;
    String transfer_type;
    String cookiekey;
    String domainname;
    String count;
    String todoNum;
    /**
     * The only primitive field: it can never be null, defaults to 0, and accepts any int, not just
     * 0 and 1.
     */
    int enable_nav_bar;
    String category_name;
    String jump_type;
    String jump_url;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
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
    /**
     * Returns 0 both when the value was never set and when 0 was set explicitly; the two cases
     * cannot be told apart.
     */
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

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    /**
     * Like every setter here, replaces the value with no null check, so passing null clears the
     * field and getJump_url then returns null.
     */
    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
