/*
 * Plain data holder for one item of the message-center to-do list, with getters and setters over
 * private fields; because Gson maps JSON keys to field names, the snake_case spellings here are
 * what tie each field to its key, so renaming one changes which key it reads.
 */
package com.eltario.baseabilitysdk.event.message;

/**
 * 待办通知（消息中心列表的一项）。
 */
public class TodoModel {
    /**
     * Identifier of this to-do item; like every String field here it stays null until a setter or
     * a mapper fills it.
     */
    private String id;
    private String app_id;
    private String app_code;
    private String app_name;
    private String app_icon;
    private String app_icon_id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Kept as an int rather than a boolean, so a new instance reads 0 until setRead_flag is
     * called.
     */
    private int read_flag;
    private String handle_type;
    private String template_link;
    private String template_type;
    private String template_img_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_icon_id(String app_icon_id) {
        this.app_icon_id = app_icon_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Stores the flag as given; no range check is made, so any int is accepted.
     */
    public void setRead_flag(int read_flag) {
        this.read_flag = read_flag;
    }

    public String getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }

    public String getTemplate_link() {
        return template_link;
    }

    public void setTemplate_link(String template_link) {
        this.template_link = template_link;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

    public String getTemplate_img_id() {
        return template_img_id;
    }
}
