package com.eltario.base.ilink.activity.schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;

import java.util.List;

/**
 * 提醒方式（数据字典 reminder_type 的各项文字）
 */
public class RemindTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RemindTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String type) {
        holder.setText(R.id.tv_remindtime, type);
    }
}
