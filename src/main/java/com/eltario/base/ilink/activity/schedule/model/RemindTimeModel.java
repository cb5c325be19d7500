package com.eltario.base.ilink.activity.schedule.model;

/**
 * 一个可选的提醒时间（数据字典 reminder_time / reminder_all_day 的一项）
 */
public class RemindTimeModel {
    private boolean selected;
    /** 显示文字，如“提前15分钟” */
    private String value;
    /** 字典编码，提交时为 reminder_code */
    private String code;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
