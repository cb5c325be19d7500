/*
 * Holds the verification-code type string that is sent for registration.
 */
package com.eltario.base.ilink.activity.login;

/**
 * 验证码类型（v_code_type）：注册用的验证码，与找回密码的 "ResetPassword" 相对。
 */
public class Constant {
    public static final String REGISTER = "Register";
}
