package com.eltario.base.ilink.activity.schedule.share.entity;

/**
 * 设置共享权限时选中的一个人
 */
public class AddPersonEntity {
    private String userCode;
    private String imgUrl;
    private String userName;

    public AddPersonEntity(String userCode, String imgUrl, String userName) {
        this.userCode = userCode;
        this.imgUrl = imgUrl;
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserName() {
        return userName;
    }
}
