/*
 * Singleton that checks a class name before the gateway reflects on it. The check accepts any name
 * that is neither null nor empty.
 */
package com.eltario.baseabilitysdk.abilitygateway.internal.safe;

import android.text.TextUtils;

/**
 * 安全校验
 */
public class SafetyVerify {
    private static SafetyVerify sInstance;

    /**
     * Lazily creates the instance on first call, with no synchronisation.
     */
    public static SafetyVerify getInstance() {
        if (sInstance == null) {
            sInstance = new SafetyVerify();
        }
        return sInstance;
    }

    public boolean safeVerify(String className) {
        return isCodeLegal(className);
    }

    /**
     * TextUtils.isEmpty is true for null or zero length. Example: "" fails and "a.B" passes.
     */
    private boolean isCodeLegal(String className) {
        //验证代码
        if (!TextUtils.isEmpty(className)) {
            return true;
        }
        return false;
    }
}
