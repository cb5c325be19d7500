/*
 * Click listener that calls onDoubleClick when a click follows the previous one within 500 ms, and
 * onClickEvent otherwise.
 */
package com.eltario.baseabilitysdk.utils.listener;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 500;
    /**
     * Static, so the interval is measured across all instances and views.
     */
    private static long lastClickTime = 0;
    /**
     * 单击事件的判断
     */
    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        } else {
            onClickEvent(v);
        }
        lastClickTime = nowTime;
    }


    public abstract void onClickEvent(View v);

    /**
     * 双击事件的判断
     */
    public abstract void onDoubleClick(View view);
}
