package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办应用（角标设置）
 */
public class TodoAppModel {
    private String app_id;
    private String app_name;
    private String app_icon_url;
    /**
     * A primitive int, so when the field is missing it reads as 0, which is not the value 1 that
     * shows a badge.
     */
    private int pending_num_flag;//1 显示角标

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public int getPending_num_flag() {
        return pending_num_flag;
    }
}
