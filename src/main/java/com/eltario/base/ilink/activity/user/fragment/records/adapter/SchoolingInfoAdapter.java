/*
 * Binds SchoolingInfoModel entries to list rows via BaseQuickAdapter; the layout and list pass to
 * the base class, which calls convert with each row's holder and item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SchoolingInfoModel;

import java.util.List;

/**
 * 学历信息适配器
 */
public class SchoolingInfoAdapter extends BaseQuickAdapter<SchoolingInfoModel, BaseViewHolder> {

    /**
     * data may be null per its annotation.
     */
    public SchoolingInfoAdapter(int layoutResId, @Nullable List<SchoolingInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolingInfoModel item) {
    }
}
