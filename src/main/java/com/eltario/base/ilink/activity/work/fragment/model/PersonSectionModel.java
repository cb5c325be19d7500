/*
 * Wraps an EmployeeModel for the sectioned list: one constructor builds a header row with a title,
 * the other a content row holding an employee.
 */
package com.eltario.base.ilink.activity.work.fragment.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;

public class PersonSectionModel extends SectionEntity<EmployeeModel> {

    public PersonSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PersonSectionModel(EmployeeModel personSectionInfo) {
        super(personSectionInfo);
    }
}
