/*
 * Shows schedules grouped by day in a grouped RecyclerView. Each DayScheduleModel is one group,
 * with a header that shows its formatted date and one child row per ScheduleBean in its list.
 * Groups have no footer. Child titles highlight the current keyword, and the time row shows the
 * start and end times formatted with DEFAULT_FORMAT4.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The adapter owns this list. The constructor and setData copy the caller's elements into it,
     * so later changes to the caller's list do not reach the adapter until setData is called
     * again.
     */
    List<DayScheduleModel> mGroups = new ArrayList<>();
    private String keyWord;
    public AppointmentAdapter(Context context, List<DayScheduleModel> list) {
        super(context);
        mGroups.clear();
        mGroups.addAll(list);
    }
    public void setData(List<DayScheduleModel> list){
        mGroups.clear();
        mGroups.addAll(list);
        // Only setData refreshes the views. The constructor fills the list without notifying.
        notifyDataChanged();
    }
    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // A day whose list is null is shown as a header with no children.
        List<ScheduleBean> list = mGroups.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_appointment_meeting_date;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 because hasFooter is false for every group.
        return 0 ;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_meeting_record;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_date, mGroups.get(groupPosition).getSchedule_date_format());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child lookup goes through the same group's list that getChildrenCount measured, so the
        // positions stay in range only while that list is unchanged.
        ScheduleBean hisMeetingEntity = mGroups.get(groupPosition).getList().get(childPosition);
        // keyWord may be null when setKeyWord has not been called. It is passed to the highlighter
        // as it is.
        TextViewUtils.setHighLightTextView((TextView) holder.get(R.id.tv_metting_title), hisMeetingEntity.getSchedule_title(), keyWord);
        // Joins the two formatted times with a hyphen, giving "start-end" in DEFAULT_FORMAT4.
        holder.setText(R.id.tv_meeting_time, TimeUtils.string2String(hisMeetingEntity.getStart_time(),TimeUtils.DEFAULT_FORMAT4)+"-"+ TimeUtils.string2String(hisMeetingEntity.getEnd_time(),TimeUtils.DEFAULT_FORMAT4));
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        super.setOnChildClickListener(onChildClickListener);
    }
    /**
     * Changing the keyword does not refresh the list. It takes effect on rows bound afterwards.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
