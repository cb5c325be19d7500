/*
 * Lets the user choose whether a monthly repeat falls on a day of the month or on a weekday of the
 * month, and returns that choice to the caller. A RepeatHelper.RepeatData arrives as a
 * serializable extra under KEY_INTENT_REPEAT_RULE; its two prepared labels fill the rows and its
 * monthFreqType decides which row is highlighted. Tapping a row changes monthFreqType in place and
 * sends the same object back as the result under the same key before the screen closes.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.RepeatHelper;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class RepeatMonthActivity extends DPBaseActivity {
    private static final String TAG = RepeatMonthActivity.class.getSimpleName();

    private RelativeLayout rl_month_day;
    private TextView tv_month_day;
    private ImageView iv_month_day;

    private RelativeLayout rl_month_week_day;
    private TextView tv_month_week_day;
    private ImageView iv_month_week_day;

    /**
     * Set from the intent in initData; the row listeners write monthFreqType into it.
     */
    private RepeatHelper.RepeatData repeatData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_month;
    }

    @Override
    protected void initView() {
        tv_month_day = (TextView) findViewById(R.id.tv_month_day);
        iv_month_day = (ImageView) findViewById(R.id.iv_month_day);
        rl_month_day = (RelativeLayout) findViewById(R.id.rl_month_day);

        tv_month_week_day = (TextView) findViewById(R.id.tv_month_week_day);
        iv_month_week_day = (ImageView) findViewById(R.id.iv_month_week_day);
        rl_month_week_day = (RelativeLayout) findViewById(R.id.rl_month_week_day);
    }

    @Override
    protected void initListener() {
        rl_month_day.setOnClickListener(view -> {
            repeatData.monthFreqType = RepeatHelper.TYPE_MONTH_DAY;
            updateType(true);
        });

        rl_month_week_day.setOnClickListener(view -> {
            repeatData.monthFreqType = RepeatHelper.TYPE_MONTH_WEEK;
            updateType(true);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        repeatData = (RepeatHelper.RepeatData) intent.getSerializableExtra("KEY_INTENT_REPEAT_RULE");

        tv_month_day.setText(repeatData.strMonthDay);
        tv_month_week_day.setText(repeatData.strMonthWeekDay);
        // Passing false repaints the rows without returning a result, so opening the screen does
        // not close it.
        updateType(false);
    }

    /**
     * 刷新周期类型显示
     */
    private void updateType(boolean isReturn) {
        // The first color marks the row matching monthFreqType and the second the other row; only
        // the chosen row's check image is shown, the other is GONE.
        tv_month_day.setTextColor(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_DAY ? -15110401 : -15197926);
        tv_month_week_day.setTextColor(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_WEEK ? -15110401 : -15197926);

        iv_month_day.setVisibility(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_DAY ? View.VISIBLE : View.GONE);
        iv_month_week_day.setVisibility(repeatData.monthFreqType == RepeatHelper.TYPE_MONTH_WEEK ? View.VISIBLE : View.GONE);

        // Row taps pass true, so after repainting the screen sets RESULT_OK with the updated data
        // and finishes.
        if (!isReturn)
            return;

        Intent intent = new Intent();
        intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
