/*
 * One dictionary entry for a work status. It holds a code, a display name and an icon, and every
 * field can be changed through its setter.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

/**
 * 工作状态（字典项）
 */
public class WorkStatusModel {
    /**
     * The entry's key. data_value holds only the text that is shown, so matching against a status
     * should use this field instead.
     */
    private String data_code;
    private String data_value;//状态名称
    private String data_icon;//状态图标

    public String getData_code() {
        return data_code;
    }

    public void setData_code(String data_code) {
        this.data_code = data_code;
    }

    public String getData_value() {
        return data_value;
    }

    public void setData_value(String data_value) {
        this.data_value = data_value;
    }

    public String getData_icon() {
        return data_icon;
    }

    public void setData_icon(String data_icon) {
        this.data_icon = data_icon;
    }
}
