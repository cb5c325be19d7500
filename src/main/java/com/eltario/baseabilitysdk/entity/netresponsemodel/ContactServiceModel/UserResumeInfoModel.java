/*
 * Wraps a person's resume as a list of ResumeInfoModel entries, all read-only.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.util.List;

/**
 * 个人履历
 */
public class UserResumeInfoModel {
    /**
     * This is null when the response has no list.
     */
    private List<ResumeInfoModel> list;

    public List<ResumeInfoModel> getList() {
        return list;
    }
}
