/*
 * Converts dp to pixels by delegating to SizeUtils.dp2px, so both round alike.
 */
package com.eltario.baseabilitysdk.utils.utl;

import android.content.Context;

import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

/**
 * dp 转 px
 */
public class SimpleUtils {

    public static int dip2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }
}
