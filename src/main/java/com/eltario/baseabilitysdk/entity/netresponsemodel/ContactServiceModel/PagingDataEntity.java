/*
 * A generic page wrapper. The element type T is fixed by whatever type the caller hands to the
 * parser.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.util.List;

/**
 * 分页数据
 */
public class PagingDataEntity<T> {
    /**
     * Kept as a string, so numeric paging logic must parse it first.
     */
    private String page_no;//当前页
    private List<T> list;

    public String getPage_no() {
        return page_no;
    }

    public List<T> getList() {
        return list;
    }
}
