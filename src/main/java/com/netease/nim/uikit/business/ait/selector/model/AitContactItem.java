package com.netease.nim.uikit.business.ait.selector.model;

/**
 * @ 选择列表中的一项
 */
public class AitContactItem<T> {
}
