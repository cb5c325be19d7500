package com.eltario.base.ilink.activity.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltario.baseabilitysdk.event.message.TodoModel;

public class MultipleItem implements MultiItemEntity,Comparable<TodoModel> {
    /**
     * TEXT and IMG are the type values declared here, but the constructor and setItemType accept
     * any int without checking it.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    private int itemType;
    private TodoModel content;
    public MultipleItem(int itemType, TodoModel content) {
        super();
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TodoModel getContent() {
        return content;
    }

    public void setContent(TodoModel content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int compareTo(TodoModel o) {
        return 0;
    }
}
