/*
 * Binds each DayScheduleModel to a list row through BaseQuickAdapter's convert callback. The day
 * part of the schedule date goes into a label, and one child view per ScheduleBean is inflated
 * into the row's container. Cancelled and ended schedules are grayed and labelled, and tapping a
 * schedule's title opens ScheduleDetailActivity with that schedule's p_id. The context passed to
 * the constructor must be an Activity, because convert uses it both to inflate child views and to
 * start the detail screen.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import java.util.List;

public class ScheduleListAdapter extends BaseQuickAdapter<DayScheduleModel, BaseViewHolder> {

    /**
     * Used to inflate child rows, read colors and start activities; convert casts it to Activity,
     * so a non-Activity context fails there with ClassCastException.
     */
    private Context mContext;

    public ScheduleListAdapter(Context context, int layoutResId, @Nullable List<DayScheduleModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayScheduleModel item) {


        // A day with an empty list still gets its day label and an emptied container, because the
        // loop below is skipped when size is 0.
        int size = item.getList().size();
        // Takes the text after the last hyphen, so a schedule_date ending in "-07" shows "07"; a
        // date with no hyphen is shown whole, since lastIndexOf returns -1 and the substring then
        // starts at 0.
        String day = item.getSchedule_date().substring(item.getSchedule_date().lastIndexOf("-") + 1, item.getSchedule_date().length());
        ((TextView)helper.getView(R.id.tv_day_num)).setText(day);
        LinearLayout ll_schedule = helper.getView(R.id.ll_schedule);

        // Rows are recycled, so the child views left from the previously bound day must go first,
        // or schedules from different days would pile up in one row.
        ll_schedule.removeAllViews();
        if(size>0){
            for (int i = 0; i < size; i++) {
                final ScheduleBean scheduleBean = item.getList().get(i);
                // Every schedule gets a freshly inflated view, so colors and strike-through set
                // for one status never leak onto another schedule.
                View scheduleView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_schedule_bean, null);
                if(scheduleView.getParent()!=null){
                    ((ViewGroup)scheduleView.getParent()).removeAllViews();
                }

                ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setText(scheduleBean.getSchedule_title());
                ((TextView)scheduleView.findViewById(R.id.tv_starttime)).setText(TimeUtils.getHourAndMin(scheduleBean.getStart_time()));
                ((TextView)scheduleView.findViewById(R.id.tv_endtime)).setText(TimeUtils.getHourAndMin(scheduleBean.getEnd_time()));
                ((TextView)scheduleView.findViewById(R.id.tv_address)).setText(scheduleBean.getAddress());

                // Cancelled schedules get the gray color and strike-through on both the title and
                // the 【已取消】 label, with the flag OR-ed into the existing paint flags; ended ones
                // get gray and 【已结束】 without strike-through; any other status keeps the layout's
                // defaults.
                if (scheduleBean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_CANCEL) {
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).getPaint().setFlags(((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setText("【已取消】");
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).getPaint().setFlags(((TextView)scheduleView.findViewById(R.id.tv_state)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else if (scheduleBean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_END) {
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setText("【已结束】");
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
                }
                ll_schedule.addView(scheduleView);

                ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the title text is clickable, and because scheduleBean is final per
                        // iteration, each listener opens its own schedule rather than the last one
                        // in the loop.
                        Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
                        intent.putExtra("p_id",scheduleBean.getP_id());
                        mContext.startActivity(intent);
                    }
                });

            }
        }

    }
}
