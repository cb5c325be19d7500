/*
 * Lists AwardInfoModel entries through BaseQuickAdapter: the constructor passes the row layout and
 * data upward, and the base class calls convert for every bound row.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AwardInfoModel;

import java.util.List;

/**
 * 奖励信息适配器
 */
public class AwardInfoAdapter extends BaseQuickAdapter<AwardInfoModel, BaseViewHolder> {

    public AwardInfoAdapter(int layoutResId, @Nullable List<AwardInfoModel> data) {
        super(layoutResId, data);
    }

    /**
     * Receives the holder of an inflated row and the item at its position.
     */
    @Override
    protected void convert(BaseViewHolder helper, AwardInfoModel item) {
    }
}
