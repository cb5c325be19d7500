/*
 * One level of an organization path: id, name, flag and the id of its parent level. All fields are
 * read-only.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

/**
 * 组织路径中的一级
 */
public class OrgPathItemModel {
    private String id;
    private String name;
    /**
     * A primitive int, so it reads as 0 when the response leaves it out.
     */
    private int flag;
    private String parent_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public String getParent_id() {
        return parent_id;
    }
}
