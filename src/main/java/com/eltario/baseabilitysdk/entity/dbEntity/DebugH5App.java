/*
 * Stores one app version's metadata as sixteen string fields and one int, built either empty or
 * through the 17-argument constructor, with getters and setters that only assign and return. The
 * fields overlap with CardMyAppsModel and CoreApp but use different names, such as app_icon
 * instead of app_icon_path and small_appicon instead of small_app_icon_path. Copying between these
 * classes therefore has to map each field by hand.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

/**
 * Debug打包H5表
 */
public class DebugH5App {

    private String app_id; // 应用ID
    private String app_name; // 应用名称
    private String app_code; // 应用编码
    private String app_type; // 应用类型
    private String app_icon; // 应用图标
    private String app_plist; // IOS平台Plist文件路径
    /**
     * Held as text, so comparing two versions as strings goes character by character, and "10"
     * sorts before "9". Parse the value for a numeric comparison.
     */
    private String ver_code; // 版本号
    private String ver_name; // 版本名称
    private String ver_path; // 路径
    private String base_line; // BaseURI
    /**
     * Only stored; nothing here computes a digest or checks it against a file.
     */
    private String md5_str; // MD5校验码
    private String ver_desc; // 版本描述
    private String ver_type; // 版本类型
    private String user_code; // 用户账号
    private String create_time; // 创建时间
    private String small_appicon; // 小的应用图标
    /**
     * Any int is accepted, and nothing limits it to 0 or 1.
     */
    private int is_mos_app; // 是否为mos应用

    /**
     * Arguments are assigned in declaration order with no checks. Sixteen of them are consecutive
     * Strings, so swapping a pair such as ver_code and ver_name compiles and stores each value in
     * the other's field.
     */
    public DebugH5App(String app_id, String app_name, String app_code, String app_type, String app_icon, String app_plist, String ver_code, String ver_name, String ver_path, String base_line, String md5_str, String ver_desc, String ver_type, String user_code, String create_time, String small_appicon, int is_mos_app) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.app_code = app_code;
        this.app_type = app_type;
        this.app_icon = app_icon;
        this.app_plist = app_plist;
        this.ver_code = ver_code;
        this.ver_name = ver_name;
        this.ver_path = ver_path;
        this.base_line = base_line;
        this.md5_str = md5_str;
        this.ver_desc = ver_desc;
        this.ver_type = ver_type;
        this.user_code = user_code;
        this.create_time = create_time;
        this.small_appicon = small_appicon;
        this.is_mos_app = is_mos_app;
    }

    /**
     * Every String field stays null and is_mos_app stays 0 until the matching setter is called, so
     * getters on such an object can return null.
     */
    public DebugH5App() {
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_plist() {
        return app_plist;
    }

    public void setApp_plist(String app_plist) {
        this.app_plist = app_plist;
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

    public String getVer_path() {
        return ver_path;
    }

    public void setVer_path(String ver_path) {
        this.ver_path = ver_path;
    }

    public String getBase_line() {
        return base_line;
    }

    public void setBase_line(String base_line) {
        this.base_line = base_line;
    }

    public String getMd5_str() {
        return md5_str;
    }

    public void setMd5_str(String md5_str) {
        this.md5_str = md5_str;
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

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSmall_appicon() {
        return small_appicon;
    }

    public void setSmall_appicon(String small_appicon) {
        this.small_appicon = small_appicon;
    }

    public int getIs_mos_app() {
        return is_mos_app;
    }

    public void setIs_mos_app(int is_mos_app) {
        this.is_mos_app = is_mos_app;
    }
}
