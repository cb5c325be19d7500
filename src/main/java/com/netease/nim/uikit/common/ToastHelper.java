/*
 * Thin wrappers over ToastUtils that choose the duration, and for the centered variant the
 * gravity. All text ends up in the same ToastUtils call.
 */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.eltario.baseabilitysdk.utils.toast.ToastUtils;

/**
 * 统一的 Toast，即 ToastUtils 的：新提示替换还在显示的旧提示
 */
public class ToastHelper {
    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        // Resolves the string resource through the given context before showing it, so a null
        // context fails here.
        showToast(context, context.getString(resId));
    }

    public static void showToastLong(Context context, String text) {
        ToastUtils.showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastCenter(Context context, String text) {
        ToastUtils.showToast(context, text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
