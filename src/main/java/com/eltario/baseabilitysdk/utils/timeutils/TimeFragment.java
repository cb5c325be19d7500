/*
 * Picks a greeting image and a greeting text from the current hour of the device's local time,
 * using the same hour bands in both methods.
 */
package com.eltario.baseabilitysdk.utils.timeutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.eltario.baseabilitysdk.R;

import java.util.Date;

public class TimeFragment {
    public static Drawable getDrawableByTimeFragment(Context mContext) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.night);
        Date date = new Date();
        // Bands are hours 0 to 10 for morning, 11 and 12 for noon, 13 to 17 for afternoon and 18
        // to 23 for night. At 12:59 getHours returns 12, so the noon image is chosen.
        if (date.getHours() < 11) {
            drawable = mContext.getResources().getDrawable(R.drawable.morning);
        } else if (date.getHours() < 13) {
            drawable = mContext.getResources().getDrawable(R.drawable.nooning);
        } else if (date.getHours() < 18) {
            drawable = mContext.getResources().getDrawable(R.drawable.afternoon);
        } else if (date.getHours() < 24) {
            drawable = mContext.getResources().getDrawable(R.drawable.night);
        }
        return drawable;
    }

    public static String getWellcomeByTimeFragment() {
        Date date = new Date();
        String wellcome = "您好，";
        // Each greeting ends with a comma; at 15:00 the result is 下午好，.
        if (date.getHours() < 11) {
            wellcome = "早上好，";
        } else if (date.getHours() < 13) {
            wellcome = "中午好，";
        } else if (date.getHours() < 18) {
            wellcome = "下午好，";
        } else if (date.getHours() < 24) {
            wellcome = "晚上好，";
        }
        return wellcome;
    }
}
