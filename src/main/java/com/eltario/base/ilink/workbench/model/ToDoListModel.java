package com.eltario.base.ilink.workbench.model;

/**
 * 我的待办列表的一行
 */
public class ToDoListModel {
    private String appName;
    private String toDoContent;
    private String initialtor;
    /**
     * Kept as a String; nothing here parses it or checks its date format.
     */
    private String initialtorDate;
    private String jumpUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getToDoContent() {
        return toDoContent;
    }

    public void setToDoContent(String toDoContent) {
        this.toDoContent = toDoContent;
    }

    public String getInitialtor() {
        return initialtor;
    }

    public void setInitialtor(String initialtor) {
        this.initialtor = initialtor;
    }

    public String getInitialtorDate() {
        return initialtorDate;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
