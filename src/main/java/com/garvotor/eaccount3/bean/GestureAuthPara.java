/*
 * Gesture payload with two constructors: one fills user and gesture, the other fills gesture and
 * session, and each leaves the remaining field null.
 */
package com.garvotor.eaccount3.bean;

/**
 * 手势认证数据：带 jwt 时给出用户，认证链中给出会话
 */
public class GestureAuthPara {
    public UserInfoBean user;
    public String gesture;
    public String session;

    public GestureAuthPara(UserInfoBean user, String gesture) {
        this.user = user;
        this.gesture = gesture;
    }

    public GestureAuthPara(String gesture, String session) {
        this.gesture = gesture;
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
