/*
 * Holds one certificate record as twelve text fields that Gson reads from and writes to JSON, each
 * under the key named in its @SerializedName. The four date fields, the count in statistic_num and
 * the level are all kept as strings, so comparing or adding them needs parsing by the caller.
 * Nothing here links the fields, so an expiry earlier than the issue date is stored as given.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * 证书信息
 */
public class CertificateInfoModel implements java.io.Serializable {

    //证书名称
    @SerializedName("certificate_name")
    private String certificate_name;
    //证书分类
    @SerializedName("certificate_type")
    private String certificate_type;
    //证书编号
    @SerializedName("certificate_num")
    private String certificate_num;
    //证书内容
    @SerializedName("certificate_content")
    private String certificate_content;
    //发证日期
    @SerializedName("issue_date")
    private String issue_date;
    //生效日期
    @SerializedName("effect_date")
    private String effect_date;
    //到期日期
    @SerializedName("expiry_date")
    private String expiry_date;
    //顺延日期
    @SerializedName("delay_date")
    private String delay_date;
    //发证机构
    @SerializedName("issue_org")
    private String issue_org;
    //统考人数
    @SerializedName("statistic_num")
    private String statistic_num;
    //证书等级
    @SerializedName("certificate_level")
    private String certificate_level;
    //语种
    @SerializedName("language")
    private String language;

    public String getCertificate_name() {
        return certificate_name;
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    public String getCertificate_num() {
        return certificate_num;
    }

    public void setCertificate_num(String certificate_num) {
        this.certificate_num = certificate_num;
    }

    public String getCertificate_content() {
        return certificate_content;
    }

    public void setCertificate_content(String certificate_content) {
        this.certificate_content = certificate_content;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getEffect_date() {
        return effect_date;
    }

    public void setEffect_date(String effect_date) {
        this.effect_date = effect_date;
    }

    /**
     * Returns null when the JSON carried no expiry_date key, so callers that compare dates must
     * handle null before parsing.
     */
    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getDelay_date() {
        return delay_date;
    }

    /**
     * Overwrites the stored value and leaves expiry_date untouched; any link between a delay and
     * the expiry is kept by the caller.
     */
    public void setDelay_date(String delay_date) {
        this.delay_date = delay_date;
    }

    public String getIssue_org() {
        return issue_org;
    }

    public void setIssue_org(String issue_org) {
        this.issue_org = issue_org;
    }

    /**
     * Returns the text exactly as received. A JSON number 120 is read by Gson into this String as
     * "120"; converting it back, for example with Integer.parseInt, throws NumberFormatException
     * on empty or non-numeric text.
     */
    public String getStatistic_num() {
        return statistic_num;
    }

    public void setStatistic_num(String statistic_num) {
        this.statistic_num = statistic_num;
    }

    public String getCertificate_level() {
        return certificate_level;
    }

    public void setCertificate_level(String certificate_level) {
        this.certificate_level = certificate_level;
    }

    /**
     * By default Gson skips null fields when writing JSON, so an unset language leaves no
     * "language" key in the output.
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
