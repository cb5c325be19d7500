package com.eltario.baseabilitysdk.web.plugins.modle;

/**
 * WebBase showCloseButton 发给 WebPageActivityEx 的事件：show 为 "0" 时隐藏标题栏
 */
public class ShowAndHide {
    private String show;

    public ShowAndHide(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }
}
