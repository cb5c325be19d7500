/*
 * Maps the JSON keys accid and token onto imaccid and imToken through Gson annotations, so the
 * Java names can change without changing the keys.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.IMServiceModel;

import com.google.gson.annotations.SerializedName;

public class TokenEntityModel {
    @SerializedName("accid")
    private String imaccid;
    @SerializedName("token")
    private String imToken;

    public String getImaccid() {
        return imaccid;
    }

    public void setImaccid(String imaccid) {
        this.imaccid = imaccid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
