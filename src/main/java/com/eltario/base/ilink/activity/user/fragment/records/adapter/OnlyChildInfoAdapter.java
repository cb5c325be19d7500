/*
 * Renders OnlyChildInfoModel entries as list rows using BaseQuickAdapter, which inflates the given
 * layout for each row and passes the holder and item to convert.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.OnlyChildInfoModel;

import java.util.List;

/**
 * 独生子女适配器
 */
public class OnlyChildInfoAdapter extends BaseQuickAdapter<OnlyChildInfoModel, BaseViewHolder> {

    /**
     * Both arguments are forwarded unchanged to BaseQuickAdapter.
     */
    public OnlyChildInfoAdapter(int layoutResId, @Nullable List<OnlyChildInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlyChildInfoModel item) {
    }
}
