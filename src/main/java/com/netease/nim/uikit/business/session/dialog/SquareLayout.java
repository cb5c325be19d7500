/*
 * Makes a LinearLayout square by reusing the measure constraint of one dimension for both
 * dimensions.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context) {
        this(context, null);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Horizontal layouts reuse the width spec as the height spec, and vertical ones reuse the
        // height spec as the width spec; with an exact 300px width, a horizontal layout measures
        // 300 by 300.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
