/*
 * Mutable bean with two string properties, content and placeandtime; both stay null until their
 * setters are called.
 */
package com.eltario.base.ilink.workbench.model;

public class NoticeNotificationModel {
    private String content;
    private String placeandtime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlaceandtime() {
        return placeandtime;
    }

    public void setPlaceandtime(String placeandtime) {
        this.placeandtime = placeandtime;
    }
}
