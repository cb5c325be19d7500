/*
 * Holds one qualification-and-employment record as eight String fields, which Gson reads from and
 * writes to JSON under the keys named in each @SerializedName. The getters and setters pass values
 * through unchanged, so a missing key reads back as null and no field is parsed or validated.
 * Serializable lets records also move through Java object serialization; no serialVersionUID is
 * declared, so changing the field set changes the computed one.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 任职资格
 */
public class VocationalQualificationModel implements Serializable {

    /**
     * Each annotation value matches its field name. Changing the annotation string changes the
     * JSON contract, while renaming only the field does not.
     */
    @SerializedName("technical_type")
    private String technical_type;


    @SerializedName("technical_name")
    private String technical_name;

    @SerializedName("technical_level")
    private String technical_level;

    @SerializedName("technical_dept")
    private String technical_dept;

    @SerializedName("technical_num")
    private String technical_num;

    /**
     * Issue and effect dates are stored as given text. Comparing them means parsing both, since
     * nothing here checks their order or format.
     */
    @SerializedName("technical_issue_date")
    private String technical_issue_date;

    @SerializedName("technical_effect_date")
    private String technical_effect_date;

    @SerializedName("technical_way")
    private String technical_way;

    //1任职资格分类
    public String getTechnical_type() {
        // Returns the stored text unchanged, so the meaning of any code in it is left to the
        // caller.
        return technical_type;
    }

    public void setTechnical_type(String technical_type) {
        this.technical_type = technical_type;
    }

    //2任职资格名称
    public String getTechnical_name() {
        return technical_name;
    }

    public void setTechnical_name(String technical_name) {
        this.technical_name = technical_name;
    }

    //3资格等级
    public String getTechnical_level() {
        return technical_level;
    }

    public void setTechnical_level(String technical_level) {
        this.technical_level = technical_level;
    }

    //4聘用单位
    public String getTechnical_dept() {
        return technical_dept;
    }

    public void setTechnical_dept(String technical_dept) {
        this.technical_dept = technical_dept;
    }

    //5聘用文号
    public String getTechnical_num() {
        return technical_num;
    }

    public void setTechnical_num(String technical_num) {
        this.technical_num = technical_num;
    }

    //6聘用批复时间
    public String getTechnical_issue_date() {
        return technical_issue_date;
    }

    public void setTechnical_issue_date(String technical_issue_date) {
        this.technical_issue_date = technical_issue_date;
    }

    //7聘用生效时间
    public String getTechnical_effect_date() {
        return technical_effect_date;
    }

    public void setTechnical_effect_date(String technical_effect_date) {
        this.technical_effect_date = technical_effect_date;
    }

    // 8任期年限
    public String getTechnical_way() {
        return technical_way;
    }

    /**
     * Accepts any string, null included. With a default Gson instance, a null here leaves
     * technical_way out of the written JSON.
     */
    public void setTechnical_way(String technical_way) {
        this.technical_way = technical_way;
    }
}
