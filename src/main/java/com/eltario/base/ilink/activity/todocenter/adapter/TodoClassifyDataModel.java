package com.eltario.base.ilink.activity.todocenter.adapter;

/**
 * 待办分类菜单的一行：应用ID、图标地址、名称、是否选中。
 */
public class TodoClassifyDataModel {
    private String appID;
    private String imgUrl;
    private String name;
    private boolean selected;

    public TodoClassifyDataModel(String appID, String imgUrl, String name, boolean selected) {
        this.appID = appID;
        this.imgUrl = imgUrl;
        this.name = name;
        this.selected = selected;
    }

    public String getAppID() {
        return appID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
