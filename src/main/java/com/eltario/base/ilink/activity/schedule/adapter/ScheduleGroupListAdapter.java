/*
 * Shows schedule search results grouped by day, with a date header over each group and a child row
 * for each schedule. The day models are copied into the adapter's own list, both in the
 * constructor and in setData. Child rows highlight the current keyword in the title and show a
 * time range, an optional address, a colored state circle and a source label. Footers are never
 * used.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.haibin.calendarview.month.OnlyCircleView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleGroupListAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Created at construction, so the later null check in getGroupCount never finds null. Only the
     * list is copied, and the day models inside it are still shared with the caller.
     */
    List<DayScheduleModel> mGroups=new ArrayList<>();
    private String keyWord;
    public ScheduleGroupListAdapter(Context context, List<DayScheduleModel> mGroups) {
        super(context);
        this.mGroups.clear();
        this.mGroups.addAll(mGroups);
    }


    /**
     * Replaces the groups wholesale and refreshes the whole list. Later changes to the passed list
     * do not reach the adapter.
     */
    public  void setData( List<DayScheduleModel> mGroups){
        this.mGroups.clear();
        this.mGroups.addAll(mGroups);
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day whose schedule list is null counts as having zero children.
        List<ScheduleBean> scheduleBeen= mGroups.get(groupPosition).getList();
        return scheduleBeen == null ? 0 : scheduleBeen.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header. Footers are turned off, so the zero footer layout is never
        // inflated.
        return true;
    }


    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_schedule_search;
    }

    @Override
        public int getFooterLayout(int viewType) {
       return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child_schedule;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        DayScheduleModel item=mGroups.get(groupPosition);
        // The header shows the date followed by the weekday, which TimeUtils derives from that
        // same date string.
        String string = item.getSchedule_date() + " 星期" + TimeUtils.getWeek(item.getSchedule_date());
        holder.setText(R.id.tv_date,string);
    }


    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ScheduleBean dayScheduleModel=mGroups.get(groupPosition).getList().get(childPosition);

        // Highlights keyWord within the title. A keyword changed through setKeyWord only shows up
        // on rows bound after the change.
        TextViewUtils.setHighLightTextView((TextView) holder.get(R.id.tv_title),dayScheduleModel.getSchedule_title(),keyWord);
        holder.setText(R.id.tv_starttime, TimeUtils.string2String(dayScheduleModel.getStart_time(), TimeUtils.DEFAULT_FORMAT4));
        holder.setText(R.id.tv_endtime, TimeUtils.string2String(dayScheduleModel.getEnd_time(), TimeUtils.DEFAULT_FORMAT4));

        // The address and its icon are hidden when the address is null or only spaces, or when the
        // share role only allows seeing busy time. This keeps the location out of a busy-only
        // view.
        if(null==dayScheduleModel.getAddress() || dayScheduleModel.getAddress().replace(" ","").equals("") || dayScheduleModel.getShare_role() == ScheduleShareConstant.PERMS_VIEW_BUSY) {
            holder.setVisible(R.id.tv_address,View.GONE);
            holder.setVisible(R.id.iv_address,View.GONE);
        }else {
            holder.setVisible(R.id.tv_address,View.VISIBLE);
            holder.setVisible(R.id.iv_address,View.VISIBLE);
            holder.setText(R.id.tv_address, dayScheduleModel.getAddress());
        }
        holder.setText(R.id.tv_content,dayScheduleModel.getDescription());
        OnlyCircleView view = (OnlyCircleView) holder.get(R.id.circle_state);
        // Like the all-day adapter, a non-default color index is used directly as an index into
        // circleColorSenderSet. The second argument is the full alpha value.
        if(ScheduleShareConstant.defaultColorIndex == dayScheduleModel.getColor_index()) {
            view.setColor(0x25B86E, 0xFF);
        } else {
            view.setColor(ScheduleShareConstant.circleColorSenderSet[dayScheduleModel.getColor_index()], 0xFF);
        }

        // The source label depends on the entry. With no source person code it reads as the phone
        // calendar, own schedules read as my calendar, and any other entry shows the source
        // person's name.
        if(dayScheduleModel.getSource_person_code() == null) {
            holder.setText(R.id.tv_source, "来自手机日历");
        }else {
            if(dayScheduleModel.isMy_schedule()) {
                holder.setText(R.id.tv_source, "来自我的日历");
            }else {
                holder.setText(R.id.tv_source, "来自" +dayScheduleModel.getSource_person_name());
            }
        }
    }


    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Only passes the listener to the grouped adapter base class.
        super.setOnChildClickListener(onChildClickListener);

    }

    /**
     * Stores the keyword without refreshing, so the caller must rebind the rows, for example
     * through setData.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;

    }
}
