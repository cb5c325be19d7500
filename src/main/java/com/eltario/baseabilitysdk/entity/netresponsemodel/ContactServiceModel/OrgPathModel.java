/*
 * Carries a list of OrgPathItemModel entries with two String fields, has_child and type, each
 * behind a plain getter and setter.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.io.Serializable;
import java.util.List;

public class OrgPathModel implements Serializable {
    private String has_child;
    private String type;
    private List<OrgPathItemModel> orgpath;

    public String getHas_child() {
        return has_child;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model; it stays
     * null until setOrgpath runs.
     */
    public List<OrgPathItemModel> getOrgpath() {
        return orgpath;
    }

    public void setOrgpath(List<OrgPathItemModel> orgpath) {
        this.orgpath = orgpath;
    }
}
