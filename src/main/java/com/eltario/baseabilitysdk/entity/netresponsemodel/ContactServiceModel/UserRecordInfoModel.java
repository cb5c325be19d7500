/*
 * One category in the personnel record. Each category has an index, a name and an icon.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

/**
 * 人事档案类别
 */
public class UserRecordInfoModel {
    /**
     * Kept as text, so numeric use needs parsing.
     */
    private String index;//类别序号
    private String type;//类别名称
    private String icon;//图标

    public String getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
