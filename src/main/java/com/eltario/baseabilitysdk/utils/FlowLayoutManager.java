/*
 * RecyclerView layout manager that places items left to right and starts a new row when the next
 * item would pass the right padding. Each layout pass detaches all views and lays out every item
 * from position 0.
 */
package com.eltario.baseabilitysdk.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 的流式布局：各项从左到右排列，放不下时换行；autoMeasure 为 true 时高度随内容
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Returned by isAutoMeasureEnabled; when true, RecyclerView measures its size from this
     * layout.
     */
    private final boolean mAutoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        mAutoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping everything first lets each pass rebuild the whole layout from position 0.
        detachAndScrapAttachedViews(recycler);
        // Right edge of the usable area, for example a width of 300 with right padding 10 gives
        // 290.
        int maxWidth = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        // Every item is laid out, not only the ones on screen.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // The second condition keeps an item wider than a row on its own row instead of
            // wrapping forever. With usable width 300 and items of width 120, the third item gives
            // 240 + 120 > 300, so it starts a new row.
            if (left + width > maxWidth && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // A row moves down by the tallest item placed on it so far.
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
            // Tracks the tallest item in the current row for the next wrap.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
