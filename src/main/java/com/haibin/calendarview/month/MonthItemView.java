/*
 * Builds a 6-by-7 grid of TextViews once in the constructor and refills it for each month from
 * CalendarUtil's 42-day list. Three setters drive it. setYearAndMonth sets day numbers and colors,
 * setScheduleLists attaches per-cell lists and redraws the dots, and setVp_schedule links the
 * pager that a tap reveals. The selection is held as a column (selectIndexX) and a row
 * (selectIndexY), both -1 when nothing is selected. Taps are ignored until setYearAndMonth has
 * run.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 说明：一个月的 6×7 日期格（从 1 号所在周的周日开始）；有日程的日子下面带一个圆点。
 * 点一天选中它并在日程VP中显示那天的日程，再点一次收起。
 */
public class MonthItemView extends LinearLayout
{
    /**
     * Cells are in row-major order, with index = row * 7 + column, matching the order of days.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * The 42 {year, month, day} triples; null until setYearAndMonth runs, which onCellClick checks
     * for.
     */
    private int[][] days;
    /**
     * -1 means no selection; setCurIndex always sets this together with selectIndexY.
     */
    private int selectIndexX = -1;
    private int selectIndexY = -1;
    private ViewPager vp_schedule;
    /**
     * One list per grid cell, at the same index as cells; it may be null or shorter than 42, and
     * missing entries show no dot.
     */
    private List<List<ScheduleEntity>> scheduleLists;
    private OnItemViewListener onItemViewListener;

    public interface OnItemViewListener
    {
        void OnItemSelect(int[] date, int position);
    }

    public MonthItemView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        for (int y = 0; y < 6; y++)
        {
            LinearLayout row = new LinearLayout(context);
            for (int x = 0; x < 7; x++)
            {
                // A final copy so that each click lambda captures its own index.
                final int index = y * 7 + x;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> onCellClick(index));
                // Zero width with weight 1 splits each row into seven equal columns; the rows
                // below share the height the same way.
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                cells[index] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setYearAndMonth(int year, int month)
    {
        days = CalendarUtil.get42DaysDataByYearAndMonth(year, month);
        int[] today = CalendarUtil.getYMD(new java.util.Date());
        for (int i = 0; i < 42; i++)
        {
            cells[i].setText(String.valueOf(days[i][2]));
            // Days from the neighboring months are greyed, and today's color takes precedence over
            // both cases.
            boolean inMonth = days[i][1] == month;
            boolean isToday = days[i][0] == today[0] && days[i][1] == today[1] && days[i][2] == today[2];
            cells[i].setTextColor(isToday ? 0xff196eff : (inMonth ? 0xff18191a : 0xffa5a8ad));
        }
        // Dots are reapplied because schedule lists are indexed by grid position, not by date.
        showScheduleDots();
    }

    public void setVp_schedule(ViewPager vp_schedule)
    {
        this.vp_schedule = vp_schedule;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener)
    {
        this.onItemViewListener = onItemViewListener;
    }

    public List<List<ScheduleEntity>> getScheduleLists()
    {
        return scheduleLists;
    }

    /**
     * 42 天每天的日程，按格子的位置
     */
    public void setScheduleLists(List<List<ScheduleEntity>> scheduleLists)
    {
        this.scheduleLists = scheduleLists;
        showScheduleDots();
    }

    private void showScheduleDots()
    {
        for (int i = 0; i < 42; i++)
        {
            boolean hasSchedule = scheduleLists != null && i < scheduleLists.size() && !scheduleLists.get(i).isEmpty();
            GradientDrawable dot = null;
            if (hasSchedule)
            {
                dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xff25b86e);
                dot.setSize(12, 12);
            }
            // Passing null as the bottom drawable removes a dot left from an earlier month.
            cells[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
            // The Boolean tag records whether the cell has a dot, so the state can be read back
            // from the cell.
            cells[i].setTag(hasSchedule);
        }
    }

    public int getSelectIndexX()
    {
        return selectIndexX;
    }

    public int getSelectIndexY()
    {
        return selectIndexY;
    }

    /**
     * 选中第 y 行第 x 列
     */
    public void setCurIndex(int x, int y)
    {
        selectIndexX = x;
        selectIndexY = y;
        for (int i = 0; i < 42; i++)
        {
            // With (-1, -1) the target index is -8, which matches no cell, so every highlight is
            // cleared.
            cells[i].setBackgroundColor(i == y * 7 + x ? 0x33196eff : 0);
        }
    }

    /**
     * 取消选中，收起日程VP
     */
    public void resetMonthView()
    {
        setCurIndex(-1, -1);
        if (vp_schedule != null)
            vp_schedule.setVisibility(View.GONE);
    }

    private void onCellClick(int index)
    {
        if (days == null)
            return;
        // Tapping the selected cell again while the pager is visible collapses it. With nothing
        // selected the index is -8 and never matches.
        if (index == selectIndexY * 7 + selectIndexX && vp_schedule != null && vp_schedule.getVisibility() == View.VISIBLE)
        {
            resetMonthView();
            return;
        }
        // The selection is updated before the listener runs, so getSelectIndexX/Y already return
        // the new cell inside OnItemSelect.
        setCurIndex(index % 7, index / 7);
        if (onItemViewListener != null)
            onItemViewListener.OnItemSelect(days[index], index);
        if (vp_schedule != null)
        {
            vp_schedule.setVisibility(View.VISIBLE);
            final int x = index % 7;
            // 日程VP换页时 ScheduleMonthView 才给那一页装上列表和点击回调，同一列也要换一次页
            vp_schedule.post(() -> {
                // Example: if column 0 is already the current page, it jumps to page 1 and back to
                // 0; for any other current column it jumps to page 0 and back.
                if (vp_schedule.getCurrentItem() == x)
                    vp_schedule.setCurrentItem(x == 0 ? 1 : 0, false);
                vp_schedule.setCurrentItem(x, false);
            });
        }
    }
}
