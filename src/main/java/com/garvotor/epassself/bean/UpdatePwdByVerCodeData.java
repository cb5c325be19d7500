/*
 * Bundles the user name, the received verification code and the new password into one body.
 */
package com.garvotor.epassself.bean;

/**
 * 用验证码重置密码的请求体
 */
public class UpdatePwdByVerCodeData {
    public String userName;
    public String verificationCode;
    public String password;

    public UpdatePwdByVerCodeData(String userName, String verificationCode, String password) {
        this.userName = userName;
        this.verificationCode = verificationCode;
        this.password = password;
    }
}
