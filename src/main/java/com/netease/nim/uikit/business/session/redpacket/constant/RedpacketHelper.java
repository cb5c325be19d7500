/*
 * Styles an activity's system bars through ImmersionBar: dark status-bar text, keyboard handling
 * enabled, the red-packet theme colour on the bars and a black navigation bar.
 */
package com.netease.nim.uikit.business.session.redpacket.constant;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.R;

public class RedpacketHelper {

    public static void initTheme(Activity activity) {
        // navigationBarColor comes after barColor, so the navigation bar ends up black, not
        // themed.
        ImmersionBar.with(activity).statusBarDarkFont(true)
                .keyboardEnable(true).barColor(R.color.redpacket_theme).navigationBarColor(R.color.black).init();
    }
}
