/*
 * Click listener that forwards a click to OnLimitClickListener only if more than 1000 ms passed
 * since the last accepted click.
 */
package com.eltario.baseabilitysdk.utils.listener;

import android.view.View;

import java.util.Calendar;

public class OnLimitClickHelper implements View.OnClickListener {
    public static final int LIMIT_TIME = 1000;

    private long lastClickTime = 0;

    private OnLimitClickListener onLimitClickListener = null;


    public OnLimitClickHelper() {
    }

    public OnLimitClickHelper(OnLimitClickListener onLimitClickListener) {
        this.onLimitClickListener = onLimitClickListener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > LIMIT_TIME) {
            // Only accepted clicks move the window; with no listener set, clicks still start a new
            // one.
            lastClickTime = currentTime;
            if (onLimitClickListener != null) {
                onLimitClickListener.onClick(v);
            }
        }
    }

}
