/*
 * Request body of userName and template strings, both set only through the constructor.
 */
package com.garvotor.epassself.bean;

/**
 * 忘记密码时发送验证码的请求体，template 为短信模板
 */
public class SendVerCodeByForgotPwdData {
    public String userName;
    public String template;

    public SendVerCodeByForgotPwdData(String userName, String template) {
        this.userName = userName;
        this.template = template;
    }
}
