/*
 * Three flags that JSON parsing fills; any flag missing from the response stays false, Java's
 * default.
 */
package com.garvotor.epassself.bean;

/**
 * /v3/user/authinfo/viewStatus 的返回数据：是否录入了声纹、人脸、手势
 */
public class GetAuthStatusResponse {
    public boolean voice;
    public boolean face;
    public boolean gesture;

    public boolean isVoice() {
        return voice;
    }

    public boolean isFace() {
        return face;
    }

    public boolean isGesture() {
        return gesture;
    }
}
