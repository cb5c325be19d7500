/*
 * Models one node of the contact tree, either a department or a person depending on type. It
 * carries the server fields plus three flags that only the picker screen sets. The class is
 * Serializable and no field is transient, so the picker flags travel with the object whenever it
 * is serialized. Most fields have both a getter and a setter. is_activate and manage_flag only
 * have getters, so they keep whatever the parser wrote, or 0.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.io.Serializable;

/**
 * 通讯录节点：部门或人员（getDeptList 等接口返回），selected/locked/oldDataSelected 为选人页面的本地状态
 */
public class DepartmentModel implements Serializable {
    /**
     * Holds either a department id or a person id, so compare it together with type; the same
     * value could appear under both kinds.
     */
    private String id;//部门id或人员id
    private String name;//名称
    private String type;//dept 部门 / user 人员
    /**
     * A primitive int, so it reads as 0 when the response leaves it out.
     */
    private int flag;//节点层级标识
    /**
     * A string rather than a boolean, so checks must compare the text against "1".
     */
    private String has_child;//1 有下级
    /**
     * Defaults to 0 when it is absent.
     */
    private int num;//人数
    /**
     * These three identifiers are separate fields with separate accessors; setting one never
     * updates the others.
     */
    private String code;//人员编码
    private String user_code;//人员账号
    private String usercode;//记录人账号
    private String dept;//部门名称
    private String job;//职务
    private String label;//0 外部联系人
    private String im_accid;//IM账号
    private String img_url;//头像
    /**
     * A primitive long, so it reads as 0 when the response does not include it.
     */
    private long u_id;
    /**
     * There is no setter, so the value only changes through the parser.
     */
    private int is_activate;//0 未激活
    private int manage_flag;//1 管理员
    /**
     * Used only by the picker and false by default; it is not part of the server data.
     */
    private boolean selected;
    /**
     * Also picker-only and false by default. It is stored independently of selected, so a node can
     * be both locked and selected.
     */
    private boolean locked;
    /**
     * Picker-only as well. It is kept apart from selected so the two flags can hold different
     * values for the same node.
     */
    private boolean oldDataSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHas_child() {
        return has_child;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public int getIs_activate() {
        return is_activate;
    }

    public int getManage_flag() {
        return manage_flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isOldDataSelected() {
        return oldDataSelected;
    }

    public void setOldDataSelected(boolean oldDataSelected) {
        this.oldDataSelected = oldDataSelected;
    }
}
