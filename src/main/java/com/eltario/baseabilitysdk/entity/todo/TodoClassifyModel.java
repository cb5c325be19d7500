package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办分类
 */
public class TodoClassifyModel {
    private String appID;
    private String appIcon;
    private String classifyName;

    public String getAppID() {
        return appID;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
