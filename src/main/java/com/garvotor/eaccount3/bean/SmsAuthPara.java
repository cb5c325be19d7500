/*
 * SMS payload; the one-argument constructor leaves code null, so only the phone number is
 * serialized.
 */
package com.garvotor.eaccount3.bean;

/**
 * 短信认证数据：只给手机号时由服务端发送验证码，带验证码时校验
 */
public class SmsAuthPara {
    public String phone;
    public String code;

    public SmsAuthPara(String phone) {
        this.phone = phone;
    }

    public SmsAuthPara(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
