/*
 * Gson fills this user profile from a JSON object, using the @SerializedName keys, which match the
 * field names. The class has getters only and no setters, so its values come from deserialization.
 * The user-info request in IUserInfo returns it wrapped in NetResponse.
 */
package com.eltario.base.ilink.activity.user.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoModel {
    @SerializedName("user_name")
    String user_name;
    @SerializedName("user_email")
    String user_email;
    @SerializedName("org_name")
    String org_name;
    @SerializedName("ver_name")
    String ver_name;
    @SerializedName("create_time")
    String create_time;
    @SerializedName("ver_desc")
    String ver_desc;
    @SerializedName("user_img")
    String user_img;
    @SerializedName("user_img_path")
    String user_img_path;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getVer_name() {
        return ver_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVer_desc() {
        return ver_desc;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_img_path() {
        return user_img_path;
    }
}
