/*
 * Carries the to-do unread count; num is 0 unless the int constructor or setNum sets it.
 */
package com.eltario.baseabilitysdk.event.message;

/**
 * 待办通知的未读数。
 */
public class TodoNumModel {
    private int num;

    public TodoNumModel() {
    }

    public TodoNumModel(int num) {
        this.num = num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
