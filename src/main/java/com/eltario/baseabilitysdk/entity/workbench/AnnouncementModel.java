/*
 * A workbench announcement with eight fields. Only the title, publish time, department name and
 * class type name have getters.
 */
package com.eltario.baseabilitysdk.entity.workbench;

/**
 * 工作台公告（getAnnouncementList 接口返回），字段与 CardAnnouncementModel 对应
 */
public class AnnouncementModel {
    /**
     * This field and publisher, img_url and class_type_code have no accessors, so the parser fills
     * them but callers cannot read them.
     */
    private String announcement_id;
    private String title;
    private String publish_time;
    private String publisher;
    private String dept_name;
    private String img_url;
    private String class_type_code;
    private String class_type_name;

    public String getTitle() {
        return title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getClass_type_name() {
        return class_type_name;
    }
}
