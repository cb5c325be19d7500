/*
 * Presents VocationalQualificationModel entries in a list using BaseQuickAdapter, which inflates
 * layoutResId for every row and passes that row's holder and item to convert.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.VocationalQualificationModel;

import java.util.List;

/**
 * 职业资格适配器
 */
public class VocationalQualificationAdapter extends BaseQuickAdapter<VocationalQualificationModel, BaseViewHolder> {

    public VocationalQualificationAdapter(int layoutResId, @Nullable List<VocationalQualificationModel> data) {
        super(layoutResId, data);
    }

    /**
     * Receives the holder for the inflated row and the item at the row's position.
     */
    @Override
    protected void convert(BaseViewHolder helper, VocationalQualificationModel item) {
    }
}
