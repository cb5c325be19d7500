/*
 * Lets a caller fix the measured size of a SurfaceView. The fields start at -1, and while either
 * is negative the normal measuring rules apply.
 */
package com.eltario.baseabilitysdk.view.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 可按预览尺寸调整大小的 SurfaceView：resize 之后按给定宽高测量
 */
public class ResizeAbleSurfaceView extends SurfaceView {
    private int mWidth = -1;
    private int mHeight = -1;

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resize(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Requests a new layout so that onMeasure runs again and picks up the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth < 0 || mHeight < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The given pixels are used as they are, without checking the parent's measure specs,
            // so the view can be larger than its parent allows.
            setMeasuredDimension(mWidth, mHeight);
        }
    }
}
