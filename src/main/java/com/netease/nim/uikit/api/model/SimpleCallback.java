package com.netease.nim.uikit.api.model;

/**
 * 通用回调：success 表示成功，code 为 SDK 返回码
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
