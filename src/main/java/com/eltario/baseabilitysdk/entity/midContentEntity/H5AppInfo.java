/*
 * Carries one H5 app's metadata and version data as strings plus one int. Trans uses it as the
 * common form that ReleaseH5App and DebugH5App records are copied to and from. It implements
 * Serializable, so every field must stay serializable; all current fields are String or int. No
 * field is checked or derived: the constructor and setters store what they are given, null
 * included, and toString reports every field.
 */
package com.eltario.baseabilitysdk.entity.midContentEntity;

import java.io.Serializable;

public class H5AppInfo implements Serializable {
    /**
     * The constructor takes these fields in declaration order, and Trans passes its arguments in
     * that same order, so reordering fields or parameters means updating Trans.transfR2 and
     * Trans.transfD2 too.
     */
    private String app_id ;
    private String app_name;
    private String app_code ;
    private String app_type ;
    private String app_icon ;
    private String app_plist ;
    /**
     * Version code and name are kept as strings, so comparing versions numerically needs parsing
     * first; as strings, "10" sorts before "9".
     */
    private String ver_code ;
    private String ver_name ;
    private String ver_path ;
    private String base_line ;
    /**
     * Stored exactly as received; nothing in this class computes it or checks it against any file.
     */
    private String md5_str ;
    private String ver_desc ;
    private String ver_type ;
    private String user_code;
    private String create_time;
    private String small_appicon ;
    /**
     * The only primitive field, so unlike the strings it can never be null; Trans copies it as an
     * int through getIs_mos_app and setIs_mos_app.
     */
    private int is_mos_app;

    /**
     * This is the only constructor, so every instance needs all seventeen values. They are stored
     * as given with no checks, and any of the strings may be null.
     */
    public H5AppInfo(String app_id, String app_name, String app_code, String app_type, String app_icon, String app_plist, String ver_code, String ver_name, String ver_path, String base_line, String md5_str, String ver_desc, String ver_type, String user_code, String create_time, String small_appicon, int is_mos_app) {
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

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and is_mos_app is not, so a null string prints
        // inside the quotes, e.g. app_id='null'.
        return "H5AppInfo{" +
                "app_id='" + app_id + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_code='" + app_code + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_icon='" + app_icon + '\'' +
                ", app_plist='" + app_plist + '\'' +
                ", ver_code='" + ver_code + '\'' +
                ", ver_name='" + ver_name + '\'' +
                ", ver_path='" + ver_path + '\'' +
                ", base_line='" + base_line + '\'' +
                ", md5_str='" + md5_str + '\'' +
                ", ver_desc='" + ver_desc + '\'' +
                ", ver_type='" + ver_type + '\'' +
                ", user_code='" + user_code + '\'' +
                ", create_time='" + create_time + '\'' +
                ", small_appicon='" + small_appicon + '\'' +
                ", is_mos_app=" + is_mos_app +
                '}';
    }
}
