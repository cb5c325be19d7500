/*
 * Typed read and write helpers over one private SharedPreferences file, plus two helpers for
 * specific keys. get and put dispatch on the runtime type, so the default passed to get must match
 * the type that put stored; on a mismatch SharedPreferences throws ClassCastException. Callers
 * cast the Object that get returns, as EpassBaseSDK does.
 */
package com.garvotor.epassbase.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ePass SDK 的本地存储，所有键都在同一个 SharedPreferences 文件中。
 */
public class SPUtils {

    public static final String FILE_NAME = "bambooclound_epass";

    /**
     * 按默认值的类型读取；返回值的类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default type, or a null default, reads a string, so a Double default of 1.5
        // returns a String rather than a Double.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 按值的类型保存；其它类型存为字符串
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Types without their own case, such as Double, are stored through toString, so 1.5d
            // is saved as "1.5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk asynchronously, while get sees the new value at once.
        editor.apply();
    }

    /**
     * 请求与响应内容是否加密（字段 U）
     */
    public static boolean isEncrytContent(Context context) {
        // Defaults to false when the flag was never stored.
        return (boolean) get(context, "bambooclound_is_encrypt_content", false);
    }

    /**
     * 清除登录用户的数据：JWT、认证会话和 OTP Key
     */
    public static void clearUserInfo(Context context) {
        // Removes the three keys in one edit; the call that follows then clears the whole token
        // file, dropping every saved token at once.
        sp(context).edit()
                .remove("bambooclound_jwt")
                .remove("bambooclound_request_ep_session")
                .remove("bambooclound_user_otpkey")
                .apply();
        // OtpUtils 还把 OTP Key 存为 TokenPersistence 自己文件中的令牌
        context.getSharedPreferences("bambooclound_otp_tokens", Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
