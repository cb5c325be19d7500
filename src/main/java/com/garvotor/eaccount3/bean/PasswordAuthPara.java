/*
 * Password payload of userName, password and randPwd, all set through its only constructor.
 */
package com.garvotor.eaccount3.bean;

/**
 * 密码认证数据
 */
public class PasswordAuthPara {
    public String userName;
    public String password;
    public String randPwd;

    public PasswordAuthPara(String userName, String password, String randPwd) {
        this.userName = userName;
        this.password = password;
        this.randPwd = randPwd;
    }
}
