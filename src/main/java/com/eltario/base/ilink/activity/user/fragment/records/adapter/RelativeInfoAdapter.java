/*
 * Shows RelativeInfoModel entries as rows with BaseQuickAdapter, which inflates the supplied
 * layout for each one and calls convert with the row's holder and item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.RelativeInfoModel;

import java.util.List;

/**
 * 亲属信息适配器
 */
public class RelativeInfoAdapter extends BaseQuickAdapter<RelativeInfoModel, BaseViewHolder> {

    public RelativeInfoAdapter(int layoutResId, @Nullable List<RelativeInfoModel> data) {
        super(layoutResId, data);
    }

    /**
     * Invoked by the base class for each bound row.
     */
    @Override
    protected void convert(BaseViewHolder helper, RelativeInfoModel item) {
    }
}
