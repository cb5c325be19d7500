/*
 * Small screen and view helpers: notch detection, view alpha, and the phone-number length for a
 * calling code.
 */
package com.eltario.baseabilitysdk.utils.apputils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 屏幕与界面的小工具
 */
public class AppUtils {

    /**
     * 是否刘海屏（有 DisplayCutout）
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // DisplayCutout exists only from API 28, so earlier versions report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null before the decor view is attached, for example in onCreate, and
        // that also yields false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /**
     * 设置 view 的透明度（如按钮不可用时置灰）
     */
    public static void setAlphaAllView(View view, float alpha) {
        // Alpha applies to the view and everything drawn inside it.
        view.setAlpha(alpha);
    }

    /**
     * 区号对应的手机号位数（中国大陆 11 位，香港、澳门 8 位，台湾 9 位，其他按 11 位）
     */
    public static int getLengthByAredCode(String areaCode) {
        // A null areaCode makes the switch throw NullPointerException. "852" gives 8, and "86"
        // falls through to 11.
        switch (areaCode) {
            case "852":
            case "853":
                return 8;
            case "886":
                return 9;
            default:
                return 11;
        }
    }
}
