/*
 * Holds one robot record that Gson fills from JSON by reflection. Each @SerializedName maps a JSON
 * key onto a field, and the one setter changes only the local flag.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import com.google.gson.annotations.SerializedName;

public class TeamRobotEntity {

    @SerializedName("id")
    private String id;
    /**
     * The JSON key imAccid is read into the field im_accid, so code or JSON that uses the key
     * "im_accid" will not fill it.
     */
    @SerializedName("imAccid")
    private String im_accid;
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("userName")
    private String userName;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("imgUrl")
    private String imgUrl;

    private boolean exits;// 自定义字段，当前机器人是否已加入当前群

    public String getId() {
        return id;
    }

    /**
     * A null value is replaced by "" and written back to the field, so after the first call
     * toString prints im_accid='' instead of null.
     */
    public String getIm_accid() {
        return im_accid == null ? im_accid = "" : im_accid;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * This uses the same null-to-"" write-back as getIm_accid, so callers never receive null from
     * it.
     */
    public String getImgUrl() {
        return imgUrl == null ? imgUrl = "" : imgUrl;
    }

    public boolean isExits() {
        return exits;
    }

    public void setExits(boolean exits) {
        this.exits = exits;
    }

    @Override
    public String toString() {
        return "TeamRobotEntity{" +
                "id='" + id + '\'' +
                ", im_accid='" + im_accid + '\'' +
                ", userCode='" + userCode + '\'' +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", exits=" + exits +
                '}';
    }
}
