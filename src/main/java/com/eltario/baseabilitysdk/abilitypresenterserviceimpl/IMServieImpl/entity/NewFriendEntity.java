/*
 * Serializable bean for one friend request, so it can travel in Intent extras or Bundles between
 * screens.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import java.io.Serializable;

/**
 * 好友申请：申请人、附言和处理状态 isAgree
 */
public class NewFriendEntity implements Serializable {
    /**
     * id and msg have getters only, so no setter in this class ever fills them.
     */
    private String id;
    private String imAccid;
    private String userCode;
    private String userName;
    private String userImgUrl;
    private String msg;
    /**
     * A primitive int, so an unset value reads 0. This class doesn't define what each value means.
     */
    private int isAgree;

    public String getId() {
        return id;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }
}
