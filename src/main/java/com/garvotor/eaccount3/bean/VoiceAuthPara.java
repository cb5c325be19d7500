/*
 * Voice payload with a single constructor that takes all five fields; fastjson omits null fields
 * by default, so any field passed as null is absent from the JSON.
 */
package com.garvotor.eaccount3.bean;

/**
 * 语音认证数据：语音（Base64）和比对的声纹记录；带 jwt 时给出用户，认证链中给出会话，首因素时给出设备
 */
public class VoiceAuthPara {
    public String userId;
    public String deviceId;
    public String voice;
    public String destRecordId;
    public String session;

    public VoiceAuthPara(String userId, String deviceId, String voice, String destRecordId, String session) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.voice = voice;
        this.destRecordId = destRecordId;
        this.session = session;
    }
}
