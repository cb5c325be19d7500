package com.eltario.base.ilink.activity.message.model;

/**
 * 消息标题栏筛选项（MessageTitleEvent 携带的列表元素）。
 */
public class ScreenModel {
}
