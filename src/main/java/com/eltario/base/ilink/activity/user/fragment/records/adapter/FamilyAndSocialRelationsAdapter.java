/*
 * Feeds FamilyAndSocialRelationsModel entries to a list via BaseQuickAdapter, which inflates the
 * constructor's layout for each row and calls convert with the row's holder and its item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.FamilyAndSocialRelationsModel;

import java.util.List;

/**
 * 家庭和其他社会关系信息适配器
 */
public class FamilyAndSocialRelationsAdapter extends BaseQuickAdapter<FamilyAndSocialRelationsModel, BaseViewHolder> {

    public FamilyAndSocialRelationsAdapter(int layoutResId, @Nullable List<FamilyAndSocialRelationsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyAndSocialRelationsModel item) {
    }
}
