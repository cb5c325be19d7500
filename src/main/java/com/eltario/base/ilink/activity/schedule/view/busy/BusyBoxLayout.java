/*
 * Lays its children out side by side in equal slots whose total spans the screen width minus the
 * time column and the box margin, with no slot narrower than minBusyBoxWidth. onMeasure calls
 * getMeasureWidth, which stores the slot width in busyBoxWidth, then measures every child to fit
 * within one slot. onLayout reads that stored width, so a measure pass must run before layout
 * places the children.
 */
package com.eltario.base.ilink.activity.schedule.view.busy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class BusyBoxLayout extends ViewGroup {
    private static final String TAG = "BusyBoxLayout";
    /**
     * Slot width in pixels; it keeps the minimum until the first measure with children overwrites
     * it.
     */
    private float busyBoxWidth = BusyViewHelper.minBusyBoxWidth;
    private float busyBoxesWidth;

    public BusyBoxLayout(Context context) {
        super(context);
    }

    public BusyBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusyBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BusyBoxLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With no children the size set by super.onMeasure stands; otherwise the width comes from
     * getMeasureWidth regardless of widthMeasureSpec, and the height from the first child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量
        int childCount = getChildCount();
        if (childCount > 0){
            View child = getChildAt(0);
            LayoutParams layoutParams = child.getLayoutParams();
            int width = (int) getMeasureWidth();
            // AT_MOST lets a child be narrower than its slot; onLayout then centers the leftover
            // space.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) busyBoxWidth, MeasureSpec.AT_MOST);
            measureChildren(childWidthMeasureSpec, heightMeasureSpec);
            int height = child.getMeasuredHeight();
            setMeasuredDimension(width, height);
            Log.d(TAG, "onMeasure: " + child.getMeasuredWidth() + layoutParams.width + " + " + child.getMeasuredHeight() + layoutParams.height);
        }

    }

    private float getMeasureWidth() {
        float totalWidth = BusyViewHelper.getScreenWidthPx() - BusyViewHelper.timeAllWidth - BusyViewHelper.boxesHorizontalMargin;
        int childCount = getChildCount();
        if (childCount > 0){
            // For example, 903 px of room and 3 children give 301 px per slot, while 10 children
            // give 90.3 px, raised to the minimum, so the row grows wider than the screen.
            this.busyBoxWidth = Math.max(totalWidth / childCount, BusyViewHelper.minBusyBoxWidth);
            this.busyBoxesWidth = busyBoxWidth * getChildCount();
        }
        // The margin is added back after the slots, so the returned width is all slots plus one
        // margin.
        return busyBoxesWidth + BusyViewHelper.boxesHorizontalMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Centers the child in slot i: with 301 px slots and a 200 px child, slot 1 starts at
            // 301 + 50.5, truncated to 351.
            int it = (int) (busyBoxWidth * i + (busyBoxWidth - child.getMeasuredWidth()) / 2);
            int ir = it + child.getMeasuredWidth();
            // Child coordinates are relative to this view, so every child spans from 0 to this
            // view's height.
            int ib = b - t;
            Log.d(TAG, "onLayout: " + "left: " + it);
            Log.d(TAG, "onLayout: " + "right: " + ir);
            Log.d(TAG, "onLayout: " + "top: " + 0);
            Log.d(TAG, "onLayout: " + "bottom: " + ib);
            child.layout(it, 0, ir, ib);
        }
    }
}
