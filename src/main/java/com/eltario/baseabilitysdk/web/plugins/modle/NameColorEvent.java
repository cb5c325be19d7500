/*
 * Immutable event carrying a title and two colour strings, one for the text and one for the bar
 * background; the strings are passed on as given, with no parsing or checking.
 */
package com.eltario.baseabilitysdk.web.plugins.modle;

/**
 * WebBase showNameColor 发给 WebPageActivityEx 的事件：标题、文字颜色、标题栏背景色
 */
public class NameColorEvent {
    private String name;
    private String textColor;
    private String colors;

    public NameColorEvent(String name, String textColor, String colors) {
        this.name = name;
        this.textColor = textColor;
        this.colors = colors;
    }

    public String getName() {
        return name;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getColors() {
        return colors;
    }
}
