/*
 * Builds a month calendar from two ViewPagers. On the month pager, page 1000 is the current month
 * and each step away from it is one month earlier or later. The schedule pager has seven pages,
 * one per day of the selected week row. When the month pager changes page, this view resets the
 * page it left, hides the schedule pager, gives the new page its year and month, and reports the
 * change to the listener. Choosing a day resizes the schedule pager around the chosen row, and
 * setScheduleList passes schedule data to a month page and to the schedule list found most
 * recently.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.codbking.calendar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 说明：月份的实现类，同时也是外部使用的类
 */

public class ScheduleMonthView extends LinearLayout
{
    private static final String TAG = "ScheduleMonthView";
    private Context context;

    private ViewPager vp_month;
    private ViewPager vp_schedule;
    private MonthPagerAdapter vpMonthAdapter;
    private SchedulePagerAdapter vpScheduleAdapter;
    private ImageView img_month_water_mark;

    private MonthItemView monthItemView;
    private ScheduleListView scheduleListView;

    /**
     * Pager index of the month page shown before the current one; -1 means no page has been left
     * yet, so nothing is reset on the first selection.
     */
    private int preMonthViewPosition = -1;
    /**
     * Stays -1 until the posted setup sets it to 1000, then follows every page selection.
     */
    private int curMonthViewPosition = -1;
    /**
     * Cell index in the six-by-seven day grid, computed as row * 7 + column; row 3, column 4 gives
     * 25.
     */
    private int selectItemPosition = -1;

    /**
     * One schedule list per grid cell, read by the same row * 7 + column index.
     */
    private List<List<ScheduleEntity>> scheduleList = new ArrayList<>();

    private final int[] monthWaterMarkResources = {
            R.drawable.schedule_month_bg_1,
            R.drawable.schedule_month_bg_2,
            R.drawable.schedule_month_bg_3,
            R.drawable.schedule_month_bg_4,
            R.drawable.schedule_month_bg_5,
            R.drawable.schedule_month_bg_6,
            R.drawable.schedule_month_bg_7,
            R.drawable.schedule_month_bg_8,
            R.drawable.schedule_month_bg_9,
            R.drawable.schedule_month_bg_10,
            R.drawable.schedule_month_bg_11,
            R.drawable.schedule_month_bg_12,
    };

    /**
     * One sixth of the schedule pager's measured height; it stays 0 until the posted runnable
     * runs, so resizing before then gives zero margins and zero height.
     */
    private float vpScheduleAverageHeight;

    public ScheduleMonthView(@NonNull Context context)
    {
        super(context);
        init(context);
    }

    public ScheduleMonthView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ScheduleMonthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * May be null; the day-selection callback is attached to a month page only if this listener is
     * already set when that page is set up.
     */
    public ScheduleMonthViewListener scheduleMonthViewListener;

    public interface ScheduleMonthViewListener
    {
        /**
         * 月份的改变
         *
         * @param year
         * @param month
         * @param position 当前月份实体
         */
        void onMonthChange(int year, int month, int position);

        /**
         * 日期的选中的回调
         *
         * @param date     当前选中的那天日期的年月日
         * @param position 当前选中的位置
         */
        void onItemSelect(int[] date, int position);
    }

    /**
     * Set this before the first layout pass, or the initial month page gets no onMonthChange call
     * and no item listener until the user changes month.
     */
    public void setScheduleMonthViewListener(ScheduleMonthViewListener scheduleMonthViewListener)
    {
        this.scheduleMonthViewListener = scheduleMonthViewListener;
    }

    /**
     * Forwarded to a schedule list only when the schedule pager changes page while this is
     * non-null.
     */
    public ScheduleListViewListener scheduleListViewListener;

    public interface ScheduleListViewListener
    {
        //注意回调类型ScheduleEntity是否和自己的RSCalendar里的实体一样，这里建议使用一样!
        void onScheduleItemClickListener(ScheduleEntity scheduleEntity);

        void onNoneScheduleClickListener();
    }

    public void setScheduleListViewListener(ScheduleListViewListener scheduleListViewListener)
    {
        this.scheduleListViewListener = scheduleListViewListener;
    }

    /**
     * The context is stored first because the no-argument init reads the field for inflation and
     * for both adapters.
     */
    private void init(Context context)
    {
        this.context = context;

        init();
    }

    private void init()
    {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.month_all, this);

        vp_month = findViewById(R.id.vp_month);

        vp_schedule = findViewById(R.id.vp_schedule);

        img_month_water_mark = findViewById(R.id.img_month_water_mark);

