/*
 * A LinearLayout that reserves room for the system status bar, reading the platform
 * status_bar_height dimension once during construction. The use_type attribute chooses the mode.
 * Type 0, the default, makes the view's own measured height equal that value. Type 1 keeps normal
 * measuring and pushes the content down with a matching top padding.
 */
package com.eltario.baseabilitysdk.utils.statebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.eltario.baseabilitysdk.R;

public class StatusBarHeightView extends LinearLayout {
    /**
     * Pixel height from the platform dimension; it stays 0 below KitKat or when the dimension is
     * not found.
     */
    private int statusBarHeight;
    //0：自身高度为状态栏高度；1：顶部padding为状态栏高度
    private int type;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        int identify = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (identify > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(identify);
                Log.i("HHHH",String.valueOf(statusBarHeight));
            }
        } else {
            statusBarHeight = 0;
        }

        // Without attributes, or when use_type is absent, type keeps 0, so the view measures to
        // the status bar height.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = typedArray.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            typedArray.recycle();
        }
        if (type == 1) {
            // Left, right and bottom padding from the layout are kept; only the top is replaced.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Children are not measured here and the height spec is ignored; the width still
            // follows the parent's spec.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else
        {

            // Any type other than 0 measures like a plain LinearLayout, but only type 1 received
            // the extra top padding.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
