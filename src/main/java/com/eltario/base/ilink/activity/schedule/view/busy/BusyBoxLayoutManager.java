/*
 * Supplies wrap-content width and height as the default RecyclerView layout params for children
 * without their own; it overrides nothing else.
 */
package com.eltario.base.ilink.activity.schedule.view.busy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BusyBoxLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
