/*
 * Converts sp to pixels with the system's scaled density, not the app's resources.
 */
package com.eltario.baseabilitysdk.utils.transform;

import android.content.res.Resources;

/**
 * 单位换算（按系统显示参数）
 */
public class ConvertUtils {

    public static int spToPx(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to nearest: 14 sp at 2.75 gives 38.5 + 0.5, so 39.
        return (int) (spValue * fontScale + 0.5f);
    }
}
