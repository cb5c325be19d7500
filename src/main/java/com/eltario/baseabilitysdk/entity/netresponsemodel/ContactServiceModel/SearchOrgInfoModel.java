/*
 * Holds one tenant search result as six String fields and one int status, each with a getter and
 * setter, plus a toString. Field names copy the keys in the block comment, and nothing is
 * validated on the way in. Unlike ContactUserInfoModel and NewMemberModel it does not implement
 * Serializable, so java.io serialization of an instance throws NotSerializableException.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

public class SearchOrgInfoModel {

    /**
     * tenant_id : string
     * tenant_code : string
     * tenant_name : string
     * domain_id : string
     * tenant_status : 0
     * logo_url : string
     * manage_user_code : string
     */

    private String tenant_id;
    private String tenant_code;
    private String tenant_name;
    private String domain_id;
    /**
     * The only int field: any value is accepted, and it reads 0 until setTenant_status is called.
     */
    private int tenant_status;
    private String logo_url;
    private String manage_user_code;

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    public void setTenant_code(String tenant_code) {
        this.tenant_code = tenant_code;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public int getTenant_status() {
        return tenant_status;
    }

    public void setTenant_status(int tenant_status) {
        this.tenant_status = tenant_status;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getManage_user_code() {
        return manage_user_code;
    }

    public void setManage_user_code(String manage_user_code) {
        this.manage_user_code = manage_user_code;
    }

    /**
     * Prints every field in declaration order, quoting the Strings and showing a null as 'null'.
     * The label at the front is OrgInfoModel, so that is the text to look for in output. Example:
     * with tenant_code "t1" and tenant_status 2 only, the result is OrgInfoModel{tenant_id='null',
     * tenant_code='t1', ..., tenant_status=2, ...}.
     */
    @Override
    public String toString() {
        return "OrgInfoModel{" +
                "tenant_id='" + tenant_id + '\'' +
                ", tenant_code='" + tenant_code + '\'' +
                ", tenant_name='" + tenant_name + '\'' +
                ", domain_id='" + domain_id + '\'' +
                ", tenant_status=" + tenant_status +
                ", logo_url='" + logo_url + '\'' +
                ", manage_user_code='" + manage_user_code + '\'' +
                '}';
    }
}