        //进行设置最开始的位置
        vp_schedule.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Posted so it runs after layout, when getHeight returns a real size; element 4 of
                // getCurTimeIntArrInfo picks the first schedule page.
                vp_schedule.setCurrentItem(CalendarUtil.getCurTimeIntArrInfo()[4]);
                // The divisor splits the schedule area into six equal rows. getHeight() / 6f keeps
                // the fraction, so a height of 605 px gives 100.83, not 100.
                vpScheduleAverageHeight = vp_schedule.getHeight() / 6f;
                // One row of top margin, one row of bottom margin and four rows of height fill the
                // six rows; a 600 px pager gets 100, 100 and 400.
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) vp_schedule.getLayoutParams();
                layoutParams.topMargin = (int) (vpScheduleAverageHeight);
                layoutParams.bottomMargin = (int) (vpScheduleAverageHeight);
                layoutParams.height = (int) (vpScheduleAverageHeight * 4);
                vp_schedule.setLayoutParams(layoutParams);
                // Sized but hidden; month pages receive this pager through setVp_schedule below.
                vp_schedule.setVisibility(View.GONE);
            }
        });

        Random rand = new Random();

        vpScheduleAdapter = new SchedulePagerAdapter(context);
        vp_schedule.setAdapter(vpScheduleAdapter);

        vpMonthAdapter = new MonthPagerAdapter(context);
        vp_month.setAdapter(vpMonthAdapter);

        vp_month.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Page 1000 is the anchor for the current month, so page 998 is two months earlier
                // and page 1003 three months later.
                curMonthViewPosition = 1000;
                vp_month.setCurrentItem(curMonthViewPosition);

                //初始化第一个MonthView
                monthItemView = (MonthItemView) vp_month.findViewWithTag(1000);
                int year = CalendarUtil.getNowYearAndMonth()[0];
                int month = CalendarUtil.getNowYearAndMonth()[1];
                if (monthItemView != null)
                {
                    monthItemView.setYearAndMonth(year,month);
                    monthItemView.setVp_schedule(vp_schedule);
                }
                // Both checks are needed: the callback calls the listener directly, and the page
                // must exist to receive the item listener.
                if (scheduleMonthViewListener != null && monthItemView != null)
                {
                    scheduleMonthViewListener.onMonthChange(year,month,curMonthViewPosition);

                    monthItemView.setOnItemViewListener(new MonthItemView.OnItemViewListener()
                    {
                        @Override
                        public void OnItemSelect(int[] date, int position)
                        {
                            //动态适应schedulelist的高度
                            setVpScheduleHeight(position);
                            scheduleMonthViewListener.onItemSelect(date,position);
                        }
                    });
                }
            }
        });

        vp_month.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                curMonthViewPosition = position;

                // Clears whatever selection the page left behind still shows; with the -1 start
                // value this step is skipped.
                if (preMonthViewPosition >= 0)
                {
                    MonthItemView preMonthItemView = vp_month.findViewWithTag(preMonthViewPosition);
                    if (preMonthItemView != null)
                        preMonthItemView.resetMonthView();
                }

                // Hidden on every month change, so a schedule list from the old month never shows
                // over the new one.
                vp_schedule.setVisibility(View.GONE);

                // The month offset is the current item minus 1000; item 997 asks
                // getAddYearAndMonth for three months before the current year and month.
                int[] year_month = CalendarUtil.getAddYearAndMonth(CalendarUtil.getNowYearAndMonth()[0], CalendarUtil.getNowYearAndMonth()[1], vp_month.getCurrentItem() - 1000);
                // Can be null if the pager has not built the page; the listener still gets
                // onMonthChange.
                monthItemView = vp_month.findViewWithTag(position);
                if (monthItemView != null)
                {
                    monthItemView.setYearAndMonth(year_month[0], year_month[1]);
                    monthItemView.setVp_schedule(vp_schedule);
                }

                if (scheduleMonthViewListener != null)
                {
                    scheduleMonthViewListener.onMonthChange(year_month[0],year_month[1],position);
                    if (monthItemView != null)
                        monthItemView.setOnItemViewListener(new MonthItemView.OnItemViewListener()
                        {
                            @Override
                            public void OnItemSelect(int[] date, int position)
                            {
                                //动态适应schedulelist的高度
                                setVpScheduleHeight(position);
                                scheduleMonthViewListener.onItemSelect(date,position);
                            }
                        });
                }

                // Remembered so the next selection can reset this page.
                preMonthViewPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        vp_schedule.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Swiping the schedule pager moves the selected day within the already selected
                // row, so the row comes from the month page and the column from the page index.
                if (monthItemView != null)
                {
                    monthItemView.setCurIndex(position, monthItemView.getSelectIndexY());
                    // Row 2 on page 5 gives 2 * 7 + 5 = 19.
                    selectItemPosition = monthItemView.getSelectIndexY() * 7 + position;

                    // Schedule pages are tagged with their index by SchedulePagerAdapter, so the
                    // tag equals the day column.
                    scheduleListView = vp_schedule.findViewWithTag(position);
                    if (scheduleListView != null)
                    {
                        if (scheduleListViewListener != null)
                            scheduleListView.setOnScheduleListListener(new ScheduleListView.OnScheduleListListener()
                            {
                                @Override
                                public void onNoneScheduleClickListener()
                                {
                                    scheduleListViewListener.onNoneScheduleClickListener();
                                }

                                @Override
                                public void onScheduleItemClickListener(ScheduleEntity scheduleEntity)
                                {
                                    scheduleListViewListener.onScheduleItemClickListener(scheduleEntity);
                                }
                            });

                        // An empty or null list leaves the schedule page's contents unchanged
                        // rather than indexing into it.
                        List<List<ScheduleEntity>> scheduleLists = monthItemView.getScheduleLists();
                        if (scheduleLists != null && scheduleLists.size() != 0)
                            scheduleListView.setScheduleEntityList(
                                    scheduleLists.get(monthItemView.getSelectIndexY()
                                            * 7 + monthItemView.getSelectIndexX()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

    }

    /**
     * 重新设置vpschedule的高度
     */
    private void setVpScheduleHeight(int position)
    {
        // position / 7 is the grid row; positions 35 to 41 are row 5, the last row, so the pager
        // keeps one row of top margin and grows to five rows with no bottom margin. Position 20 is
        // row 2 and gets the default one-four-one split.
        if (position / 7 == 5)
        {
            MarginLayoutParams layoutParams = (MarginLayoutParams) vp_schedule.getLayoutParams();
            layoutParams.topMargin = (int) (vpScheduleAverageHeight);
            layoutParams.bottomMargin = 0;
            layoutParams.height = (int) (vpScheduleAverageHeight * 5);
            vp_schedule.setLayoutParams(layoutParams);
        } else
        {
            MarginLayoutParams layoutParams = (MarginLayoutParams) vp_schedule.getLayoutParams();
            layoutParams.topMargin = (int) (vpScheduleAverageHeight);
            layoutParams.bottomMargin = (int) (vpScheduleAverageHeight);
            layoutParams.height = (int) (vpScheduleAverageHeight * 4);
            vp_schedule.setLayoutParams(layoutParams);
        }
    }

    /**
     * position is a month pager index like the one passed to onMonthChange. The list needs one
     * entry per cell up to the selected index, or get throws.
     */
    public void setScheduleList(List<List<ScheduleEntity>> scheduleList,int position)
    {
        this.scheduleList = scheduleList;

        MonthItemView targetItemView = vp_month.findViewWithTag(position);

        if (targetItemView != null)
            targetItemView.setScheduleLists(scheduleList);

        // Only the schedule list found most recently is refreshed, and only when the target month
        // page currently exists.
        if (scheduleListView != null && targetItemView != null)
            scheduleListView.setScheduleEntityList(scheduleList.get(targetItemView.getSelectIndexX() + targetItemView.getSelectIndexY() * 7));
    }

    public int getCurMonthViewPosition()
    {
        return curMonthViewPosition;
    }

    /**
     * Moving to page 1000 fires onPageSelected if the pager was elsewhere, which resets and
     * relabels the pages as usual.
     */
    public void scrollToThisMonth()
    {
        if (vp_month != null)
            vp_month.setCurrentItem(1000);
    }

    /**
     * 获得当前月份与VP的Item大小相差多少
     * @return  获得0 代表当前在主页
     *          获得1 代表当前比主页多1个月
     *          获得-1 代表当前比主页少一个月
     */
    public int offsetThisMonth()
    {
        // Gives only the direction, so item 1003 returns 1, not 3.
        if (vp_month != null)
            return vp_month.getCurrentItem() == 1000 ? 0 : (vp_month.getCurrentItem() < 1000 ? -1 : 1);

        // Without a pager the view counts as on the current month.
        return 0;
    }
    public void scrollCalendar(int year,int month)
    {
        // Target index = (year - current year) * 12 + 1000 + (month - current month); one year
        // ahead at month 1, seen from month 3, gives 12 + 1000 + 1 - 3 = 1010.
        int[] nowYm = CalendarUtil.getNowYearAndMonth();
        if (vp_month != null)
            vp_month.setCurrentItem((year - nowYm[0]) * 12 + 1000 + month - nowYm[1]);
    }
}
