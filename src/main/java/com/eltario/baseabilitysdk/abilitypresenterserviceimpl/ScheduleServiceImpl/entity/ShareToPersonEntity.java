/*
 * Describes one person in a share relationship as a mutable bean. Each getter returns its field
 * unchanged, and each setter overwrites it with no validation, so strings stay null and share_role
 * stays 0 until set. Unlike the share-from entity, the person's code and name live in
 * share_person_code and share_person_name, while the image, accid and role fields keep the same
 * names.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class ShareToPersonEntity {

    private String share_id;
    private String share_person_code;
    private String share_person_name;
    private String person_img_url;
    /**
     * Role number and role description are stored independently, and updating one never updates
     * the other. Any int role, including 0 when unset, may therefore sit beside a stale or null
     * description.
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

    public String getShare_person_code() {
        return share_person_code;
    }

    public void setShare_person_code(String share_person_code) {
        this.share_person_code = share_person_code;
    }

    public String getShare_person_name() {
        return share_person_name;
    }

    public void setShare_person_name(String share_person_name) {
        this.share_person_name = share_person_name;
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
