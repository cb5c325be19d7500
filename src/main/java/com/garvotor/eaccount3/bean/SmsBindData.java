/*
 * Pairs the user name with the SMS code for a device-binding confirmation; both are set through
 * the constructor.
 */
package com.garvotor.eaccount3.bean;

/**
 * 短信绑定设备的确认数据：用户（手机号）和短信验证码（SmsAuthManager 称之为 type）
 */
public class SmsBindData {
    public String userName;
    public String code;

    public SmsBindData(String userName, String code) {
        this.userName = userName;
        this.code = code;
    }
}
