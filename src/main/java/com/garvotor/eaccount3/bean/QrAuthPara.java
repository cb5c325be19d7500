/*
 * QR payload made of a nested user record and the scanned qrCode string, both passed to its only
 * constructor.
 */
package com.garvotor.eaccount3.bean;

/**
 * 二维码认证数据：登录用户和二维码内容
 */
public class QrAuthPara {
    public UserInfoBean user;
    public String qrCode;

    public QrAuthPara(UserInfoBean user, String qrCode) {
        this.user = user;
        this.qrCode = qrCode;
    }

    /**
     * User record of id, name and password; it is a separate class from the records of the same
     * name in the other payloads.
     */
    public static class UserInfoBean {
        public String userId;
        public String userName;
        public String password;

        public UserInfoBean(String userId, String userName, String password) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
        }
    }
}
