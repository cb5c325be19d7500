/*
 * Drives a list of HeTongInfoModel rows with BaseQuickAdapter: the layout id and list go to the
 * base class, which calls convert for each row it binds.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.HeTongInfoModel;

import java.util.List;

/**
 * 合同信息适配器
 */
public class HeTongInfoAdapter extends BaseQuickAdapter<HeTongInfoModel, BaseViewHolder> {

    public HeTongInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Gets the row holder plus the item for that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, HeTongInfoModel item) {
    }
}
