// Stand-in for HappyBubble (com.xujiaji.happybubble), not served: size helpers.
package com.xujiaji.happybubble;

import android.content.Context;
import android.util.DisplayMetrics;

public class Util {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
