/*
 * Groups a person search by organization: one company name with the EmployeeModel list found under
 * it.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import java.util.List;

/**
 * 按组织分组的人员搜索结果
 */
public class CompanyAndEmploeesModel {
    private String companyname;
    private List<EmployeeModel> employees;

    public String getCompanyname() {
        return companyname;
    }

    public List<EmployeeModel> getEmployees() {
        return employees;
    }
}
