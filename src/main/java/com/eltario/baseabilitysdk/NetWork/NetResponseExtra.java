/*
 * Gson fills this paging metadata from a response, and the getters expose the total count and page
 * count as strings.
 */
package com.eltario.baseabilitysdk.NetWork;

import com.google.gson.annotations.SerializedName;

public class NetResponseExtra {
    /**
     * Gson accepts either "counts" or "total_count" for this field. The pages field accepts
     * "pages" or "total_pages" in the same way, so either server spelling deserializes.
     */
    @SerializedName(alternate = {"total_count"}, value = "counts")
    private String counts;
    @SerializedName(alternate = {"total_pages"}, value = "pages")
    private String pages;


    public String getCounts() {
        return this.counts;
    }

    public String getPages() {
        return this.pages;
    }

    @Override
    public String toString() {
        return "NetResponseExtra{counts='" + this.counts + '\'' + ", pages='" + this.pages + '\'' + '}';
    }


}
