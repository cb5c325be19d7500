/*
 * Delivers the three status flags on success, or an error code and message.
 */
package com.garvotor.epassself.callback;

/**
 * 用户认证数据状态回调：是否录入了声纹、人脸、手势
 */
public interface GetAuthTypeStatusListener {
    void success(boolean voice, boolean face, boolean gesture);

    void error(String code, String msg);
}
