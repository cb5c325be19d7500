/*
 * Static one-line wrappers around shared preferences: the Default methods use the app's default
 * preferences file, the others a named private file. Each write uses apply, so it returns before
 * the value reaches disk, while later reads in the same process already see the new value.
 */
package com.eltario.baseabilitysdk.view.windows;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 的静态读写：*Default 用默认文件，其余用指定文件名
 */
public class SPUtil {

    public static void setStringDefault(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringDefault(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setIntDefault(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with a different type throws a ClassCastException instead of
     * returning defValue.
     */
    public static boolean getBooleanDefault(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setInt(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the named file has no such key.
     */
    public static int getInt(Context context, String fileName, String key, int defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
