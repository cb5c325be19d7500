/*
 * Sets an unread-count badge on a TextView: the badge is hidden for a count of zero or less, shows
 * the number up to 99, and shows "99+" above that.
 */
package com.eltario.base.ilink.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 未读数角标：大于 99 显示 99+，没有未读时隐藏。
 */
public class ViewSetting {

    /**
     * The context argument is not used, and a null view is ignored.
     */
    public static void setUnreadNumBackgroundN(Context context, int count, TextView view) {
        if (view == null) {
            return;
        }
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, for example 150 gives "99+" and 0 gives
        // "0".
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
