/*
 * RecyclerView adapter that renders one row per day, with a day number, a week label and one
 * inflated child view per ScheduleBean. Each child is styled step by step from its color index,
 * the user's response, the schedule's source, its cancelled or ended state, all-day timing,
 * address, whether it has already ended, and share permission. Later steps deliberately override
 * earlier ones, so the order of these blocks decides the final look. Tapping a child opens
 * ScheduleDetailActivity only for schedules with a 32-character p_id and a detail or own
 * permission. The constructor's context must be an Activity because child views are inflated
 * through it.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.month.OnlyCircleView;
import com.haibin.calendarview.utils.CalendarUtil;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XRecyclerviewAdapter extends RecyclerView.Adapter<XRecyclerviewAdapter.ViewHolder>{

    private static final String TAG = "XRecyclerviewAdapter";
    private Context mContext;
    /**
     * Read once at construction and compared with each schedule's source_person_code to hide the
     * source label on the user's own schedules.
     */
    private final String myUserCode;
    private List<DayScheduleModel> dataList= new ArrayList<>();

    public XRecyclerviewAdapter(Context context, List<DayScheduleModel> dataList) {
        this.mContext = context;
        // The caller's list is stored directly, replacing the empty initializer, so changes the
        // caller makes to it show up after the adapter is notified.
        this.dataList = dataList;
        myUserCode = UserData.getInstance().getUserCode(mContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving attachment to RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_schedule, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DayScheduleModel item = dataList.get(position);

        int size = item.getList().size();

        // Today's date is built as year-month-day joined by hyphens, and the equals test below
        // only matches when schedule_date uses exactly the same text form.
        int[] ymd = CalendarUtil.getYMD(new Date());
        String nowYmd = ymd[0]+"-"+TimeUtils.getAllType(ymd[1])+"-"+TimeUtils.getAllType(ymd[2]);

        // Both branches set a color, so a recycled row highlighted as today is reset to the normal
        // color when rebound to another day.
        if(item.getSchedule_date().equals(nowYmd)){
            holder.tv_day_num.setTextColor(mContext.getResources().getColor(R.color.themecolor));
            holder.tv_week_num.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            holder.tv_day_num.setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
            holder.tv_week_num.setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
        }

        String day = item.getSchedule_date().substring(item.getSchedule_date().lastIndexOf("-") + 1, item.getSchedule_date().length());
        holder.tv_day_num.setText(day);
        // The week label is "周" plus TimeUtils.getWeek of the schedule date, then passed through
        // TimeUtils.transitionEnglish with the context.
        holder.tv_week_num.setText(TimeUtils.transitionEnglish(mContext,"周"+TimeUtils.getWeek(item.getSchedule_date())));
        LinearLayout ll_schedule = holder.ll_schedule;

        // Clears children left by the previously bound day; without this, recycled rows would keep
        // showing other days' schedules.
        ll_schedule.removeAllViews();
        if(size>0){
            for (int i = 0; i < size; i++) {
                final ScheduleBean scheduleBean = item.getList().get(i);
                // A fresh child per schedule means no styling from an earlier schedule carries
                // over; the cast needs the constructor's context to be an Activity.
                View scheduleView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_schedule_bean, null);
                if(scheduleView.getParent()!=null){
                    ((ViewGroup)scheduleView.getParent()).removeAllViews();
                }


                // The default color index gets the fixed literal color, and any other index is
                // looked up in circleColorSenderSet, so it must fall within that array's bounds.
                if(scheduleBean.getColor_index() == ScheduleShareConstant.defaultColorIndex){
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setColor(0x25b86e,255);
                }else {
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setColor(ScheduleShareConstant.circleColorSenderSet[scheduleBean.getColor_index()],255);
                }
                // An owned schedule starts with empty state text, but the person_status branches
                // below still overwrite it. A refused invitation dims the circle to alpha 102,
                // grays the title and shows a red label; not-responded and accepted keep full
                // alpha 255; STATUS_MY_PHONE clears the text.
                if(scheduleBean.getIs_owner() == 1){
                    ((TextView) scheduleView.findViewById(R.id.tv_state)).setText("");
                }else if(scheduleBean.getIs_owner() == 0){
                }
                //0 未响应  1 已拒绝  2 已接受  -1 无状态文字
                if(scheduleBean.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_REFUSE){
                    ((TextView) scheduleView.findViewById(R.id.tv_state)).setText("[已拒绝] ");
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(102);
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setTextColor(mContext.getResources().getColor(R.color.level4content_gray_color));
                    ((TextView) scheduleView.findViewById(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.red));

                }else if(scheduleBean.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_NOT_RESPONSE){
                    ((TextView) scheduleView.findViewById(R.id.tv_state)).setText("[未响应] ");
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(255);

                }else if(scheduleBean.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_ACCEPT){
                    ((TextView) scheduleView.findViewById(R.id.tv_state)).setText("[已接受] ");
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(255);

                }else if(scheduleBean.getPerson_status() == ScheduleHelper.STATUS_MY_PHONE){
                        ((TextView) scheduleView.findViewById(R.id.tv_state)).setText("");
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(255);

                }

                // A null source name marks a phone calendar entry and shows "来自手机日历". A source
                // code equal to the user's own hides the label. Otherwise the label reads "来自"
                // plus the name, with its visibility left as the inflated layout sets it.
                if(scheduleBean.getSource_person_name()==null){
                    scheduleView.findViewById(R.id.tv_from_source).setVisibility(View.VISIBLE);
                    ((TextView) scheduleView.findViewById(R.id.tv_from_source)).setText("来自手机日历");
                }else if(scheduleBean.getSource_person_code() != null && scheduleBean.getSource_person_code().equals(myUserCode)){
                    scheduleView.findViewById(R.id.tv_from_source).setVisibility(View.GONE);
                }else {
                    ((TextView) scheduleView.findViewById(R.id.tv_from_source)).setText("来自"+scheduleBean.getSource_person_name());
                }



                // Cancellation strikes through and grays both the title and the state label,
                // halves their alpha through AppUtils.setAlphaAllView, and dims the circle to 102.
                // This replaces whatever response label was set above; ended schedules only change
                // the label and dim the circle.
                if (scheduleBean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_CANCEL) {
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).getPaint().setFlags(((TextView) scheduleView.findViewById(R.id.tv_schedule_title)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setTextColor(mContext.getResources().getColor(R.color.level4content_gray_color));
                    AppUtils.setAlphaAllView(scheduleView.findViewById(R.id.tv_schedule_title),0.5f);
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(102);

                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setText("[已取消] ");
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.level4content_gray_color));
                    AppUtils.setAlphaAllView(scheduleView.findViewById(R.id.tv_state),0.5f);
                    ((TextView)scheduleView.findViewById(R.id.tv_state)).getPaint().setFlags(((TextView) scheduleView.findViewById(R.id.tv_state)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else if (scheduleBean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_END) {

                    ((TextView)scheduleView.findViewById(R.id.tv_state)).setText("[已结束] ");
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(102);

                }
                ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).setText(scheduleBean.getSchedule_title());
                // A schedule counts as all-day either by its flag or when its times read exactly
                // 00:00 and 23:59; then "全天" replaces the start time and the end time and
                // separator are hidden.
                if(scheduleBean.getIs_allday()== 1||(TimeUtils.getHourAndMin(scheduleBean.getStart_time()).equals("00:00")&&TimeUtils.getHourAndMin(scheduleBean.getEnd_time()).equals("23:59"))){
                    ((TextView)scheduleView.findViewById(R.id.tv_starttime)).setText("全天");
                    ((TextView)scheduleView.findViewById(R.id.tv_endtime)).setVisibility(View.GONE);
                    ((TextView)scheduleView.findViewById(R.id.tv_sign)).setVisibility(View.GONE);
                }else {
                    ((TextView)scheduleView.findViewById(R.id.tv_starttime)).setText(TimeUtils.getHourAndMin(scheduleBean.getStart_time()));
                    ((TextView)scheduleView.findViewById(R.id.tv_endtime)).setText(TimeUtils.getHourAndMin(scheduleBean.getEnd_time()));
                }

                // Without an address the icon is hidden and tv_address keeps the layout's text;
                // otherwise both the icon and the text are shown.
                if(TextUtils.isEmpty(scheduleBean.getAddress())){
                    scheduleView.findViewById(R.id.iv_icon_address).setVisibility(View.GONE);
                }else {
                    scheduleView.findViewById(R.id.iv_icon_address).setVisibility(View.VISIBLE);
                    ((TextView) scheduleView.findViewById(R.id.tv_address)).setText(scheduleBean.getAddress());
                }

                // The divider is hidden only under the last schedule, so with 3 schedules only the
                // child at i == 2 loses its state_line.
                if(i==size-1){
                    scheduleView.findViewById(R.id.state_line).setVisibility(View.GONE);
                }

                ll_schedule.addView(scheduleView);


                // The whole child view is clickable here, not just the title.
                scheduleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: "+scheduleBean.getShare_role());

                        // 只有带 32 位 p_id 且共享权限为 0 或 2 的日程才能查看详情
                        if(scheduleBean.getP_id()!=null&&scheduleBean.getP_id().length()==32){
                            // Beyond the existing rule, any other share_role, including busy-only,
                            // makes the tap do nothing apart from the log line.
                            if(scheduleBean.getShare_role() == ScheduleShareConstant.PERMS_VIEW_DETAIL||scheduleBean.getShare_role() ==ScheduleShareConstant.PERMS_MYSELF){
                                Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
                                intent.putExtra("p_id",scheduleBean.getP_id());
                                intent.putExtra("sourceUserCode",scheduleBean.getSource_person_code()); //共享源头的编码
                                intent.putExtra("sourceUserName",scheduleBean.getSource_person_name());//共享源头的姓名,为空时为手机日历的日程
                                intent.putExtra("colorIndex",scheduleBean.getColor_index());//用户颜色索引
                                intent.putExtra("scheduleTitle",scheduleBean.getSchedule_title());
                                // Passes the part of start_time before the first space as the
                                // date, which requires start_time to be non-null when the user
                                // taps.
                                intent.putExtra("KEY_INTENT_SCHEDULE_DATE",scheduleBean.getStart_time().split(" ")[0]);
                                mContext.startActivity(intent);
                            }
                        }


                    }
                });

                // Schedules whose end time has passed get half alpha on their text and circle
                // alpha 102. The day and week labels are set on every pass, so the last schedule
                // in the list decides their final alpha: if the first schedule has ended but the
                // last has not, they end at 1f.
                if(isBeforeNow(scheduleBean.getEnd_time())){
                    scheduleView.findViewById(R.id.tv_state).setAlpha(0.5f);
                    scheduleView.findViewById(R.id.tv_schedule_title).setAlpha(0.5f);
                    ((OnlyCircleView) scheduleView.findViewById(R.id.iv_state)).setAlpha(102);

                    holder.tv_day_num.setAlpha(0.5f);
                    holder.tv_week_num.setAlpha(0.5f);
                }else {
                    scheduleView.findViewById(R.id.tv_state).setAlpha(1f);
                    scheduleView.findViewById(R.id.tv_schedule_title).setAlpha(1f);

                    holder.tv_day_num.setAlpha(1f);
                    holder.tv_week_num.setAlpha(1f);
                }

                // Busy-only permission runs last so it wins: it clears any strike-through by
                // masking the flag out with & ~, and hides the state label, address icon and
                // address, leaving just the time and title.
                if(scheduleBean.getShare_role() ==ScheduleShareConstant.PERMS_VIEW_BUSY){
                    ((TextView)scheduleView.findViewById(R.id.tv_schedule_title)).getPaint().setFlags(((TextView) scheduleView.findViewById(R.id.tv_schedule_title)).getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG));
                    scheduleView.findViewById(R.id.tv_state).setVisibility(View.GONE);
                    scheduleView.findViewById(R.id.iv_icon_address).setVisibility(View.GONE);
                    ((TextView)scheduleView.findViewById(R.id.tv_address)).setVisibility(View.GONE);

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Each DayScheduleModel is one row, whatever the number of schedules inside it.
        return dataList.size();
    }


    /**
     * Finds the three per-day views once per created holder, so binding does no lookups for them;
     * child schedule views are still looked up on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_day_num,tv_week_num;
        LinearLayout ll_schedule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_day_num = itemView.findViewById(R.id.tv_day_num);
            tv_week_num = itemView.findViewById(R.id.tv_week_num);
            ll_schedule = itemView.findViewById(R.id.ll_schedule);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }


    /**
     * 判断某个日期是否在现在这个时刻之前
     **/
    private boolean isBeforeNow(String EndTime) {
        // Both values are int arrays compared element by element in array order, and the first
        // element that differs decides the result. value must have at least as many elements as
        // cur, or indexing fails.
        int[] value = com.haibin.calendarview.month.CalendarUtil.decodeDateTime(EndTime);
        int[] cur = com.haibin.calendarview.month.CalendarUtil.getCurTime();
        for (int i = 0; i < cur.length; i++) {
            if (value[i] < cur[i]) {
                return true;
            } else if (value[i] > cur[i]) {
                return false;

            }

        }

        // An end time equal to the current time in every element counts as not before now.
        return false;
    }




}
