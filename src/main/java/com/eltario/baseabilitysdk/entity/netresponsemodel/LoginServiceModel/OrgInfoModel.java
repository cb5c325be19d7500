/*
 * Serializable bean for one organisation entry, carrying department, hierarchy, company, logo and
 * tenant values. Each field is bound to a snake_case JSON key by @SerializedName, and Gson fills
 * the fields by reflection, so the setters are needed only by code that builds or edits entries.
 * Being Serializable lets these entries go along when a UserInfoModel holding a list of them is
 * serialized.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrgInfoModel implements Serializable {
    @SerializedName("dept_id")
    private String dept_id;
    @SerializedName("dept_name")
    private String dept_name;
    @SerializedName("org_hierarchy")
    private String org_hierarchy;
    @SerializedName("company_id")
    private String company_id;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("logo_url")
    private String logo_url;
    /**
     * The JSON key tenant_code lands in the camelCase field tenantCode, so getTenantCode and
     * setTenantCode use that name.
     */
    @SerializedName("tenant_code")
    private String tenantCode;


    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getOrg_hierarchy() {
        return org_hierarchy;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setOrg_hierarchy(String org_hierarchy) {
        this.org_hierarchy = org_hierarchy;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; UserInfoModel's toString embeds this text for
        // each org entry.
        return "OrgInfoModel{" +
                "dept_id='" + dept_id + '\'' +
                ", dept_name='" + dept_name + '\'' +
                ", org_hierarchy='" + org_hierarchy + '\'' +
                ", company_id='" + company_id + '\'' +
                ", company_name='" + company_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", tenantCode='" + tenantCode + '\'' +
                '}';
    }
}
