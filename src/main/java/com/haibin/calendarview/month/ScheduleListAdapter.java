/*
 * Binds a list of ScheduleEntity rows to a RecyclerView, inflating one month_item_schedule layout
 * per holder and restyling it on every bind. onBindViewHolder first resets styles a reused holder
 * may carry, then applies layered rules in a fixed order: dot color, location, dot opacity, source
 * line, response status, past, cancelled, then address permission. Each later rule may overwrite
 * text or alpha set by an earlier one. Row taps go to the optional OnScheduleItemClickListener
 * together with the bound entity. The list is held by reference and changes are not announced, so
 * callers must call a notify method themselves.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codbking.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ScheduleListViewHolder> {
    private static final String TAG = "ScheduleListAdapter";
    /**
     * 我的日程颜色
     */
    public static final int circleColorMine = 0x25B86E;
    /**
     * 联系人的日程颜色
     */
    public static final int[] circleColorSenderSet = new int[]{0xCC28D5, 0xFF5B31, 0x00CBBC, 0x196EFF, 0xFFBA0C,
            0x7B3BFF, 0x5889B9, 0xFF2B0D, 0x7AFF6E, 0xC39D0C};
    /**
     * 日程list
     */
    private List<ScheduleEntity> scheduleList = new ArrayList<>();
    private Context context;

    public ScheduleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The field is read at click time rather than bind time, so a listener set or cleared after
     * rows are bound still takes effect, and null makes taps do nothing.
     */
    public void setOnScheduleItemClickListener(OnScheduleItemClickListener onScheduleItemClickListener) {
        this.onScheduleItemClickListener = onScheduleItemClickListener;
    }

    public OnScheduleItemClickListener onScheduleItemClickListener;


    /**
     * Returns the live list, not a copy, so edits through it change what getItemCount and
     * onBindViewHolder see.
     */
    public List<ScheduleEntity> getScheduleList() {
        return scheduleList;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so visible rows keep
     * their old binding until the caller notifies. A null list makes getItemCount throw.
     */
    public void setScheduleList(List<ScheduleEntity> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @NonNull
    @Override
    public ScheduleListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself, and the parent is
        // still passed so the layout's params are applied.
        return new ScheduleListViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.month_item_schedule, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScheduleListViewHolder scheduleListViewHolder, int i) {
        final ScheduleEntity scheduleEntity = scheduleList.get(i);
        // A new listener is set on each bind, so the captured scheduleEntity always matches the
        // row now shown in the recycled view.
        scheduleListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScheduleItemClickListener != null) {
                    onScheduleItemClickListener.onScheduleItemClick(scheduleEntity);
                }
            }
        });
        //重置样式 防止复用
        scheduleListViewHolder.tv_schedule_name.getPaint().setFlags(scheduleListViewHolder.tv_schedule_name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        // Restores the default dark name color, which the refused and cancelled rules below may
        // grey again.
        scheduleListViewHolder.tv_schedule_name.setTextColor(0xff18191a);//主要文字
        scheduleListViewHolder.tv_schedule_name.setAlpha(1.0f);
        scheduleListViewHolder.tv_schedule_time.setAlpha(1.0f);
        scheduleListViewHolder.tv_schedule_location.setAlpha(1.0f);
        scheduleListViewHolder.tv_schedule_source.setAlpha(1.0f);
        scheduleListViewHolder.iv_schedule_type.setAlpha(1.0f);
        scheduleListViewHolder.iv_schedule_location.setVisibility(View.VISIBLE);
        scheduleListViewHolder.tv_schedule_location.setVisibility(View.VISIBLE);
        scheduleListViewHolder.tv_schedule_source.setVisibility(View.VISIBLE);
        // -1 selects the own-schedule color, and any other index reads the ten-entry sender set
        // directly.
        if (scheduleEntity.getColorIndex() == -1) {
            scheduleListViewHolder.circle_schedule_type.setColor(circleColorMine);
        } else {
            scheduleListViewHolder.circle_schedule_type.setColor(circleColorSenderSet[scheduleEntity.getColorIndex()]);
        }
        scheduleListViewHolder.tv_schedule_time.setText(scheduleEntity.getScheduleTime());
        //日程地点是否为空
        if (scheduleEntity.getScheduleLocation() == null || scheduleEntity.getScheduleLocation().replace(" ", "").equals("")) {
            // Only space characters are stripped before the emptiness test, so "  " hides the
            // location line but a tab does not.
            scheduleListViewHolder.tv_schedule_location.setVisibility(View.GONE);
            scheduleListViewHolder.iv_schedule_location.setVisibility(View.GONE);
        } else {
            scheduleListViewHolder.tv_schedule_location.setText(scheduleEntity.getScheduleLocation());
            scheduleListViewHolder.iv_schedule_location.setVisibility(View.VISIBLE);
            scheduleListViewHolder.tv_schedule_location.setVisibility(View.VISIBLE);
        }
        //日程圆点透明度
        if ((scheduleEntity.getPersonStatus() == 2 || scheduleEntity.getPersonStatus() == 0 || scheduleEntity.getPersonStatus() == -1) && !scheduleEntity.isBefore()) {
            // Sets the initial dot opacity: full for statuses 2, 0 and -1 on a current schedule,
            // 0x66 otherwise. Later steps may overwrite it: for status 2 in the past this gives
            // 0x66 here, 255 in the switch, then 0.5f in the past block.
            scheduleListViewHolder.circle_schedule_type.setAlpha(255);
        } else {
            scheduleListViewHolder.circle_schedule_type.setAlpha(0x66);
        }
        //判断是否为自己发起
        if (scheduleEntity.getSourceUserCode() != null) {
            // Entries with a source code show "from" plus the sender name, unless the user started
            // the schedule, in which case the line is hidden.
            if (scheduleEntity.isMine()) {
                scheduleListViewHolder.tv_schedule_source.setVisibility(View.GONE);
            } else {
                scheduleListViewHolder.tv_schedule_source.setText("来自" + scheduleEntity.getSourceName());
            }
        } else {
            // A null sourceUserCode marks an entry from the phone calendar, and this label is
            // shown regardless of isMine.
            scheduleListViewHolder.tv_schedule_source.setText("来自手机日历");
        }
        //筛选日程状态 设置数据
        switch (scheduleEntity.getPersonStatus()) {
            case 1:
                // The span 0..5 covers exactly the five characters of the bracketed tag, so the
                // tag is drawn red while the space and name take the grey color set next.
                SpannableString spanableString = new SpannableString("[已拒绝] " + scheduleEntity.getScheduleName());
                spanableString.setSpan(new ForegroundColorSpan(0xffe10601),
                        0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                scheduleListViewHolder.tv_schedule_name.setText(spanableString);
                scheduleListViewHolder.tv_schedule_name.setTextColor(0xffa5a8ad);
                scheduleListViewHolder.circle_schedule_type.setAlpha(0x66);
                break;
            case 5:
                scheduleListViewHolder.tv_schedule_name.setText("[已结束] " + scheduleEntity.getScheduleName());
                scheduleListViewHolder.circle_schedule_type.setAlpha(0x66);
                break;
            case 0:
                scheduleListViewHolder.tv_schedule_name.setText("[未响应] " + scheduleEntity.getScheduleName());
                scheduleListViewHolder.circle_schedule_type.setAlpha(255);
                break;
            case 2:
                scheduleListViewHolder.tv_schedule_name.setText("[已接受] " + scheduleEntity.getScheduleName());
                scheduleListViewHolder.circle_schedule_type.setAlpha(255);
                break;

            // Statuses without a case, such as -1, show only the name and keep the dot alpha
            // chosen earlier.
            default:
                scheduleListViewHolder.tv_schedule_name.setText(scheduleEntity.getScheduleName());
                break;
        }
        //过期日程样式
        if (scheduleEntity.isBefore()) {
            // Runs after the switch, so past entries stay dimmed even when status 0 or 2 restored
            // full dot opacity. It uses a float alpha, unlike the int values above.
            scheduleListViewHolder.circle_schedule_type.setAlpha(0.5f);
            scheduleListViewHolder.tv_schedule_name.setAlpha(0.5f);
            scheduleListViewHolder.iv_schedule_type.setAlpha(0.5f);
        }

        if (scheduleEntity.getScheduleStatus() == 2) {
            // A cancelled schedule replaces whatever status prefix the switch wrote and adds the
            // strike-through that the reset at the top clears on the next bind.
            scheduleListViewHolder.tv_schedule_name.setText("[已取消] " + scheduleEntity.getScheduleName());
            scheduleListViewHolder.tv_schedule_name.getPaint().setFlags(scheduleListViewHolder.tv_schedule_name.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
            scheduleListViewHolder.tv_schedule_name.setTextColor(0xffa5a8ad);
        }

        //判断地址权限
        if (scheduleEntity.getPerms() == 1) {
            // This check runs last, so it hides the location even when one exists and replaces any
            // status or cancelled prefix with the bare name, removing the strike-through. The grey
            // text color from a refused or cancelled state stays in place.
            scheduleListViewHolder.tv_schedule_location.setVisibility(View.GONE);
            scheduleListViewHolder.iv_schedule_location.setVisibility(View.GONE);

            scheduleListViewHolder.tv_schedule_name.setText(scheduleEntity.getScheduleName());
            scheduleListViewHolder.tv_schedule_name.getPaint().setFlags(scheduleListViewHolder.tv_schedule_name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        }

    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    public static class ScheduleListViewHolder extends RecyclerView.ViewHolder {
        OnlyCircleView circle_schedule_type;
        TextView tv_schedule_name, tv_schedule_time, tv_schedule_location, tv_schedule_source;
        View line_center;
        ImageView iv_schedule_location, iv_schedule_type;

        /**
         * Looks up each child view once per inflated row, so later binds do not search the
         * hierarchy again.
         */
        public ScheduleListViewHolder(@NonNull View itemView) {
            super(itemView);
            circle_schedule_type = itemView.findViewById(R.id.circle_schedule_type);
            tv_schedule_name = itemView.findViewById(R.id.tv_schedule_name);
            tv_schedule_time = itemView.findViewById(R.id.tv_schedule_time);
            tv_schedule_location = itemView.findViewById(R.id.tv_schedule_location);
            tv_schedule_source = itemView.findViewById(R.id.tv_schedule_source);
            line_center = itemView.findViewById(R.id.line_center);
            iv_schedule_location = itemView.findViewById(R.id.iv_schedule_location);
            iv_schedule_type = itemView.findViewById(R.id.iv_schedule_type);
        }
    }

    /**
     * 日程itemview点击回调
     */
    public interface OnScheduleItemClickListener {
        /**
         * Called from the row's click handler with the entity captured at the most recent bind.
         */
        void onScheduleItemClick(ScheduleEntity scheduleEntity);
    }

}
