/*
 * Carries the identifiers of an authenticated user: a user code, a user name, another account id,
 * a numeric user id and an instant-messaging account id. Each field has a plain getter and setter
 * with no checks, so any value, including null for the strings, is stored as given.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity;

public class AuthUserEntity {
    /**
     * 用户行为ID
     */
    private String user_code;

    /**
     * 用户唯一标识
     */
    private String user_name;

    /**
     * myId
     */
    private String other_account;

    /**
     * 用户ID
     */
    private int u_id;

    /**
     * 云信用户ID
     */

    private String im_accid;

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOther_account() {
        return other_account;
    }

    public void setOther_account(String other_account) {
        this.other_account = other_account;
    }

    /**
     * u_id is a primitive int, so an object whose id was never set reports 0 rather than null.
     */
    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string in which the four string fields are wrapped in single
        // quotes and u_id is printed bare; a null string shows as the text null, e.g.
        // user_name='null'.
        return "AuthUserEntity{" +
                "user_code='" + user_code + '\'' +
                ", user_name='" + user_name + '\'' +
                ", other_account='" + other_account + '\'' +
                ", u_id=" + u_id +
                ", im_accid='" + im_accid + '\'' +
                '}';
    }
}
