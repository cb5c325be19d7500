/*
 * Holds the result of a verification-code check: a temporary token and its validity period. There
 * is no constructor, so both stay null until their setters are called.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity;

public class CheckVCodeEntity {

    /**
     * 验证通过的临时凭证
     */
    private String v_token;
    /**
     * 有效时间
     */
    private Integer term_validity;

    public String getV_token() {
        return v_token;
    }

    public Integer getTerm_validity() {
        return term_validity;
    }

    public void setV_token(String v_token) {
        this.v_token = v_token;
    }

    public void setTerm_validity(Integer term_validity) {
        this.term_validity = term_validity;
    }
}
