/*
 * Carries a person's address and city fields as plain strings for Gson. Each field's
 * @SerializedName pins its JSON key to the field's own name, so renaming a Java field leaves the
 * JSON format unchanged. Values pass through as given, and a key missing from the JSON leaves its
 * field null.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;

/**
 * 地址信息
 */
public class AddressInfoModel implements java.io.Serializable {
    @SerializedName("live_city")
    private String live_city;

    @SerializedName("live_address")
    private String live_address;

    /**
     * Stored as a String, so if the JSON sends a bare number such as 100000, Gson keeps it as the
     * text "100000" rather than failing.
     */
    @SerializedName("live_postcode")
    private String live_postcode;

    @SerializedName("census_city")
    private String census_city;

    @SerializedName("birth_city")
    private String birth_city;

    @SerializedName("account_city")
    private String account_city;

    public String getLive_city() {
        return live_city;
    }

    public void setLive_city(String live_city) {
        this.live_city = live_city;
    }

    public String getLive_address() {
        return live_address;
    }

    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }

    public String getLive_postcode() {
        return live_postcode;
    }

    public void setLive_postcode(String live_postcode) {
        this.live_postcode = live_postcode;
    }

    public String getCensus_city() {
        return census_city;
    }

    public void setCensus_city(String census_city) {
        this.census_city = census_city;
    }

    public String getBirth_city() {
        return birth_city;
    }

    public void setBirth_city(String birth_city) {
        this.birth_city = birth_city;
    }

    public String getAccount_city() {
        return account_city;
    }

    public void setAccount_city(String account_city) {
        this.account_city = account_city;
    }
}
