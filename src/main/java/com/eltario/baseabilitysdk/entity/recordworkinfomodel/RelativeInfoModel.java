/*
 * One relative's record in the personnel file. It holds the name, birth date, identity number,
 * address, relationship, status fields and sex. Every value is a read-only string, so any
 * formatting or mapping happens where the record is shown.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

/**
 * 亲属信息
 */
public class RelativeInfoModel {
    private String labour_num;
    private String name;
    /**
     * The date is stored as received, with no parsing.
     */
    private String birth_date;
    private String idcard;
    private String live_address;
    private String relationship;
    /**
     * Also an unparsed date string.
     */
    private String labour_date;
    private String provide_status;
    /**
     * Text as received; no mapping to an enum is done here.
     */
    private String sex;

    public String getLabour_num() {
        return labour_num;
    }

    public String getName() {
        return name;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getLive_address() {
        return live_address;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getLabour_date() {
        return labour_date;
    }

    public String getProvide_status() {
        return provide_status;
    }

    public String getSex() {
        return sex;
    }
}
