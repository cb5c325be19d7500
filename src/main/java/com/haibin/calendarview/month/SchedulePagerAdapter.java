/*
 * Supplies the seven pages of the schedule pager, one ScheduleListView per day column. Each page
 * is tagged with its index so that ScheduleMonthView can find it with findViewWithTag, and
 * destroyItem removes it from the container again.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明：日程列表VP所用的Adapter
 */

public class SchedulePagerAdapter extends PagerAdapter
{
    private Context context;

    public SchedulePagerAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // Fixed at seven, one page per column of a week row.
        return 7;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int pos)
    {
        ScheduleListView scheduleListView = new ScheduleListView(context);
        // The tag is an Integer equal to the page index; lookups with an int tag rely on this.
        scheduleListView.setTag(pos);
        container.addView(scheduleListView);
        return scheduleListView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object)
    {
        return super.getItemPosition(object);
    }
}
