/*
 * Pages are created on demand. Each instantiateItem builds a fresh MonthItemView for its month and
 * tags it with its position. destroyItem only removes the view, so nothing is cached or reused.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明：月份VP所用的Adapter，位置 1000 为本月，其余按与 1000 相差的月数
 */
public class MonthPagerAdapter extends PagerAdapter
{
    private Context context;

    public MonthPagerAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // 2000 pages give about 83 years on either side of position 1000.
        return 2000;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // Each page object is its own view, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        MonthItemView monthItemView = new MonthItemView(context);
        // The current month is read again on every call, so a page created after a month boundary
        // passes is counted from the new month.
        int[] nowYm = CalendarUtil.getNowYearAndMonth();
        // Example: position 998 is two months back, so in March 2024 it shows January 2024.
        int[] ym = CalendarUtil.getAddYearAndMonth(nowYm[0], nowYm[1], position - 1000);
        monthItemView.setYearAndMonth(ym[0], ym[1]);
        // ScheduleMonthView 用 findViewWithTag(position) 找到这一页
        monthItemView.setTag(position);
        container.addView(monthItemView);
        return monthItemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }
}
