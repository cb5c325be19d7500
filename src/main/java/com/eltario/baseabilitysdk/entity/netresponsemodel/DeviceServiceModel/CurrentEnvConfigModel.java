/*
 * Mutable bean describing one environment's settings: type, name, two URLs, display and feature
 * flags kept as strings, an area code, and a list of error code and message entries. None of its
 * fields carries @SerializedName, so under Gson's default naming each JSON key must equal the
 * field name, and renaming a field changes the key it expects. Every field has a plain getter and
 * setter with no checks, so any value, including null, is stored as given.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel;

import com.eltario.baseabilitysdk.net.error.NetResponseErrCodeMsg;

import java.util.List;

public class CurrentEnvConfigModel {

    private String env_type;
    private String env_name;
    private String base_url;
    private String smart_url;
    private String login_img;
    private String mos_control;
    /**
     * Kept as a String rather than a boolean, so callers must compare the raw text; a missing key
     * leaves it null.
     */
    private String is_show_ads;
    /**
     * Holds a List of NetResponseErrCodeMsg entries, not a map, and stays null when the key is
     * absent.
     */
    private List<NetResponseErrCodeMsg> errCodeMsgMap;
    private String area_code;
    private String welcome_page;

    public String getEnv_type() {
        return env_type;
    }

    public void setEnv_type(String env_type) {
        this.env_type = env_type;
    }

    public String getEnv_name() {
        return env_name;
    }

    public void setEnv_name(String env_name) {
        this.env_name = env_name;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getSmart_url() {
        return smart_url;
    }

    public void setSmart_url(String smart_url) {
        this.smart_url = smart_url;
    }

    public String getLogin_img() {
        return login_img;
    }

    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }

    public String getMos_control() {
        return mos_control;
    }

    public void setMos_control(String mos_control) {
        this.mos_control = mos_control;
    }

    public String getIs_show_ads() {
        return is_show_ads;
    }

    public void setIs_show_ads(String is_show_ads) {
        this.is_show_ads = is_show_ads;
    }

    public List<NetResponseErrCodeMsg> getErrCodeMsgMap() {
        return errCodeMsgMap;
    }

    public void setErrCodeMsgMap(List<NetResponseErrCodeMsg> errCodeMsgMap) {
        this.errCodeMsgMap = errCodeMsgMap;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getWelcome_page() {
        return welcome_page;
    }

    public void setWelcome_page(String welcome_page) {
        this.welcome_page = welcome_page;
    }

    @Override
    public String toString() {
        // Prints the string fields quoted, in a different order from their declarations, with
        // errCodeMsgMap last and unquoted, expanded through each element's toString.
        return "CurrentEnvConfigModel{" +
                "env_type='" + env_type + '\'' +
                ", env_name='" + env_name + '\'' +
                ", base_url='" + base_url + '\'' +
                ", smart_url='" + smart_url + '\'' +
                ", login_img='" + login_img + '\'' +
                ", mos_control='" + mos_control + '\'' +
                ", is_show_ads='" + is_show_ads + '\'' +
                ", area_code='" + area_code + '\'' +
                ", welcome_page='" + welcome_page + '\'' +
                ", errCodeMsgMap=" + errCodeMsgMap +
                '}';
    }
}
