/*
 * Draws the row of weekday names above the month grid, Sunday first. It builds seven centred
 * TextViews of equal weight, each with 12 dip of vertical margin converted to pixels by dipToPx.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.calendar.R;

/**
 * 说明：头部的星期几的提示条
 */
public class WeekBar extends LinearLayout
{
    private static final String TAG = "WeekBar";

    /**
     * Seven labels in grid column order, so index 0 lines up with the first column.
     */
    private static final String[] weekDayText = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context)
    {
        super(context);

        init(context);
    }

    public WeekBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public WeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context)
    {
        //设置背景图像
        setBackgroundResource(R.drawable.bg_calendar_week_bar);
        setOrientation(HORIZONTAL);
        //加入文字显示
        for (String aWeekDayText : weekDayText)
        {
            //加入文字显示到每个TextView上面
            TextView textView = new TextView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 on every label shares the leftover width evenly across the seven labels.
            layoutParams.weight = 1;
            layoutParams.setMargins(0,dipToPx(context,12),0,dipToPx(context,12));
            textView.setGravity(Gravity.CENTER);
            textView.setText(aWeekDayText);
            // Opaque ARGB colour.
            textView.setTextColor(0xffa5a8ad);
            // The single-argument setTextSize uses scaled pixels, so this follows the user's font
            // scale.
            textView.setTextSize(12);
            textView.setLayoutParams(layoutParams);
            addView(textView);
        }
    }

    /**
     * Dip转换成Px
     * @param context context
     * @param i 值大小
     * @return  px
     */
    static int dipToPx(Context context, float i)
    {
        float f = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 12 dip is
        // 31.5, which becomes 32.
        return (int)((f * i) + 0.5F);
    }

}
