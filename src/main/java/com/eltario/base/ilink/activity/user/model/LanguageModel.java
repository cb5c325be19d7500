/*
 * Holds one language option for a language picker: a display title, a language code and an area
 * code, which are fixed at construction, plus a selection flag that can change.
 */
package com.eltario.base.ilink.activity.user.model;

/**
 * 语言选项：显示名、语言代码、地区代码，及是否选中
 */
public class LanguageModel {
    private String title;
    private String language;
    private String area;
    /**
     * This is the only field that can change after construction, and it is false until setSelect()
     * is called.
     */
    private boolean select;

    public LanguageModel(String title, String language, String area) {
        this.title = title;
        this.language = language;
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }

    public String getArea() {
        return area;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
