/*
 * Stores the IM account and token as strings in the private "im" SharedPreferences of the
 * application context.
 */
package com.eltario.android.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltario.baseabilitysdk.BaseApplication;

/**
 * IM 登录账号与令牌的本地保存
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // Looked up on each call; Android caches one instance per name, so repeated lookups return
        // the same object.
        return BaseApplication.getContext().getSharedPreferences("im", Context.MODE_PRIVATE);
    }
}
