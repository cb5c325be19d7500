/*
 * A plain data holder for the result of one authentication step. It carries the session id, JWT,
 * lists of offered and completed auth types, the next auth type to run, the last step's result, a
 * consumption flag and an OTP key. A nested bean groups face and voice model ids with a second OTP
 * key field. Every field is public and also has a getter and setter, so callers can bind or read
 * it either way. No method checks or changes a value.
 */
package com.garvotor.eaccount3.bean;

public class DoAuthResponse {
    /**
     * Null until set, so callers reading the face, voice or OTP fields must check this reference
     * first.
     */
    public AddtionalInfoBean addtionalInfo;
    public String authList;
    public String authedList;
    public String devBindExpectAuthType;
    public String epsessionId;
    /**
     * Primitive boolean, so a response that never sets it reads as false.
     */
    public boolean lastauthResult;
    public String jwt;
    public String nextAuthType;
    /**
     * Kept apart from AddtionalInfoBean.otpKey. Neither setter copies its value into the other
     * field, so the two can differ.
     */
    public String optkey;
    /**
     * Like lastauthResult, this defaults to false when never assigned.
     */
    public boolean authConsumption;

    public boolean isAuthConsumption() {
        return authConsumption;
    }

    public void setAuthConsumption(boolean authConsumption) {
        this.authConsumption = authConsumption;
    }

    public AddtionalInfoBean getAddtionalInfo() {
        return addtionalInfo;
    }

    public String getAuthList() {
        return authList;
    }

    public String getAuthedList() {
        return authedList;
    }

    public String getDevBindExpectAuthType() {
        return devBindExpectAuthType;
    }

    public String getEpsessionId() {
        return epsessionId;
    }

    public String getJwt() {
        return jwt;
    }

    public boolean isLastauthResult() {
        return lastauthResult;
    }

    public String getNextAuthType() {
        return nextAuthType;
    }

    public void setAddtionalInfo(AddtionalInfoBean addtionalInfo) {
        this.addtionalInfo = addtionalInfo;
    }

    public void setAuthList(String authList) {
        this.authList = authList;
    }

    public void setAuthedList(String authedList) {
        this.authedList = authedList;
    }

    public void setDevBindExpectAuthType(String devBindExpectAuthType) {
        this.devBindExpectAuthType = devBindExpectAuthType;
    }

    public void setEpsessionId(String epsessionId) {
        this.epsessionId = epsessionId;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setLastauthResult(boolean lastauthResult) {
        this.lastauthResult = lastauthResult;
    }

    public void setNextAuthType(String nextAuthType) {
        this.nextAuthType = nextAuthType;
    }

    /**
     * A static nested class, so it can be built and filled on its own without an outer response.
     */
    public static class AddtionalInfoBean {

        public String faceModelId;
        public String otpKey;
        public String voiceModelId;

        public String getFaceModelId() {
            return faceModelId;
        }

        public String getOtpKey() {
            return otpKey;
        }

        public String getVoiceModelId() {
            return voiceModelId;
        }

        public void setFaceModelId(String faceModelId) {
            this.faceModelId = faceModelId;
        }

        public void setOtpKey(String otpKey) {
            this.otpKey = otpKey;
        }

        public void setVoiceModelId(String voiceModelId) {
            this.voiceModelId = voiceModelId;
        }
    }

    public String getOptkey() {
        return optkey;
    }

    public void setOptkey(String optkey) {
        this.optkey = optkey;
    }
}
