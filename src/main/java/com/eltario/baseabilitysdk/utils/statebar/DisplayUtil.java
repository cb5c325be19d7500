/*
 * Static helpers that read the display size in pixels from the WindowManager and derive layout
 * sizes from it: the height below the status bar and a width inset by equal margins on both sides.
 * Each call queries the display again, so nothing is cached and results follow the current display
 * state.
 */
package com.eltario.baseabilitysdk.utils.statebar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

public class DisplayUtil {
    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // When the window service is unavailable the metrics stay freshly constructed, so the
        // returned width is zero rather than an exception.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏的高度（返回AppData中保存的高度）
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return AppData.getInstance().getState_height(context);
    }

    /**
     * 获取内部区域的高度
     */
    public static int getRealHeight(Context context) {
        // Subtracts whatever getStatusBarHeight returns; a 1920-pixel-high display with a stored
        // height of 72 gives 1848.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }
    
    /***
     * 获取屏幕宽度减去自定义(dp为单位)*2也就是左右定义值之和算自适应宽度
     */
    public static int getAutoSizeWidth(Context context,int dp){
    	// The dp margin is converted once and doubled for left and right; if 15 dp converts to 45
    	// pixels on a 1080-pixel-wide screen, the result is 1080 - 90 = 990.
    	return getScreenWidth(context)-2*SizeUtils.dp2px(context, dp);
    }
}
