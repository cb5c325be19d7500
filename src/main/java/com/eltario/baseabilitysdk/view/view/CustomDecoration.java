/*
 * Puts one drawable between list items. getItemOffsets reserves the drawable's intrinsic height
 * below each item, or its intrinsic width to the right, and onDraw paints the drawable into that
 * gap for each attached child. Any orientation other than VERTICAL_LIST is treated as horizontal.
 * The start and end margins shorten the line along its length.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：用 drawableId 画线，竖直列表时左右缩进 startMargin/endMargin，showLast 决定最后一项下是否画线
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    /**
     * Equal to the layout manager's vertical constant, so callers can pass the layout manager's
     * orientation directly.
     */
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private final Drawable mDivider;
    private final int mOrientation;
    private final boolean mShowLast;
    private final int mStartMargin;
    private final int mEndMargin;

    public CustomDecoration(Context context, int orientation, int drawableId, boolean showLast, int startMargin, int endMargin) {
        // One Drawable instance is reused for every line, with new bounds set before each draw.
        mDivider = context.getResources().getDrawable(drawableId);
        mOrientation = orientation;
        mShowLast = showLast;
        mStartMargin = startMargin;
        mEndMargin = endMargin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // getChildCount counts only attached views, so with showLast false and five visible
        // children, lines are drawn under the first four; getItemOffsets still reserves space
        // under every item.
        int count = mShowLast ? childCount : childCount - 1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                // The line starts just past the child's bottom margin; for example, bottom 200,
                // margin 8 and intrinsic height 2 give a band from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the parent's inner width, minus startMargin on the left and
                // endMargin on the right.
                mDivider.setBounds(parent.getPaddingLeft() + mStartMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - mEndMargin, top + mDivider.getIntrinsicHeight());
            } else {
                // The horizontal case mirrors this: a vertical band right of the child's right
                // margin, inset from top and bottom by the margins.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop() + mStartMargin,
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - mEndMargin);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
