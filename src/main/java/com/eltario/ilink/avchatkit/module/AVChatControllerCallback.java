package com.eltario.ilink.avchatkit.module;

/**
 * 音视频控制回调
 */
public interface AVChatControllerCallback<T> {
    /**
     * 音视频操作成功回调
     *
     * @param result 回调结果
     */
    void onSuccess(T result);

    /**
     * 音视频操作失败回调
     *
     * @param code 操作返回码
     * @param e    错误提示信息
     */
    void onFailed(int code, String e);
}
