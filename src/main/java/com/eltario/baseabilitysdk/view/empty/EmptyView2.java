/*
 * A RelativeLayout that only shows the fixed ll_customview_emptyview2 layout, with no fields or
 * behaviour of its own. The layout is inflated only in the constructor that takes an AttributeSet.
 */
package com.eltario.baseabilitysdk.view.empty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.eltario.baseabilitysdk.R;

public class EmptyView2 extends RelativeLayout {
    public EmptyView2(Context context) {
        super(context);
    }

    public EmptyView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ll_customview_emptyview2, this, true);
    }

}
