/*
 * onMeasure measures each visible child, splits the children into lines that fit the inner width,
 * stores those lines in mAllViews and computes the view's size. onLayout places the children from
 * those stored lines without measuring again, so it relies on the preceding onMeasure pass.
 * Children must carry MarginLayoutParams, and the generateLayoutParams and checkLayoutParams
 * overrides ensure that for both inflation and addView.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行；getmAllViews() 为按行分好的子 View
 */
public class FlowGroupView extends ViewGroup {
    /**
     * Cleared and rebuilt on every measure pass; getmAllViews returns this same list, so its
     * contents change after each layout.
     */
    private final List<List<View>> mAllViews = new ArrayList<>();

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<List<View>> getmAllViews() {
        return mAllViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width sets no limit, so every child lands on one line; otherwise the
        // padding is subtracted from the spec size.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        mAllViews.clear();
        List<View> line = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children never enter mAllViews, so layout skips them as well.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 as the used width measures each child against the full width, so one child
            // can be as wide as the parent allows.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child is moved to a new line only when the current line is not empty, so a child
            // wider than maxWidth sits alone on its own line. For example, with maxWidth 300 and
            // widths 120, 120 and 100, the third child makes 340, which is over 300, so the lines
            // are [120, 120] and [100].
            if (lineWidth + childWidth > maxWidth && !line.isEmpty()) {
                mAllViews.add(line);
                line = new ArrayList<>();
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so it is added here.
        if (!line.isEmpty()) {
            mAllViews.add(line);
            width = Math.max(width, lineWidth);
            height += lineHeight;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An exact width spec is used as given; otherwise the widest line plus padding is used,
        // while resolveSize makes the height honour an exact or at-most spec.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines stack downward from the top padding, and each line is as tall as its tallest child
        // including margins. Children are top-aligned within their line.
        int top = getPaddingTop();
        for (List<View> line : mAllViews) {
            int left = getPaddingLeft();
            int lineHeight = 0;
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // The x position advances by the same margin-inclusive width that onMeasure
                // summed, so placement matches the wrapping decided there.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are copied; plain LayoutParams are wrapped with zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them through
        // generateLayoutParams, so the MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
