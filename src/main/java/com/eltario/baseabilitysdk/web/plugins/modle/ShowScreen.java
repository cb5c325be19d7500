package com.eltario.baseabilitysdk.web.plugins.modle;

/**
 * WebBase transferScreen 发给 WebPageActivityEx 的事件：show 为 "0" 时横屏，否则竖屏
 */
public class ShowScreen {
    private String show;

    public ShowScreen(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }
}
