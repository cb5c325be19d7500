/*
 * Binds clock-in records to list rows through BaseQuickAdapter. Each ClockinBean fills one row
 * with its clock-in time, cut to hour and minute by TimeUtils.getHourAndMin, and its address.
 */
package com.lorrirex.ilink.attendance.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.clockin.ClockInRecordModel;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.lorrirex.ilink.attendance.R;

import java.util.List;

public class NoavailAdapter extends BaseQuickAdapter<ClockInRecordModel.DetailsBean.ClockinBean, BaseViewHolder> {

    public NoavailAdapter(int layoutResId, @Nullable List<ClockInRecordModel.DetailsBean.ClockinBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound row. Both TextViews are set on every call, so a
     * recycled row never keeps an earlier record's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, ClockInRecordModel.DetailsBean.ClockinBean item) {
        ((TextView)helper.getView(R.id.tv_noavail_time)).setText(TimeUtils.getHourAndMin(item.getClockin_time()));
        ((TextView)helper.getView(R.id.tv_noavail_address)).setText(item.getClockin_address());
    }
}
