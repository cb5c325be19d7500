/*
 * Converts a dp value to pixels for the given context by handing it straight to SizeUtils.dp2px.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.content.Context;

import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

/**
 * dp 转 px
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }
}
