/*
 * Adds no behaviour to RecyclerView. It has only the two-argument constructor, so it is built by
 * inflating from a layout.
 */
package com.eltario.baseabilitysdk.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 消息列表的 RecyclerView
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
