/*
 * getItemOffsets reserves one pixel below every item. onDraw fills that gap with a
 * separator-colored rectangle under each attached child except the last. Each line starts
 * mLeftMargin pixels after the left padding and ends at the right padding.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.baseabilitysdk.R;

/**
 * 行间 1px 分割线，左侧缩进 leftMargin 像素
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mLeftMargin;

    public MyItemDecoration(Context context, int leftMargin) {
        mPaint.setColor(context.getResources().getColor(R.color.color_separator));
        mLeftMargin = leftMargin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The loop stops one short of the child count, so the last attached child gets no line,
        // and a list with zero or one child draws nothing.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The rectangle covers the reserved pixel directly under the child; for example, a
            // bottom of 300 fills y 300 to 301.
            c.drawRect(parent.getPaddingLeft() + mLeftMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }
}
