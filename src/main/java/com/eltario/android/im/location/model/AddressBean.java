/*
 * Mutable row model for the map pick list. Coordinates, title and snippet are fixed at
 * construction, while selected and top change through setters for the adapter to redraw.
 */
package com.eltario.android.im.location.model;

/**
 * 地图选点列表的一项：经纬度、名称、地址；是否选中、是否为当前位置（列表首项）
 */
public class AddressBean {
    private double longitude;
    private double latitude;
    private String title;
    private String snippet;
    private boolean selected;
    /**
     * Not set by the constructor, so it stays false until setTop(true) marks the current-location
     * row.
     */
    private boolean top;

    /**
     * Longitude comes before latitude here, the reverse of the common lat-lng order, so callers
     * must pass them in this order.
     */
    public AddressBean(double longitude, double latitude, String title, String snippet, boolean selected) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.snippet = snippet;
        this.selected = selected;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
