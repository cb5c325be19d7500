/*
 * Holds one recommended-application entry from a JSON response, with Gson mapping each field from
 * the snake_case key named in @SerializedName. All seven fields are private Strings with plain
 * getters and setters and no validation. The class is Serializable, so whole instances can go
 * through Java serialization.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommededForYouModel implements Serializable {

    @SerializedName( "id")
    private String id;
    @SerializedName( "app_code")
    private String app_code;
    @SerializedName( "app_name")
    private String app_name;
    /**
     * A separate key from app_icon_path; nothing here derives one from the other.
     */
    @SerializedName( "app_icon_id")
    private String app_icon_id;
    /**
     * Text, not a number. Compared as strings, "10" sorts before "9".
     */
    @SerializedName( "app_sort")
    private String app_sort;
    /**
     * Raw text from the response, not parsed into a date.
     */
    @SerializedName( "create_time")
    private String create_time;
    @SerializedName( "app_icon_path")
    private String app_icon_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getApp_icon_id() {
        return app_icon_id;
    }

    public void setApp_icon_id(String app_icon_id) {
        this.app_icon_id = app_icon_id;
    }

    public String getApp_sort() {
        return app_sort;
    }

    public void setApp_sort(String app_sort) {
        this.app_sort = app_sort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    /**
     * Covers all seven fields in declaration order, each quoted. A null field prints as 'null',
     * which looks the same as the literal text "null".
     */
    @Override
    public String toString(){
        return "RecommededForYouModel{" +
                "id='" + id + '\'' +
                ", app_code='" + app_code + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_icon_id='" + app_icon_id + '\'' +
                ", app_sort='" + app_sort + '\'' +
                ", create_time='" + create_time + '\'' +
                ", app_icon_path='" + app_icon_path + '\'' +
                '}';
    }
}
