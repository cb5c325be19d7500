/*
 * Adapts EmployeeModel to section lists: the two-argument constructor takes a header flag and
 * header text, and the other wraps an employee as an item row.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;

public class PersonSectionModel extends SectionEntity<EmployeeModel> {
    public PersonSectionModel(boolean isHeader,String header) {
        super(isHeader,header);
    }
    public PersonSectionModel(EmployeeModel portalModel) {
        super(portalModel);
    }
}
