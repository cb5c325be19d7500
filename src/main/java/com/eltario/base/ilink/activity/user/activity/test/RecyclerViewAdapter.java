/*
 * Binds a list of strings to the rows of a RecyclerView, writing each string into the row's
 * tv_index text view.
 */
package com.eltario.base.ilink.activity.user.activity.test;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;

import java.util.List;

public class RecyclerViewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public RecyclerViewAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each row shows its string as given, with no formatting.
        helper.setText(R.id.tv_index,item);
    }
}
