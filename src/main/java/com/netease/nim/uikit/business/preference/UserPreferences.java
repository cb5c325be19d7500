/*
 * Reads UI kit settings stored per account in SharedPreferences.
 */
package com.netease.nim.uikit.business.preference;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * UI 组件的用户设置
 */
public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    /** 语音消息是否用听筒播放 */
    public static boolean isEarPhoneModeEnable() {
        // The preferences file is named "UIKit." plus the current account, so each account keeps
        // its own setting; the default false means the earpiece is off.
        return NimUIKit.getContext().getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE)
                .getBoolean(KEY_EAR_PHONE_MODE, false);
    }
}
