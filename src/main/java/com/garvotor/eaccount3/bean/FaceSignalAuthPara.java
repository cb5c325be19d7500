/*
 * Face payload built in one of two ways: with a user, a device and a face, or with only a face and
 * a session.
 */
package com.garvotor.eaccount3.bean;

/**
 * 人脸认证数据：带 jwt 时给出用户和设备，认证链中给出会话
 */
public class FaceSignalAuthPara {
    public UserInfoBean user;
    public String deviceId;
    public String face;
    public String session;

    /**
     * Leaves session null.
     */
    public FaceSignalAuthPara(UserInfoBean user, String deviceId, String face) {
        this.user = user;
        this.deviceId = deviceId;
        this.face = face;
    }

    /**
     * Leaves user and deviceId null; fastjson omits null fields by default, so only face and
     * session are sent.
     */
    public FaceSignalAuthPara(String face, String session) {
        this.face = face;
        this.session = session;
    }

    /**
     * Nested user record sent under the key user; unlike the records in the other payloads, it
     * also carries faceModelId.
     */
    public static class UserInfoBean {
        public String userId;
        public String userName;
        public String password;
        public String faceModelId;

        public UserInfoBean(String userId, String userName, String password, String faceModelId) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.faceModelId = faceModelId;
        }
    }
}
