/*
 * Holds the data for one popup row, and TopRightMenu reads selected only when its type is 2.
 */
package com.eltario.baseabilitysdk.view.bubble;

/**
 * TopRightMenu 的一项：本地图标或图片地址、文字，可选中；id 用于按 id 找到并更新该项
 */
public class MenuItem {
    /**
     * Neither constructor sets this, so it stays null until setId, and getMenuItemByID never
     * matches such an item.
     */
    private String id;
    private int icon;
    private String iconUrl;
    private String text;
    private boolean selected;

    /**
     * iconUrl stays null here, so TopRightMenu shows this drawable resource.
     */
    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    /**
     * icon stays 0 here, and the URL is what TopRightMenu loads when it is not empty.
     */
    public MenuItem(String iconUrl, String text, boolean selected) {
        this.iconUrl = iconUrl;
        this.text = text;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }
}
