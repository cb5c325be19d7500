/*
 * Holds one person's profile fields together with list-display state. The profile fields are bound
 * to JSON keys through Gson's SerializedName, while the selection flags, index and showIndexTitle
 * are plain fields that callers set. It implements Serializable, so a whole instance, display
 * state included, can pass through Java serialization.
 */
package com.eltario.baseabilitysdk.entity.imentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class FriendEntity implements Serializable {
    /**
     * The annotation value, not the Java field name, is the JSON key, so a field can be renamed
     * freely, but changing a quoted value breaks its mapping.
     */
    @SerializedName("id")
    private String id;//用户ID

    @SerializedName("user_code")
    private String user_code;//用户番号

    @SerializedName("im_accid")
    private String im_accid;//IM用户标识

    @SerializedName("user_name")
    private String user_name;//用户名

    @SerializedName("job")
    private String job;//职位

    @SerializedName("dept_name")
    private String dept_name;//部门名称

    @SerializedName("imgsrc")
    private String imgsrc;//用户头像

    @SerializedName("user_phone")
    private String user_phone;//用户电话

    @SerializedName("user_email")
    private String user_email;//邮箱

    /**
     * Has no annotation, so under default Gson naming it maps to the key isSelected and is both
     * read and written; it starts false.
     */
    private boolean isSelected = false;//是否是被选中

    private boolean oldDataSelected = false;//是否以前已经被选中

    /**
     * Primitive long, so a missing u_id reads as 0.
     */
    @SerializedName("u_id")
    private long u_id;//该数字转换成用户账号在im系统中存在

    //每个Item需要显示的索引(以名字取首字母)
    private String index;

    //是否显示每个首字母索引分类的标题，默认false
    private boolean showIndexTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns the field without this because the parameter is named selected and does not shadow
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOldDataSelected() {
        return oldDataSelected;
    }

    public void setOldDataSelected(boolean oldDataSelected) {
        this.oldDataSelected = oldDataSelected;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public String getIndex() {
        return index;
    }

    public boolean isShowIndexTitle() {
        return showIndexTitle;
    }

    public void setShowIndexTitle(boolean showIndexTitle) {
        this.showIndexTitle = showIndexTitle;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Null strings print as null inside the quotes; index, showIndexTitle and oldDataSelected
        // are not part of the output.
        return "FriendEntity{" +
                "id='" + id + '\'' +
                ", user_code='" + user_code + '\'' +
                ", im_accid='" + im_accid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", job='" + job + '\'' +
                ", dept_name='" + dept_name + '\'' +
                ", imgsrc='" + imgsrc + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_email='" + user_email + '\'' +
                ", u_id=" + u_id +
                ", isSelected=" + isSelected +
                '}';
    }
}
