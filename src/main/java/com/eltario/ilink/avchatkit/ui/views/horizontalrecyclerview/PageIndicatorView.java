/*
 * Dot indicator built from plain views: setPages recreates the dots only when the page count
 * changes, and on every call it recolours each dot with a new oval drawable. Each dot is 8 dp
 * square with 4 dp margins on its left and right.
 */
package com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页列表下方的页码圆点，当前页为白色，其余为灰色；只有一页时不显示。
 */
public class PageIndicatorView extends LinearLayout {
    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPages(int pages, int current) {
        if (getChildCount() != pages) {
            removeAllViews();
            // 8 dp converted to pixels: at density 2.0 this gives 16 px dots with 8 px margins.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pages; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                addView(dot, params);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A current index outside 0 to pages-1 leaves every dot grey.
            dot.setColor(i == current ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
        // INVISIBLE rather than GONE keeps the indicator's space in the layout even with zero or
        // one page.
        setVisibility(pages > 1 ? VISIBLE : INVISIBLE);
    }
}
