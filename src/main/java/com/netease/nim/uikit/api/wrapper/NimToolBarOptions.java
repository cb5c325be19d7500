/*
 * Toolbar settings passed to setToolBar; only the title string is held.
 */
package com.netease.nim.uikit.api.wrapper;

/**
 * 标题栏配置：标题
 */
public class NimToolBarOptions {
    public String titleString;
}
