/*
 * Lets the user choose how a repeating schedule ends: never, on a chosen day, or after a number of
 * repetitions. The rule arrives as a serialized RepeatHelper.RepeatData under
 * "KEY_INTENT_REPEAT_RULE". initData reads it, builds the two pickers and presets them from the
 * stored values. Each row click or picker confirmation writes the choice into that same object,
 * refreshes the three rows through updateSelectedView and calls complete, which returns the object
 * as the result and closes the screen. The calendar field is shared scratch space for initData,
 * both picker callbacks and the until-day click handler.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.RepeatHelper;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class ScheduleRepeatLimitActivity extends DPBaseActivity {
    private final static String TAG = "ScheduleRepeatLimitActivity";

    //选择时间
    private TimePickerView datePicker;
    private TimePickerView timesPicker;

    /**
     * Scratch calendar reused by several methods; each one sets the fields it later reads, so its
     * value between calls carries no meaning.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Upper bound of the date picker; initPickerView sets only its year to 2100, and the other
     * fields keep their creation-time values.
     */
    private final Calendar endCalendar = Calendar.getInstance(); //结束时间
    /**
     * Lower bound of the date picker, set to the schedule's own date, so an end day can never come
     * before the schedule starts.
     */
    private final Calendar startCalendar = Calendar.getInstance(); //开始时间

    private TextView tv_limit_times;
    private TextView tv_limit_until_day;
    private TextView tv_limit_infinite;

    private ImageView iv_limit_times;
    private ImageView iv_limit_until_day;
    private ImageView iv_limit_infinite;

    private RelativeLayout rl_limit_times;
    private RelativeLayout rl_limit_until_day;
    private RelativeLayout rl_limit_infinite;

    /**
     * The rule being edited; it is read from the intent in initData and returned whole by
     * complete.
     */
    private RepeatHelper.RepeatData repeatData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        tv_limit_infinite = (TextView) findViewById(R.id.tv_limit_infinite);
        iv_limit_infinite = (ImageView) findViewById(R.id.iv_limit_infinite);
        rl_limit_infinite = (RelativeLayout) findViewById(R.id.rl_limit_infinite);
        tv_limit_until_day = (TextView) findViewById(R.id.tv_limit_until_day);
        iv_limit_until_day = (ImageView) findViewById(R.id.iv_limit_until_day);
        rl_limit_until_day = (RelativeLayout) findViewById(R.id.rl_limit_until_day);
        tv_limit_times = (TextView) findViewById(R.id.tv_limit_times);
        iv_limit_times = (ImageView) findViewById(R.id.iv_limit_times);
        rl_limit_times = (RelativeLayout) findViewById(R.id.rl_limit_times);
    }

    @Override
    protected void initListener() {
        // No picker is needed here, so the screen returns at once; any stored end day or count is
        // left in the object unchanged.
        rl_limit_infinite.setOnClickListener(v -> {
            repeatData.limitType = RepeatHelper.TYPE_LIMIT_INFINITE;
            updateSelectedView();
            complete();
        });
        rl_limit_until_day.setOnClickListener(v -> {
            // A limitYear of 0 means no end day is stored yet, so the picker keeps the date it
            // already holds.
            if (repeatData.limitYear != 0) {
                calendar.set(Calendar.YEAR, repeatData.limitYear);
                // Calendar months are zero-based, so a stored month of 3 becomes 2.
                calendar.set(Calendar.MONTH, repeatData.limitMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, repeatData.limitDayOfMonth);
                datePicker.setDate(calendar);
            }
            datePicker.show();
        });
        rl_limit_times.setOnClickListener(v -> timesPicker.show());
    }

    @Override
    protected void initData() {
        // 之前用的数据
        Intent intent = getIntent();
        // Every later step dereferences this object, so the caller must always supply it.
        repeatData = (RepeatHelper.RepeatData) intent.getSerializableExtra("KEY_INTENT_REPEAT_RULE");

        // This must run before the comparison below, because it fills startCalendar and creates
        // both pickers.
        initPickerView();

        calendar.set(Calendar.YEAR, repeatData.limitYear);
        calendar.set(Calendar.MONTH, repeatData.limitMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, repeatData.limitDayOfMonth);
        // A stored end day earlier than the schedule's start is clamped, so the picker opens on
        // the start date instead.
        if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
            datePicker.setDate(startCalendar);
        } else {
            datePicker.setDate(calendar);
        }

        // A count of 0 is treated as unset, and the picker keeps its initial count of 1.
        if (repeatData.limitTimes != 0) {
            // For example, limitTimes 5 sets the year to 5, so the picker opens showing 5.
            calendar.set(Calendar.YEAR, repeatData.limitTimes);
            timesPicker.setDate(calendar);
        }
        updateSelectedView();
    }

    /**
     * 更新结束重复
     */
    private void updateSelectedView() {
        // The selected row gets the first color and the others get the second. The check icons
        // below follow the same limitType test.
        tv_limit_infinite.setTextColor(repeatData.limitType == RepeatHelper.TYPE_LIMIT_INFINITE ? 0xFF196EFF : 0xFF18191A);
        tv_limit_until_day.setTextColor(repeatData.limitType == RepeatHelper.TYPE_LIMIT_UNTIL_DAY ? 0xFF196EFF : 0xFF18191A);
        tv_limit_times.setTextColor(repeatData.limitType == RepeatHelper.TYPE_LIMIT_TIMES ? 0xFF196EFF : 0xFF18191A);
        iv_limit_infinite.setVisibility(repeatData.limitType == RepeatHelper.TYPE_LIMIT_INFINITE ? View.VISIBLE : View.GONE);
        iv_limit_until_day.setVisibility(repeatData.limitType == RepeatHelper.TYPE_LIMIT_UNTIL_DAY ? View.VISIBLE : View.GONE);
        iv_limit_times.setVisibility(repeatData.limitType == RepeatHelper.TYPE_LIMIT_TIMES ? View.VISIBLE : View.GONE);

        // Only the selected row's text is replaced with the RepeatHelper summary.
        if (repeatData.limitType == RepeatHelper.TYPE_LIMIT_UNTIL_DAY) {
            tv_limit_until_day.setText(RepeatHelper.getRepeatLimitText(repeatData));
        }
        if (repeatData.limitType == RepeatHelper.TYPE_LIMIT_TIMES) {
            tv_limit_times.setText(RepeatHelper.getRepeatLimitText(repeatData));
        }
    }

    /**
     * 初始化时间控件
     */
    private void initPickerView() {
        // Resetting to now gives the pickers' hidden fields current values before the year is
        // overwritten below.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The zone is set before the date fields, so year, month and day are read in that zone.
        startCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startCalendar.set(Calendar.YEAR, repeatData.year);
        startCalendar.set(Calendar.MONTH, repeatData.month - 1);
        startCalendar.set(Calendar.DAY_OF_MONTH, repeatData.dayOfMonth);

        endCalendar.set(Calendar.YEAR, 2100);
        datePicker = new TimePickerView.Builder(this, (date, v) -> {
            calendar.setTime(date);
            // Adding 1 undoes the zero-based month, so a Calendar month of 2 is stored as 3.
            repeatData.limitYear = calendar.get(Calendar.YEAR);
            repeatData.limitMonth = calendar.get(Calendar.MONTH) + 1;
            repeatData.limitDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // Confirming a date switches the type to until-day, whatever was selected before.
            repeatData.limitType = RepeatHelper.TYPE_LIMIT_UNTIL_DAY;

            updateSelectedView();
            complete();
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年", "月", "日", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .build();

        // the year column of this picker is used as the repeat count
        calendar.set(Calendar.YEAR, 1);
        timesPicker = new TimePickerView.Builder(this, (date, v) -> {
            calendar.setTime(date);
            repeatData.limitTimes = calendar.get(Calendar.YEAR);

            repeatData.limitType = RepeatHelper.TYPE_LIMIT_TIMES;

            updateSelectedView();
            complete();
        })

                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, false, false, false, false, false})
                .setRange(1, 999)
                .setDate(calendar)
                .build();
    }

    /**
     * Every selection path ends here, so there is no separate save step. The caller receives the
     * same edited object with RESULT_OK.
     */
    private void complete() {
        Intent intent = new Intent();
        // return the updated rule to the caller
        intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat_limit;
    }

}
