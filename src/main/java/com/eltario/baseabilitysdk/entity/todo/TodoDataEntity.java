package com.eltario.baseabilitysdk.entity.todo;

import java.util.List;

/**
 * 待办分页数据
 */
public class TodoDataEntity<T> {
    /**
     * Reads as 0 when absent.
     */
    private int pages;//总页数
    private List<T> dataRow;

    public int getPages() {
        return pages;
    }

    public List<T> getDataRow() {
        return dataRow;
    }
}
