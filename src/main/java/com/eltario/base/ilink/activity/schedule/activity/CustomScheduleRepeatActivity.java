/*
 * Shows a custom repeat setting made of two picker wheels: an interval from 1 to 9 and a unit of
 * day or week. The options come from fixed JSON parsed with Gson into SelectBean lists; each wheel
 * starts on its first option, and its listener keeps the chosen category name in a field as the
 * user scrolls.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.model.SelectBean;
import com.eltario.base.ilink.activity.schedule.view.PickerScrollView;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;

import java.util.List;

public class CustomScheduleRepeatActivity extends DPBaseActivity implements View.OnClickListener, OnLimitClickListener {

    /**
     * Options and current choice of the interval wheel, holding the category names "1" to "9".
     */
    private List<SelectBean.DatasBean> timeIntervalDatas;
    private String timeIntervalCategoryName;
    /**
     * Options and current choice of the unit wheel, holding the category names for day and week.
     */
    private List<SelectBean.DatasBean> weekOrDayDatas;
    private String weekOrDayCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_schedule_repeat;
    }

    @Override
    protected void initView() {
        setTitleBarText("自定义");
        setExtendButtonText(getString(R.string.done));
    }

    @Override
    protected void initListener() {
        // Clicks on the repeat-times row go through OnLimitClickHelper, which reports them to this
        // activity as an OnLimitClickListener.
        OnLimitClickHelper onLimitClickHelper = new OnLimitClickHelper(this);
        findViewById(R.id.rl_repeat_times).setOnClickListener(onLimitClickHelper);
    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        // Fixed list of nine interval options with ret 0, so the success branch below always fills
        // timeIntervalDatas.
        String timeIntervalJSON = "{\"ret\":0,\"msg\":\"succes,\",\"datas\":[{\"ID\":\" 0\",\"categoryName\":\"1\",\"state\":\"1\"},{\"ID\":\"1\",\"categoryName\":\"2\",\"state\":\"1\"},{\"ID\":\"2\",\"categoryName\":\"3\",\"state\":\"1\"},{\"ID\":\"3\",\"categoryName\":\"4\",\"state\":\"1\"},{\"ID\":\"4\",\"categoryName\":\"5\",\"state\":\"1\"},{\"ID\":\"5\",\"categoryName\":\"6\",\"state\":\"1\"},{\"ID\":\"6\",\"categoryName\":\"7\",\"state\":\"1\"},{\"ID\":\"7\",\"categoryName\":\"8\",\"state\":\"1\"},{\"ID\":\"8\",\"categoryName\":\"9\",\"state\":\"1\"}]}";
        SelectBean selectBean = gson.fromJson(timeIntervalJSON, SelectBean.class);

        if (selectBean.getRet() == 0) {
            timeIntervalDatas = selectBean.getDatas();
        }

        PickerScrollView timeIntervalPS = (PickerScrollView) findViewById(R.id.psv_time_interval);

        timeIntervalPS.setData(timeIntervalDatas);
        // The listener is registered after setSelected(0), so timeIntervalCategoryName is set
        // here from the first option until the user scrolls the wheel.
        timeIntervalPS.setSelected(0);
        timeIntervalCategoryName = timeIntervalDatas.get(0).getCategoryName();
        timeIntervalPS.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(SelectBean.DatasBean datasBean) {
                timeIntervalCategoryName = datasBean.getCategoryName();
            }
        });

        // Fixed list of two unit options, day first and week second, so day is the starting
        // choice.
        String weekOrDayJSON = "{\"ret\":0,\"msg\":\"succes,\",\"datas\":[{\"ID\":\" 0\",\"categoryName\":\"天\",\"state\":\"1\"},{\"ID\":\"1\",\"categoryName\":\"周\",\"state\":\"1\"}]}";
        SelectBean weekOrDaySelectBean = gson.fromJson(weekOrDayJSON, SelectBean.class);

        if (weekOrDaySelectBean.getRet() == 0) {
            weekOrDayDatas = weekOrDaySelectBean.getDatas();
        }

        PickerScrollView mPickerScrollViewTwo = (PickerScrollView) findViewById(R.id.psv_week_or_day);

        mPickerScrollViewTwo.setData(weekOrDayDatas);
        // As above, weekOrDayCategoryName is set from the first option until the user picks a unit.
        mPickerScrollViewTwo.setSelected(0);
        weekOrDayCategoryName = weekOrDayDatas.get(0).getCategoryName();
        mPickerScrollViewTwo.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(SelectBean.DatasBean datasBean) {
                weekOrDayCategoryName = datasBean.getCategoryName();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
    }
}
