/*
 * Lists PostAppointmentModel entries through BaseQuickAdapter, with each row inflated from the
 * constructor's layout and handed with its item to convert.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PostAppointmentModel;

import java.util.List;

/**
 * 岗位任命适配器
 */
public class PostAppointmentAdapter extends BaseQuickAdapter<PostAppointmentModel, BaseViewHolder> {

    /**
     * layoutResId names the layout used for each row; data, which may be null, supplies the items.
     */
    public PostAppointmentAdapter(int layoutResId, @Nullable List<PostAppointmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostAppointmentModel item) {
    }
}
