/*
 * Converts between dp, sp and pixels with the given context's display metrics, rounding each
 * result to the nearest whole number.
 */
package com.eltario.baseabilitysdk.utils.transform;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Division comes before rounding: 100 px at density 3 gives 33.33 + 0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // Uses scaledDensity, which includes the user's font size setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
