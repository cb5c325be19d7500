/*
 * Mutable holder for a single pending count, which is zero until set.
 */
package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办数量
 *
 */
public class TodoNumModel {
    private int pendingNum;

    public int getPendingNum() {
        return pendingNum;
    }

    public void setPendingNum(int pendingNum) {
        this.pendingNum = pendingNum;
    }
}
