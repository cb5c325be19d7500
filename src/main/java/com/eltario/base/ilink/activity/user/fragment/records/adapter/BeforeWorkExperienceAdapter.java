/*
 * Presents BeforeWorkExperienceModel entries in a list with BaseQuickAdapter, whose base class
 * inflates layoutResId for each row and then calls convert with that row's holder and item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.BeforeWorkExperienceModel;

import java.util.List;

/**
 * 以前工作经历适配器
 */
public class BeforeWorkExperienceAdapter extends BaseQuickAdapter<BeforeWorkExperienceModel, BaseViewHolder> {

    /**
     * The layout id and nullable list go straight to the base class.
     */
    public BeforeWorkExperienceAdapter(int layoutResId, @Nullable List<BeforeWorkExperienceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeforeWorkExperienceModel item) {
    }
}
