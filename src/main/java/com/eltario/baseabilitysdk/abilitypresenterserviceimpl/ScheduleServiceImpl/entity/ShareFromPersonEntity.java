/*
 * Describes one person in a share relationship as a mutable bean. Its getters return the fields as
 * stored, and its setters overwrite them without checks; strings start as null and share_role
 * starts at 0. It has the same shape as the share-to entity, except that the person's code and
 * name are held in person_code and person_name.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class ShareFromPersonEntity {

    private String share_id;
    private String person_code;
    private String person_name;
    private String person_img_url;
    /**
     * The numeric role and its text description are separate fields. Setting share_role leaves
     * share_role_desc unchanged, so callers must keep the two consistent.
     */
    private int share_role;
    private String share_role_desc;
    private String person_accid;

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getPerson_code() {
        return person_code;
    }

    public void setPerson_code(String person_code) {
        this.person_code = person_code;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public int getShare_role() {
        return share_role;
    }

    public void setShare_role(int share_role) {
        this.share_role = share_role;
    }

    public String getShare_role_desc() {
        return share_role_desc;
    }

    public void setShare_role_desc(String share_role_desc) {
        this.share_role_desc = share_role_desc;
    }

    public String getPerson_img_url() {
        return person_img_url;
    }

    public void setPerson_img_url(String person_img_url) {
        this.person_img_url = person_img_url;
    }

    public String getPerson_accid() {
        return person_accid;
    }

    public void setPerson_accid(String person_accid) {
        this.person_accid = person_accid;
    }
}
