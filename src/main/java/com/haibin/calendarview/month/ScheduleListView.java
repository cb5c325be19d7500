/*
 * Stacks a RecyclerView and a full-size empty-state TextView in one FrameLayout. The text sits
 * above the list and is visible only when the adapter has no items. Both click paths go to one
 * OnScheduleListListener: row clicks from ScheduleListAdapter and taps on the empty text. The
 * listener can be set after construction, because both lambdas read the field at click time.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：选中那天的日程列表（日程 VP 的一页）；没有日程时显示“新建日程”，点击后回调
 */
public class ScheduleListView extends FrameLayout
{
    private final ScheduleListAdapter adapter;
    private final TextView tv_none;
    private OnScheduleListListener onScheduleListListener;

    public interface OnScheduleListListener
    {
        void onNoneScheduleClickListener();

        void onScheduleItemClickListener(ScheduleEntity scheduleEntity);
    }

    public ScheduleListView(Context context)
    {
        super(context);
        setBackgroundColor(0xffffffff);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScheduleListAdapter(context);
        adapter.setOnScheduleItemClickListener(scheduleEntity -> {
            if (onScheduleListListener != null)
                onScheduleListListener.onScheduleItemClickListener(scheduleEntity);
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the list, so it draws on top and takes the taps while it is visible.
        tv_none = new TextView(context);
        tv_none.setGravity(Gravity.CENTER);
        tv_none.setText("暂无日程，点击新建");
        tv_none.setTextColor(0xffa5a8ad);
        tv_none.setOnClickListener(v -> {
            if (onScheduleListListener != null)
                onScheduleListListener.onNoneScheduleClickListener();
        });
        addView(tv_none, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScheduleListListener(OnScheduleListListener onScheduleListListener)
    {
        this.onScheduleListListener = onScheduleListListener;
    }

    public void setScheduleEntityList(List<ScheduleEntity> scheduleEntityList)
    {
        // A null list is replaced by an empty one, so both the adapter and the empty check below
        // see zero items.
        adapter.setScheduleList(scheduleEntityList == null ? new ArrayList<ScheduleEntity>() : scheduleEntityList);
        adapter.notifyDataSetChanged();
        // Checked after the adapter update, so the empty text reflects the list just given.
        tv_none.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
