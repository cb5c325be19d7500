/*
 * Holds one announcement record as eight string fields, filled either all at once through the full
 * constructor or one by one through the setters after the empty constructor. Getters return
 * exactly what was stored, with no checks or conversion.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

public class CardAnnouncementModel {
    private String announcement_id; // 公告编码
    private String title; // 公告信息
    /**
     * The publish time is kept as text, not as a date, so nothing here parses or checks its
     * format. Any ordering done on this string compares characters, not points in time.
     */
    private String publish_time; // 发布时间
    private String publisher;  // 发布人
    private String dept_name; // 发布部门
    private String img_url; //  图片路径
    private String class_type_code; // 类型编码
    private String class_type_name; // 类型名称

    /**
     * Arguments are positional and all of them are String, so swapping two, for example title and
     * publisher, still compiles and silently stores each value in the other's field.
     */
    public CardAnnouncementModel(String announcement_id, String title, String publish_time, String publisher, String dept_name, String img_url, String class_type_code, String class_type_name) {
        this.announcement_id = announcement_id;
        this.title = title;
        this.publish_time = publish_time;
        this.publisher = publisher;
        this.dept_name = dept_name;
        this.img_url = img_url;
        this.class_type_code = class_type_code;
        this.class_type_name = class_type_name;
    }

    /**
     * Every field starts as null with this constructor until its setter is called, so code reading
     * a getter on such an object must handle null.
     */
    public CardAnnouncementModel() {
    }

    public String getAnnouncement_id() {
        return announcement_id;
    }

    public void setAnnouncement_id(String announcement_id) {
        this.announcement_id = announcement_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getClass_type_code() {
        return class_type_code;
    }

    public void setClass_type_code(String class_type_code) {
        this.class_type_code = class_type_code;
    }

    public String getClass_type_name() {
        return class_type_name;
    }

    public void setClass_type_name(String class_type_name) {
        this.class_type_name = class_type_name;
    }
}
