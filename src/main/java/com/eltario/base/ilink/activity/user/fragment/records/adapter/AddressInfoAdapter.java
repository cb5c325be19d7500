/*
 * Shows AddressInfoModel entries as list rows via BaseQuickAdapter, which inflates the supplied
 * layout for each row and hands each holder and item to convert.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AddressInfoModel;

import java.util.List;

/**
 * 地址信息适配器
 */
public class AddressInfoAdapter extends BaseQuickAdapter<AddressInfoModel, BaseViewHolder> {

    /**
     * data may be null, as the annotation allows.
     */
    public AddressInfoAdapter(int layoutResId, @Nullable List<AddressInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfoModel item) {
    }
}
