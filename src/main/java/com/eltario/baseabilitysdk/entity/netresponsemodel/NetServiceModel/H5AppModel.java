/*
 * Describes one H5 application entry as sent by the service and decoded by Gson, plus a few
 * client-side fields for download progress and install state. Annotated fields take their JSON key
 * from @SerializedName. Unannotated fields fall back to the field name itself under Gson's default
 * naming. H5AppModelListEntity and H5AppModelListForDownloadEntity match entries on app_code and
 * copy the ifInstalled flag from one instance to another. The remaining fields are plain data with
 * matching accessors.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import com.google.gson.annotations.SerializedName;

public class H5AppModel{
    /**
     * 用于进度条显示
     **/
    public boolean isShowProgress;
    /**
     * Progress text starts at "0". Because the class has a no-argument constructor, Gson keeps
     * this initial value when the JSON omits the key. It is a String, so readers must parse it
     * before doing arithmetic.
     */
    public String currentValue = "0";

    /**
     * Local install state, false until a setter or a list holder's upData changes it. Both
     * holders' upData methods read this field directly rather than through isIfInstalled.
     */
    boolean ifInstalled = false;

    /**
     * alternate = {} adds no extra accepted names, so only the exact key "user_code" maps here.
     * The same holds for every annotated field down to create_time.
     */
    @SerializedName(alternate = {}, value = "user_code")
    String user_code;
    @SerializedName(alternate = {}, value = "app_id")
    String app_id;
    /**
     * Both list holders match entries on this value. Their loops call equals on the argument's
     * code, so that code must be non-null whenever the list has entries, or a NullPointerException
     * is thrown.
     */
    @SerializedName(alternate = {}, value = "app_code")
    String app_code;
    @SerializedName(alternate = {}, value = "app_name")
    String app_name;
    @SerializedName(alternate = {}, value = "app_desc")
    String app_desc;
    @SerializedName(alternate = {}, value = "app_plist")
    String app_plist;
    @SerializedName(alternate = {}, value = "app_type")
    String app_type;
    /**
     * Sort position kept as text. Compared as strings, "10" comes before "9", so numeric ordering
     * needs parsing first. The same applies to myapp_sort_num.
     */
    @SerializedName(alternate = {}, value = "app_sort")
    String app_sort;
    @SerializedName(alternate = {}, value = "identifier")
    String identifier;
    @SerializedName(alternate = {}, value = "package_name")
    String package_name;
    @SerializedName(alternate = {}, value = "start_page")
    String start_page;
    @SerializedName(alternate = {}, value = "ver_code")
    String ver_code;
    @SerializedName(alternate = {}, value = "ver_name")
    String ver_name;
    @SerializedName(alternate = {}, value = "ver_desc")
    String ver_desc;
    @SerializedName(alternate = {}, value = "ver_type")
    String ver_type;
    @SerializedName(alternate = {}, value = "ver_id")
    String ver_id;
    @SerializedName(alternate = {}, value = "app_path")
    String app_path;
    /**
     * Stored as received; nothing in this class computes or checks the digest.
     */
    @SerializedName(alternate = {}, value = "md5_str")
    String md5_str;
    @SerializedName(alternate = {}, value = "file_realname")
    String file_realname;
    @SerializedName(alternate = {}, value = "app_icon_path")
    String app_icon_path;
    @SerializedName(alternate = {}, value = "small_app_icon_path")
    String small_app_icon_path;
    @SerializedName(alternate = {}, value = "create_time")
    String create_time;

    String transfer_type;
    String cookiekey;
    String domainname;
    String count;
    String todoNum;

    /**
     * A primitive int, so a missing key leaves 0 rather than null. The same applies to is_mos_app
     * and is_myapp.
     */
    int enable_nav_bar;

    String category_name;//分类名称
    @SerializedName( "is_mos_app")
    int is_mos_app;

    /**
     * Private, like is_myapp below. Both are left out of toString.
     */
    @SerializedName( "myapp_sort_num")
    private String myapp_sort_num;
    @SerializedName( "is_myapp")
    private int is_myapp;

    String jump_type;//跳转类型
    String jump_url;//跳转链接


    /**
     * Leaves every field at its default: null Strings and 0 ints, with currentValue at "0" and
     * ifInstalled false. Gson uses this constructor when decoding.
     */
    public H5AppModel(){
    }

    /**
     * Copies 34 values in declaration order with no validation. Most are adjacent Strings, so
     * swapping two arguments compiles and silently stores values in the wrong fields.
     * isShowProgress, currentValue and ifInstalled are not parameters and keep their initial
     * values.
     */
    public H5AppModel(String user_code, String app_id, String app_code, String app_name, String app_desc, String app_plist, String app_type, String app_sort, String identifier, String package_name, String start_page, String ver_code, String ver_name, String ver_desc, String ver_type, String ver_id, String app_path, String md5_str, String file_realname, String app_icon_path, String small_app_icon_path, String create_time, String transfer_type, String cookiekey, String domainname, String count, String todoNum, int enable_nav_bar, String category_name, int is_mos_app, String myapp_sort_num, int is_myapp, String jump_type, String jump_url){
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
        this.jump_type = jump_type;
        this.jump_url = jump_url;
    }

    public int getEnable_nav_bar(){
        return enable_nav_bar;
    }

    public void setEnable_nav_bar(int enable_nav_bar){
        this.enable_nav_bar = enable_nav_bar;
    }

    public String getCount(){
        return count;
    }

    public void setCount(String count){
        this.count = count;
    }

    public String getTransfer_type(){
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type){
        this.transfer_type = transfer_type;
    }

    public String getCookiekey(){
        return cookiekey;
    }

    public void setCookiekey(String cookiekey){
        this.cookiekey = cookiekey;
    }

    public String getDomainname(){
        return domainname;
    }

    public void setDomainname(String domainname){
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

    /**
     * Keeps the raw text from the response; no date parsing happens here.
     */
    public void setCreate_time(String create_time){
        this.create_time = create_time;
    }

    public String getCreate_time(){
        return create_time;
    }

    public void setUser_code(String user_code){
        this.user_code = user_code;
    }

    public void setApp_id(String app_id){
        this.app_id = app_id;
    }

    public void setApp_code(String app_code){
        this.app_code = app_code;
    }

    public void setApp_name(String app_name){
        this.app_name = app_name;
    }

    public void setApp_desc(String app_desc){
        this.app_desc = app_desc;
    }

    public void setApp_plist(String app_plist){
        this.app_plist = app_plist;
    }

    public void setApp_type(String app_type){
        this.app_type = app_type;
    }

    public void setApp_sort(String app_sort){
        this.app_sort = app_sort;
    }

    public void setIdentifier(String identifier){
        this.identifier = identifier;
    }

    public void setPackage_name(String package_name){
        this.package_name = package_name;
    }

    public void setStart_page(String start_page){
        this.start_page = start_page;
    }

    public void setVer_code(String ver_code){
        this.ver_code = ver_code;
    }

    public void setVer_name(String ver_name){
        this.ver_name = ver_name;
    }

    public void setVer_desc(String ver_desc){
        this.ver_desc = ver_desc;
    }

    public void setVer_type(String ver_type){
        this.ver_type = ver_type;
    }

    public void setVer_id(String ver_id){
        this.ver_id = ver_id;
    }

    public void setApp_path(String app_path){
        this.app_path = app_path;
    }

    public void setMd5_str(String md5_str){
        this.md5_str = md5_str;
    }

    public void setFile_realname(String file_realname){
        this.file_realname = file_realname;
    }

    public void setApp_icon_path(String app_icon_path){
        this.app_icon_path = app_icon_path;
    }

    public void setSmall_app_icon_path(String small_app_icon_path){
        this.small_app_icon_path = small_app_icon_path;
    }

    public String getUser_code(){
        return user_code;
    }

    public String getApp_id(){
        return app_id;
    }

    public String getApp_code(){
        return app_code;
    }

    public String getApp_name(){
        return app_name;
    }

    public String getApp_desc(){
        return app_desc;
    }

    public String getApp_plist(){
        return app_plist;
    }

    public String getApp_type(){
        return app_type;
    }

    public String getApp_sort(){
        return app_sort;
    }

    public String getIdentifier(){
        return identifier;
    }

    public String getPackage_name(){
        return package_name;
    }

    public String getStart_page(){
        return start_page;
    }

    public String getVer_code(){
        return ver_code;
    }

    public String getVer_name(){
        return ver_name;
    }

    public String getVer_desc(){
        return ver_desc;
    }

    public String getVer_type(){
        return ver_type;
    }

    public String getVer_id(){
        return ver_id;
    }

    public String getApp_path(){
        return app_path;
    }

    public String getMd5_str(){
        return md5_str;
    }

    public String getFile_realname(){
        return file_realname;
    }

    public String getApp_icon_path(){
        return app_icon_path;
    }

    public String getSmall_app_icon_path(){
        return small_app_icon_path;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTodoNum() {
        return todoNum;
    }

    public void setTodoNum(String todoNum) {
        this.todoNum = todoNum;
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
     * H5AppModelListEntity.getH5AppModelEntity returns this value for the first entry with a
     * matching app code.
     */
    public boolean isIfInstalled() {
        return ifInstalled;
    }

    /**
     * The list holders' upData methods call this on every list entry whose app code matches the
     * argument.
     */
    public void setIfInstalled(boolean ifInstalled) {
        this.ifInstalled = ifInstalled;
    }

    public String getMyapp_sort_num() { return myapp_sort_num; }

    public void setMyapp_sort_num(String myapp_sort_num) { this.myapp_sort_num = myapp_sort_num; }

    public int getIs_myapp() { return is_myapp; }

    public void setIs_myapp(int is_myapp) { this.is_myapp = is_myapp; }

    /**
     * Builds a debug string of the fields, quoting String values so a null shows as 'null'.
     * myapp_sort_num and is_myapp are not included and never appear in this output.
     */
    @Override
    public String toString(){
        return "H5AppModel{" +
                "isShowProgress=" + isShowProgress +
                ", currentValue='" + currentValue + '\'' +
                ", user_code='" + user_code + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_code='" + app_code + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_desc='" + app_desc + '\'' +
                ", app_plist='" + app_plist + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_sort='" + app_sort + '\'' +
                ", identifier='" + identifier + '\'' +
                ", package_name='" + package_name + '\'' +
                ", start_page='" + start_page + '\'' +
                ", ver_code='" + ver_code + '\'' +
                ", ver_name='" + ver_name + '\'' +
                ", ver_desc='" + ver_desc + '\'' +
                ", ver_type='" + ver_type + '\'' +
                ", ver_id='" + ver_id + '\'' +
                ", app_path='" + app_path + '\'' +
                ", md5_str='" + md5_str + '\'' +
                ", file_realname='" + file_realname + '\'' +
                ", app_icon_path='" + app_icon_path + '\'' +
                ", small_app_icon_path='" + small_app_icon_path + '\'' +
                ", create_time='" + create_time + '\'' +
                ", transfer_type='" + transfer_type + '\'' +
                ", cookiekey='" + cookiekey + '\'' +
                ", domainname='" + domainname + '\'' +
                ", count='" + count + '\'' +
                ", todoNum='" + todoNum + '\'' +
                ", enable_nav_bar=" + enable_nav_bar +
                ", category_name='" + category_name + '\'' +
                ", is_mos_app=" + is_mos_app +
                ", ifInstalled=" + ifInstalled +
                ", jump_type='" + jump_type + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';

    }
}
