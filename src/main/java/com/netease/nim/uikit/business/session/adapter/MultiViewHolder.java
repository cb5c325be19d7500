/*
 * Holds one recipient's avatar address for the multi-select forward view.
 */
package com.netease.nim.uikit.business.session.adapter;

/**
 * 多选转发时一个接收方的头像地址
 */
public class MultiViewHolder {
    private String url;

    public MultiViewHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
