/*
 * A RelativeLayout whose content comes from the ll_customview_emptyview layout and which exposes
 * its retry text as a click target. Only the constructor that takes an AttributeSet inflates the
 * layout and looks up mTvRetry.
 */
package com.eltario.baseabilitysdk.view.empty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class EmptyView extends RelativeLayout {
    private TextView mTvRetry;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent and attachToRoot true puts the layout's views directly
        // inside this container.
        LayoutInflater.from(context).inflate(R.layout.ll_customview_emptyview, this, true);
        mTvRetry = (TextView) findViewById(R.id.tv_retry);
    }

    /**
     * The instance must come from the AttributeSet constructor, because only that path assigns
     * mTvRetry.
     */
    public void setOnRetryClickListener(View.OnClickListener l) {
        mTvRetry.setOnClickListener(l);
    }
}
