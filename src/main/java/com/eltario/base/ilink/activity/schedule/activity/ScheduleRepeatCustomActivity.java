/*
 * Edits a custom repeat rule: the interval count, the unit (day, week or month), the weekdays for
 * a weekly rule, the month pattern for a monthly rule, and the end limit. initData reads
 * RepeatData from "KEY_INTENT_REPEAT_RULE", resets weekFreqType, then fills the wheels and texts
 * from it. Listeners write straight into repeatData and refresh the summary through RepeatHelper.
 * The month pattern and end limit are edited in RepeatMonthActivity and
 * ScheduleRepeatLimitActivity, whose results replace repeatData as a whole, and done returns the
 * data marked as custom.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.RepeatHelper;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ScheduleRepeatCustomActivity extends DPBaseActivity {
    private static final String TAG = ScheduleRepeatCustomActivity.class.getSimpleName();
    private RepeatHelper.RepeatData repeatData;
    private TextView tv_repeat_value;
    private WheelView repeat_custom_wheel_num, repeat_custom_wheel_unit;
    private ConstraintLayout cl_repeat_weekday, cl_repeat_month, cl_repeat_limit;
    private TextView tv_repeat_month, tv_repeat_limit;
    /**
     * Labels found by the ids tv_repeat_weekday_1 to tv_repeat_weekday_7; list index 0 to 6
     * matches the index into repeatData.repeatWeekDay.
     */
    private final List<TextView> tvRepeatWeekDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat_custom;
    }

    @Override
    protected void initView() {
        tv_repeat_value = (TextView) findViewById(R.id.tv_repeat_value);
        repeat_custom_wheel_num = (WheelView) findViewById(R.id.repeat_custom_wheel_num);
        repeat_custom_wheel_unit = (WheelView) findViewById(R.id.repeat_custom_wheel_unit);
        cl_repeat_weekday = (ConstraintLayout) findViewById(R.id.cl_repeat_weekday);
        tv_repeat_month = (TextView) findViewById(R.id.tv_repeat_month);
        cl_repeat_month = (ConstraintLayout) findViewById(R.id.cl_repeat_month);
        tv_repeat_limit = (TextView) findViewById(R.id.tv_repeat_limit);
        cl_repeat_limit = (ConstraintLayout) findViewById(R.id.cl_repeat_limit);

        for (int i = 1; i <= 7; i++) {
            tvRepeatWeekDays.add((TextView) findViewById(getResources().
                    getIdentifier("tv_repeat_weekday_" + i, "id", getPackageName())));
        }
    }

    @Override
    protected void initListener() {
        setExtendButtonText("完成");
        setTitleBarText("自定义");

        // 完成按钮
        onExtendTextClick(view->{
            // Marks the rule as custom before returning it under the same extra key.
            repeatData.repeatPos = RepeatHelper.POS_REPEAT_CUSTOM;
            
            Intent intent = new Intent();
            intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
            setResult(RESULT_OK, intent);
            finish();
        });

        // 时间单位选择器 设置
        repeat_custom_wheel_unit.setOnItemSelectedListener(index -> {
            // Indexes 0 to 2 follow the wheel's entries (day, week, month); any other index maps
            // to year. The visible option rows and the summary then follow the new unit.
            if (index == 0) {
                repeatData.unitType = RepeatHelper.TYPE_UNIT_DAY;
            } else if (index == 1) {
                repeatData.unitType = RepeatHelper.TYPE_UNIT_WEEK;
            } else if (index == 2) {
                repeatData.unitType = RepeatHelper.TYPE_UNIT_MONTH;
            } else {
                repeatData.unitType = RepeatHelper.TYPE_UNIT_YEAR;
            }

            updateContainerVisibility();
            updateRepeatFreqText();
        });
        
        // 时间数量选择器 监听
        repeat_custom_wheel_num.setOnItemSelectedListener(i -> {
            // Wheel index 0 to 98 holds "1" to "99", so the frequency is index + 1; index 4 gives
            // 5.
            repeatData.frequency = i + 1;
            
            updateRepeatFreqText();
        });
        
        // 每月重复日期选择
        cl_repeat_month.setOnClickListener(view->{
            // The month picker gets the current data and returns a full replacement, handled in
            // onActivityResult.
            Intent intent = new Intent(ScheduleRepeatCustomActivity.this,
                    RepeatMonthActivity.class);
            intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
            startActivityForResult(intent, RepeatHelper.REQUEST_CODE_MONTH_REPEAT);
        });
        
        // 结束时间
        cl_repeat_limit.setOnClickListener(view->{
            Intent intent = new Intent(ScheduleRepeatCustomActivity.this,
                    ScheduleRepeatLimitActivity.class);
            intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
            startActivityForResult(intent, RepeatHelper.REQUEST_CODE_REPEAT_LIMIT);
        });

        // 每周选择
        for(int i = 0; i < tvRepeatWeekDays.size(); i ++) {
            final int index = i;
            tvRepeatWeekDays.get(i).setOnClickListener(view->{
                // The tapped day is toggled; if that leaves all seven false, the toggle is undone
                // and a toast shown, so at least one weekday always stays selected.
                repeatData.repeatWeekDay[index] = !repeatData.repeatWeekDay[index];

                if(isAllFalse(repeatData.repeatWeekDay)) {
                    repeatData.repeatWeekDay[index] = !repeatData.repeatWeekDay[index];

                    Toast.makeText(this, "至少选择一个星期", Toast.LENGTH_SHORT).show();
                    return;
                }

                updateWeekDayView(index);
                updateRepeatFreqText();
            });
        }
    }

    @Override
    protected void initData() {
        repeatData = (RepeatHelper.RepeatData) getIntent().
                getSerializableExtra("KEY_INTENT_REPEAT_RULE");
        // Every visit starts with the default weekly mode, whatever the incoming data held.
        repeatData.weekFreqType = RepeatHelper.TYPE_WEEK_DEFAULT;

        // Paints one label per array slot, so the array may hold no more than the seven labels.
        for(int i = 0; i < repeatData.repeatWeekDay.length; i ++)
            updateWeekDayView(i);

        updateMonthRepeat();

        initNumWheel();
        initUnitWheel();
        updateRepeatFreqText();
        updateRepeatLimitText();
        updateContainerVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child screens return a whole new RepeatData; only the texts that depend on what was
        // edited are refreshed.
        if (requestCode == RepeatHelper.REQUEST_CODE_MONTH_REPEAT) {
            if (resultCode == RESULT_OK
                    && data != null) {
                repeatData = (RepeatHelper.RepeatData) data.
                        getSerializableExtra("KEY_INTENT_REPEAT_RULE");
                updateMonthRepeat();
                updateRepeatFreqText();
            }
        } else if(requestCode == RepeatHelper.REQUEST_CODE_REPEAT_LIMIT) {
            if (resultCode == RESULT_OK
                    && data != null) {
                repeatData = (RepeatHelper.RepeatData) data.
                        getSerializableExtra("KEY_INTENT_REPEAT_RULE");
                updateRepeatLimitText();
            }
        }
    }

    /*
    初始化 时间数量选择器
     */
    private void initNumWheel() {
        List<String> arr1 = new ArrayList<>();

        // Entries "1" to "99"; setCurrentItem below expects frequency in that range, for example
        // frequency 1 selects item 0.
        for (int i = 1; i < 100; i++) {
            arr1.add(String.valueOf(i));
        }

        repeat_custom_wheel_num.setAdapter(new ArrayWheelAdapter<>(arr1));
        repeat_custom_wheel_num.setGravity(Gravity.CENTER);
        repeat_custom_wheel_num.setTextSize(20);
        repeat_custom_wheel_num.setCyclic(true);
        // Alpha 0 makes the wheel's divider invisible.
        repeat_custom_wheel_num.setDividerColor(0x00ffffff);
        repeat_custom_wheel_num.setCurrentItem(repeatData.frequency - 1);

        // The visible-row count is a private field, so it is set by reflection; getDeclaredField
        // only sees fields declared on the exact runtime class. A failure only prints the stack
        // trace and leaves the wheel's own count.
        Class c = repeat_custom_wheel_num.getClass();
        try {
            Field f = c.getDeclaredField("itemsVisible");
            f.setAccessible(true);
            f.set(repeat_custom_wheel_num, 7); //修改可见条目数
            repeat_custom_wheel_num.requestLayout();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    /*
    初始化 时间单位选择器
     */
    private void initUnitWheel() {
        List<String> arr1 = new ArrayList<>();
        arr1.add("天");
        arr1.add("周");
        arr1.add("月");
        repeat_custom_wheel_unit.setAdapter(new ArrayWheelAdapter<>(arr1));
        repeat_custom_wheel_unit.setGravity(Gravity.CENTER);
        repeat_custom_wheel_unit.setTextSize(20);
        repeat_custom_wheel_unit.setCyclic(false);
        repeat_custom_wheel_unit.setDividerColor(0x00ffffff);
        
        // A unit other than day, week or month leaves the wheel on its default item.
        if(repeatData.unitType == RepeatHelper.TYPE_UNIT_DAY) {
            repeat_custom_wheel_unit.setCurrentItem(0);
        } else if(repeatData.unitType == RepeatHelper.TYPE_UNIT_WEEK) {
            repeat_custom_wheel_unit.setCurrentItem(1);
        } else if(repeatData.unitType == RepeatHelper.TYPE_UNIT_MONTH) {
            repeat_custom_wheel_unit.setCurrentItem(2);
        }
        
        Class c = repeat_custom_wheel_unit.getClass();
        try {
            Field f = c.getDeclaredField("itemsVisible");
            f.setAccessible(true);
            f.set(repeat_custom_wheel_unit, 7); //修改可见条目数
            repeat_custom_wheel_unit.requestLayout();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /*
    更新周选择
     */
    private void updateWeekDayView(int index) {
        // Blue border for a selected day, the default border otherwise.
        if(repeatData.repeatWeekDay[index])
            tvRepeatWeekDays.get(index).setBackground(getResources().
                    getDrawable(R.drawable.shape_text_border_blue));
        else
            tvRepeatWeekDays.get(index).setBackground(getResources().
                    getDrawable(R.drawable.shape_text_border_default));
    }

    /*
    更新具体日期周次or第几天 选择框的显示与隐藏
     */
    private void updateContainerVisibility() {
        // The weekday row shows only for weekly rules and the month row only for monthly ones; day
        // or year units show neither.
        cl_repeat_weekday.setVisibility(repeatData.unitType == RepeatHelper.TYPE_UNIT_WEEK ? View.VISIBLE : View.GONE);
        cl_repeat_month.setVisibility(repeatData.unitType == RepeatHelper.TYPE_UNIT_MONTH ? View.VISIBLE : View.GONE);
    }

    /*
    更新重复频率文字
     */
    private void updateRepeatFreqText() {
        tv_repeat_value.setText(RepeatHelper.getRepeatFrequencyText(repeatData));
    }
    
    /*
    更新结束重复文字
     */
    private void updateRepeatLimitText() {
        tv_repeat_limit.setText(RepeatHelper.getRepeatLimitText(repeatData));
    }

    /*
    更新每月重复的描述
     */
    private void updateMonthRepeat() {
        // Shows the stored text for whichever month mode is set; any other mode leaves the label
        // unchanged.
        if(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_DAY)
            tv_repeat_month.setText(repeatData.strMonthDay);
        else if(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_WEEK)
            tv_repeat_month.setText(repeatData.strMonthWeekDay);
    }

    /*
    判断boolean数组是否全部为false
     */
    private boolean isAllFalse(boolean[] arr) {
        // An empty array also counts as all false.
        for(boolean b: arr)
            if(b) return false;

        return true;
    }
}
