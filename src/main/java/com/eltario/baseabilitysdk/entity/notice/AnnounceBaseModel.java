/*
 * The group announcement response: a result code plus a list of AnnounceModel entries.
 */
package com.eltario.baseabilitysdk.entity.notice;

import java.util.List;

/**
 * 群公告接口返回（code 0 成功）
 */
public class AnnounceBaseModel {
    /**
     * Boxed Integer, so it is null when missing, and comparing it with 0 through unboxing would
     * throw.
     */
    private Integer code;
    private List<AnnounceModel> data;

    public Integer getCode() {
        return code;
    }

    public List<AnnounceModel> getData() {
        return data;
    }
}
