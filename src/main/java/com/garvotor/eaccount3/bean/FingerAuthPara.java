/*
 * Fingerprint payload with two constructors: one fills user and fr, the other fills fr and
 * session, and each leaves the remaining field null.
 */
package com.garvotor.eaccount3.bean;

/**
 * 指纹认证数据：带 jwt 时给出用户，认证链中给出会话
 */
public class FingerAuthPara {
    public UserInfoBean user;
    public String fr;
    public String session;

    public FingerAuthPara(UserInfoBean user, String fr) {
        this.user = user;
        this.fr = fr;
    }

    public FingerAuthPara(String fr, String session) {
        this.fr = fr;
        this.session = session;
    }

    /**
     * Nested user record of id, name and password; it is a separate class from the records of the
     * same name in the other payloads.
     */
    public static class UserInfoBean {
        public String userId;
        public String userName;
        public String password;

        public UserInfoBean(String userId, String userName, String password) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
        }
    }
}
