/*
 * Stores an app id with its unread count, both fixed at construction.
 */
package com.eltario.baseabilitysdk.event.home;

/**
 * 一个应用的未读消息数。
 */
public class SmallCount {
    /**
     * There are no getters, so these values can be read only by reflection.
     */
    private int msg_num;
    private String app_id;

    public SmallCount(int msg_num, String app_id) {
        this.msg_num = msg_num;
        this.app_id = app_id;
    }
}
