package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class ReleaseH5App {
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
    @Property(nameInDb = "app_plist")
    private String app_plist;//plist
    @Property(nameInDb = "ver_code")
    private String ver_code;//版本号
    @Property(nameInDb = "ver_name")
    private String ver_name;//版本名称
    @Property(nameInDb = "ver_path")
    private String ver_path;//下载路径
    @Property(nameInDb = "base_line")
    private String base_line;//baseline
    @Property(nameInDb = "md5_str")
    private String md5_str;//md5
    @Property(nameInDb = "ver_desc")
    private String ver_desc;//版本描述
    @Property(nameInDb = "ver_type")
    private String ver_type;//版本类型
    @Property(nameInDb = "user_code")
    private String user_code;//用户代码
    @Property(nameInDb = "create_time")
    private String create_time;
    @Property(nameInDb = "small_appicon")
    private String small_appicon;
    @Property(nameInDb = "is_mos_app")
    private int is_mos_app;

    @Generated(hash = 160748866)
    public ReleaseH5App(String app_id, String app_name, String app_code,
            String app_type, String app_icon, String app_plist, String ver_code,
            String ver_name, String ver_path, String base_line, String md5_str,
            String ver_desc, String ver_type, String user_code,
            String create_time, String small_appicon, int is_mos_app) {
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
    @Generated(hash = 727611445)
    public ReleaseH5App() {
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
    public String getBase_line() {
        return this.base_line;
    }
    public void setBase_line(String base_line) {
        this.base_line = base_line;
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
    public int getIs_mos_app() {
        return this.is_mos_app;
    }
    public void setIs_mos_app(int is_mos_app) {
        this.is_mos_app = is_mos_app;
    }


}
