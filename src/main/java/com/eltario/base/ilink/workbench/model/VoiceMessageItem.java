/*
 * Immutable pair of a view-type int and a model of any type T, both fixed in the constructor.
 * Nothing checks that viewType is one of the adapter's constants.
 */
package com.eltario.base.ilink.workbench.model;

/**
 * 机器人对话列表的一行：viewType 取 RobotMessageAdapter 的 TIPS/LEFT/RIGHT
 */
public class VoiceMessageItem<T> {
    private int viewType;
    private T model;

    public VoiceMessageItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }

    public int getViewType() {
        return viewType;
    }

    public T getModel() {
        return model;
    }
}
