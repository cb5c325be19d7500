/*
 * Same shape as the delete body: gesturePassword and userId strings set through the constructor.
 */
package com.garvotor.epassself.bean;

/**
 * 保存手势密码的请求体
 */
public class SaveGesturePasswordData {
    public String gesturePassword;
    public String userId;

    public SaveGesturePasswordData(String gesturePassword, String userId) {
        this.gesturePassword = gesturePassword;
        this.userId = userId;
    }
}
