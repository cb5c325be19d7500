/*
 * Binds FunctionModel items to list cells: for a visible item, Glide loads the image from the
 * model's URL and the name is set, while for a hidden item only the ll_item view is hidden.
 */
package com.eltario.baseabilitysdk.web;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.entity.webfunction.FunctionModel;

import java.util.List;

class FunctionAdapter extends BaseQuickAdapter<FunctionModel, BaseViewHolder> {

    public FunctionAdapter(int layoutResId, @Nullable List<FunctionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionModel model) {
        if (model.isVisibility()) {
            holder.setVisible(R.id.ll_item, true);
            // Loads through the application context, so the request is not tied to any activity's
            // lifecycle.
            Glide.with(BaseApplication.getContext()).load(model.getImg_url())
                    .into((ImageView) holder.getView(R.id.iv_logo));
            holder.setText(R.id.tv_name, model.getName());
        } else {
            // Holders are recycled, which is why the visible branch must set the visibility back
            // to true.
            holder.setVisible(R.id.ll_item, false);
        }
    }
}
