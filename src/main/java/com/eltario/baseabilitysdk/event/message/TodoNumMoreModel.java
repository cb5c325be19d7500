/*
 * One page of to-do items; getData returns the held list, which is null until filled.
 */
package com.eltario.baseabilitysdk.event.message;

import java.util.List;

/**
 * 待办通知列表的一页。
 */
public class TodoNumMoreModel {
    private List<TodoModel> data;

    public List<TodoModel> getData() {
        return data;
    }
}
