/*
 * Sends password and newPassword side by side in one body.
 */
package com.garvotor.epassself.bean;

/**
 * 修改密码的请求体
 */
public class ModifyPasswordData {
    public String password;
    public String newPassword;

    public ModifyPasswordData(String password, String newPassword) {
        this.password = password;
        this.newPassword = newPassword;
    }
}
