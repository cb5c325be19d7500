/*
 * Puts PoliticalInformationModel entries into a list via BaseQuickAdapter; the base class inflates
 * layoutResId for each row and calls convert once the row is bound, with its holder and item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PoliticalInformationModel;

import java.util.List;

/**
 * 政治信息适配器
 */
public class PoliticalInformationAdapter extends BaseQuickAdapter<PoliticalInformationModel, BaseViewHolder> {

    public PoliticalInformationAdapter(int layoutResId, @Nullable List<PoliticalInformationModel> data) {
        super(layoutResId, data);
    }

    /**
     * helper is the holder of the inflated row.
     */
    @Override
    protected void convert(BaseViewHolder helper, PoliticalInformationModel item) {
    }
}
