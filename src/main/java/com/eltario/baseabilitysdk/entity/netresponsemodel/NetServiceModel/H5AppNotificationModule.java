/*
 * Carries one application's notification settings: its identity and description plus two switches.
 * Only the two switch fields have setters. The other six are private with no setter or constructor
 * assigning them, so they get values only through reflection-based decoding or Java
 * deserialization. toString reports all eight for logging.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import java.io.Serializable;

public class H5AppNotificationModule implements Serializable{

    private String app_name;// 应用名称
    private int app_type;// 应用类型
    private String app_icon_url;// 应用图标位置
    private String app_desc;// 应用描述
    private String app_id;// 应用id
    private String app_code;// 应用编号
    /**
     * Plain int, 0 until set. Nothing here limits this or utu_msg_flag to 0 or 1.
     */
    private int work_notice_flag;// 工作通知开关
    private int utu_msg_flag;// 服务消息开关


    public String getApp_name() {
        return app_name;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public int getWork_notice_flag() {
        return work_notice_flag;
    }

    public int getUtu_msg_flag() {
        return utu_msg_flag;
    }

    public void setWork_notice_flag(int work_notice_flag) {
        this.work_notice_flag = work_notice_flag;
    }

    public void setUtu_msg_flag(int utu_msg_flag) {
        this.utu_msg_flag = utu_msg_flag;
    }

    @Override
    public String toString() {
        return "H5AppNotificationModule{" +
                "app_name='" + app_name + '\'' +
                ", app_type=" + app_type +
                ", app_icon_url='" + app_icon_url + '\'' +
                ", app_desc='" + app_desc + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_code='" + app_code + '\'' +
                ", work_notice_flag=" + work_notice_flag +
                ", utu_msg_flag=" + utu_msg_flag +
                '}';
    }
}
