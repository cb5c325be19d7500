/*
 * Holds one person's details, plus two flags that the picker screen sets. The class is
 * Serializable and none of its fields is transient, so those flags are carried along whenever the
 * object is serialized. Only code, name, company_name, im_accid and the two flags have setters.
 * Every other field keeps whatever the parser wrote, or its default: null, 0 or false.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import java.io.Serializable;

/**
 * 人员信息（getUserInfoByIMId、searchGroupByOrg 等接口返回），selected/oldDataSelected 为选人页面的本地状态
 */
public class EmployeeModel implements Serializable {
    /**
     * id and code are separate identifiers, and only code has a setter; changing one never updates
     * the other.
     */
    private String id;//人员id
    private String code;//人员编码
    private String name;//姓名
    private String dept;//部门
    private String job;//职务
    private String label;
    private String company_name;//公司名称
    private String tenant_code;//租户编码
    /**
     * Has a setter, so this value may differ from what the server sent.
     */
    private String im_accid;//IM账号
    private String img_url;//头像
    /**
     * A primitive long, so it reads as 0 when absent.
     */
    private long u_id;
    /**
     * There is no setter, and the default is 0 when the field is missing.
     */
    private int is_activate;//0 未激活
    /**
     * Picker-only and false by default.
     */
    private boolean selected;
    /**
     * Picker-only and false by default. It is stored independently of selected.
     */
    private boolean oldDataSelected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept() {
        return dept;
    }

    public String getJob() {
        return job;
    }

    public String getLabel() {
        return label;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getU_id() {
        return u_id;
    }

    public int getIs_activate() {
        return is_activate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOldDataSelected() {
        return oldDataSelected;
    }

    public void setOldDataSelected(boolean oldDataSelected) {
        this.oldDataSelected = oldDataSelected;
    }
}
