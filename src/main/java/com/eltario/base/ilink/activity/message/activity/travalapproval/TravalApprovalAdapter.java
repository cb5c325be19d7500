/*
 * Binds one travel approval row from a TravalApprovalModel. It loads the app logo into a circular
 * image with Glide and fills the title, day count, start and end dates with their weekday labels,
 * a relative creation time and the destination city.
 */
package com.eltario.base.ilink.activity.message.activity.travalapproval;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TravalApprovalAdapter extends BaseQuickAdapter<TravalApprovalModel,BaseViewHolder>{
    private Context mContext;
    public TravalApprovalAdapter(int layoutResId, @Nullable List<TravalApprovalModel> data,Context context) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TravalApprovalModel item) {
        // The logo load sits outside the try below, so an error from it is not caught here.
        Glide.with(mContext).load(item.getAppHeadImg()).into((CircleImageView)helper.getView(R.id.iv_type_logo));
        try{
            // The text calls are chained, so an exception in one of them skips all the later ones.
            // The row is then left partly filled, and the error is only printed.
            helper.setText(R.id.tv_traval_title,item.getTravalApprovalName()+"提交的出差申请")
                    .setText(R.id.tv_traval_days,String.valueOf(item.getTravalDays()))
                    .setText(R.id.tv_startDays,item.getStartDate())
                    .setText(R.id.tv_startDays_week," "+item.getStartDateWeek())
                    .setText(R.id.tv_endDays,item.getEndDate())
                    .setText(R.id.tv_endDays_week," "+item.getEndDateWeek())
                    .setText(R.id.tv_timelable, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateDate()*1000L))
                    .setText(R.id.tv_travalcity,item.getToTravalCity());

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
