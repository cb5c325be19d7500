/*
 * Identifies the device maker by comparing Build.BRAND with fixed brand strings, one boolean check
 * per constant, for callers such as BadgeNumManager that choose vendor-specific behaviour. Each
 * check is a case-sensitive String.equals, so a brand reported in a different letter case from its
 * constant matches nothing.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.os.Build;

@SuppressWarnings({"unused", "WeakerAccess"})public class BrandHelper {
    // Constants are compared with Build.BRAND exactly as written, so their letter case matters:
    // PHONE_SONY is lower-case while PHONE_OPPO is upper-case.
    public static final String PHONE_HUAWEI1 = "Huawei";
    public static final String PHONE_HUAWEI2 = "HUAWEI";
    public static final String PHONE_HUAWEI3 = "HONOR";
    public static final String PHONE_XIAOMI = "Xiaomi";
    public static final String PHONE_MEIZU = "Meizu";
    public static final String PHONE_SONY = "sony";
    public static final String PHONE_SAMSUNG = "samsung";
    public static final String PHONE_LG = "lg";
    public static final String PHONE_HTC = "htc";
    public static final String PHONE_NOVA = "nova";
    public static final String PHONE_OPPO = "OPPO";
    public static final String PHONE_VIVO = "vivo";
    public static final String PHONE_LeMobile = "LeMobile";
    public static final String PHONE_LENOVO = "lenovo";

    // Matches only the exact string PHONE_XIAOMI; the ternary just returns the result of equals.
    public static boolean isPHONE_XIAOMI() {
        return Build.BRAND.equals(PHONE_XIAOMI) ? true : false;
    }

    // Accepts either PHONE_HUAWEI1 or PHONE_HUAWEI2, two letter cases of one word. A brand equal
    // to PHONE_HUAWEI3 returns false here and is matched only by isPHONE_HONOR, so BadgeNumManager
    // sets no badge for it.
    public static boolean isPHONE_HUAWEI() {
        boolean result = false;
        if (Build.BRAND.equals(PHONE_HUAWEI1) || Build.BRAND.equals(PHONE_HUAWEI2)) {
            result = true;
        }
        return result;
    }

    public static boolean isPHONE_HONOR()
    {
        return Build.BRAND.equals(PHONE_HUAWEI3) ? true : false;
    }

    public static boolean isPHONE_MEIZU() {
        return Build.BRAND.equals(PHONE_MEIZU) ? true : false;
    }

    public static boolean isPHONE_SONY() {
        return Build.BRAND.equals(PHONE_SONY) ? true : false;
    }

    public static boolean isPHONE_SAMSUNG() {
        return Build.BRAND.equals(PHONE_SAMSUNG) ? true : false;
    }

    public static boolean isPHONE_LG() {
        return Build.BRAND.equals(PHONE_LG) ? true : false;
    }

    public static boolean isPHONE_HTC() {
        return Build.BRAND.equals(PHONE_HTC) ? true : false;
    }

    public static boolean isPHONE_NOVA() {
        return Build.BRAND.equals(PHONE_NOVA) ? true : false;
    }

    public static boolean isPHONE_OPPO() {
        return Build.BRAND.equals(PHONE_OPPO) ? true : false;
    }

    public static boolean isPHONE_VIVO() {
        return Build.BRAND.equals(PHONE_VIVO) ? true : false;
    }

    public static boolean isPHONE_LeMobile() {
        return Build.BRAND.equals(PHONE_LeMobile) ? true : false;
    }

    public static boolean isPHONE_LENOVO() {
        return Build.BRAND.equals(PHONE_LENOVO) ? true : false;
    }
}
