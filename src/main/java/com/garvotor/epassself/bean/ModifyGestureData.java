/*
 * Carries the old and the new gesture password together in one body, both set through the
 * constructor.
 */
package com.garvotor.epassself.bean;

/**
 * 修改手势密码的请求体
 */
public class ModifyGestureData {
    public String oldGesturePassword;
    public String newGesturePassword;

    public ModifyGestureData(String oldGesturePassword, String newGesturePassword) {
        this.oldGesturePassword = oldGesturePassword;
        this.newGesturePassword = newGesturePassword;
    }
}
