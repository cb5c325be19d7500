/*
 * Draws a centred row of square 6dp dots for a paged list. initIndicator() rebuilds one dot per
 * page and highlights page 0, and setSelectedPage() recolours every dot so that only the given
 * page is blue.
 */
package com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页指示点：每页一个点，当前页高亮
 */
public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        // 6dp in pixels; at density 2.0 this is 12px.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side leaves exactly one dot width between neighbouring
            // dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // A rebuilt indicator always starts on the first page.
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // A page outside 0..count−1 leaves every dot grey.
            getChildAt(i).setBackgroundColor(i == page ? Color.parseColor("#3A7BF7") : Color.parseColor("#D8D8D8"));
        }
    }
}
