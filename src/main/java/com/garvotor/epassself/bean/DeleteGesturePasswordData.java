/*
 * Carries the gesture password and the user id, both as strings set through the constructor.
 */
package com.garvotor.epassself.bean;

/**
 * 删除手势密码的请求体
 */
public class DeleteGesturePasswordData {
    public String gesturePassword;
    public String userId;

    public DeleteGesturePasswordData(String gesturePassword, String userId) {
        this.gesturePassword = gesturePassword;
        this.userId = userId;
    }
}
