package com.netease.nim.uikit.business.ait.selector.model;

/**
 * @ 选择列表中的一项
 */
public class AitContactItem<T> {
    private final int viewType;
    private final T model;

    public AitContactItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }
}
