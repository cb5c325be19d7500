/*
 * Lets the user pick how a schedule repeats: no repetition, one of the default rules the server
 * returns for the schedule's date, or a custom rule. The screen reads a RepeatHelper.RepeatData
 * from the intent extra "KEY_INTENT_REPEAT_RULE". It keeps the option views hidden until
 * ScheduleAbility returns the defaults, builds one row per default, and only then shows the views,
 * attaches listeners and highlights the current choice. The choice lives in selectedPos:
 * POS_REPEAT_NO, POS_REPEAT_CUSTOM, or getPosFromArrIndex(i) for the i-th default row. Custom
 * rules are edited in ScheduleRepeatCustomActivity and come back through onActivityResult, and the
 * done button returns repeatData with repeatPos set to selectedPos.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.month.CalendarUtil;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.RepeatHelper;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.RepeatDefaultCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatDefault;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatRules;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRepeatActivity extends DPBaseActivity {
    private static final String TAG = ScheduleRepeatActivity.class.getSimpleName();
    /**
     * Highlighted option, compared by updateViewSelected; default rows use positions from
     * getPosFromArrIndex, so the i-th row is at i + 2.
     */
    private int selectedPos;
    /**
     * ARGB label colors for the highlighted option and for every other option.
     */
    private final int selectedTextColor = 0xFF196EFF, unselectedTextColor = 0xFF18191A;
    /**
     * rlRepeatTypes, tvRepeatTypes, ivRepeatTypes and defaultList are appended together in
     * addRepeatItem, so index i in each refers to the same default row.
     */
    private final List<RelativeLayout> rlRepeatTypes = new ArrayList<>();
    private final List<TextView> tvRepeatTypes = new ArrayList<>();
    private final List<ImageView> ivRepeatTypes = new ArrayList<>();
    private final List<RepeatDefault> defaultList = new ArrayList<>();
    /**
     * The rule being edited; it is replaced wholesale by the custom screen's result and handed
     * back to the caller in doInConfirm.
     */
    private RepeatHelper.RepeatData repeatData;
    private TextView tv_without_repetition;
    private ImageView iv_without_repetition;
    private RelativeLayout rl_without_repetition;
    private TextView tv_custom_schedule_repeat;
    private ImageView iv_custom_schedule_repeat;
    private ConstraintLayout cl_custom_schedule_repeat;
    private LinearLayout llRepeatTypeList;
    /**
     * Held so the Toast and Intent calls inside callbacks and lambdas have a Context.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat;
    }

    @Override
    protected void initView() {
        setTitleBarText("重复日程");
        setExtendButtonText(getString(R.string.done));
        activity = this;

        llRepeatTypeList = (LinearLayout) findViewById(R.id.ll_repetition_type_list);
        tv_without_repetition = (TextView) findViewById(R.id.tv_without_repetition);
        iv_without_repetition = (ImageView) findViewById(R.id.iv_without_repetition);
        rl_without_repetition = (RelativeLayout) findViewById(R.id.rl_without_repetition);
        tv_custom_schedule_repeat = (TextView) findViewById(R.id.tv_custom_schedule_repeat);
        iv_custom_schedule_repeat = (ImageView) findViewById(R.id.iv_custom_schedule_repeat);
        cl_custom_schedule_repeat = (ConstraintLayout) findViewById(R.id.cl_custom_schedule_repeat);
        // Options stay hidden until the default rules arrive; setAllViewVisible in the success
        // callback reveals them.
        setAllViewGone();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The caller must supply this extra; initData dereferences it at once and uses views
        // already found in initView.
        repeatData = (RepeatHelper.RepeatData) getIntent().getSerializableExtra("KEY_INTENT_REPEAT_RULE");
        selectedPos = repeatData.repeatPos;

        // A custom choice shows the text RepeatHelper builds from the data's own fields.
        if (selectedPos == RepeatHelper.POS_REPEAT_CUSTOM) {
            tv_custom_schedule_repeat.setText(RepeatHelper.getRepeatText(repeatData));
        }

        // 请求默认数据，如果请求失败则不显示
        getDefaultRepeat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an accepted result that carries data is applied; a cancelled custom screen leaves
        // the current choice untouched.
        if (requestCode == RepeatHelper.REQUEST_CODE_CUSTOM_REPEAT && resultCode == RESULT_OK
                && data != null) {
            repeatData = (RepeatHelper.RepeatData) data.getSerializableExtra("KEY_INTENT_REPEAT_RULE");
            // Clearing the stored rule JSON and description marks the data as built from its
            // fields, so a previously picked default rule string does not travel with the custom
            // result.
            repeatData.repeatRulesJson = null;
            repeatData.repeatRulesDesc = null;
            tv_custom_schedule_repeat.setText(RepeatHelper.getRepeatText(repeatData));

            selectedPos = RepeatHelper.POS_REPEAT_CUSTOM;
            updateViewSelected();
        }
    }

    /**
     * Recolors every option from selectedPos; the no-repeat and default rows also toggle their
     * check icon, while the custom row only changes its text color. For example, selectedPos 3
     * highlights the second default row (index 1).
     */
    private void updateViewSelected() {
        tv_without_repetition.setTextColor(selectedPos == RepeatHelper.POS_REPEAT_NO ? selectedTextColor : unselectedTextColor);
        iv_without_repetition.setVisibility(selectedPos == RepeatHelper.POS_REPEAT_NO ? View.VISIBLE : View.GONE);
        tv_custom_schedule_repeat.setTextColor(selectedPos == RepeatHelper.POS_REPEAT_CUSTOM ? selectedTextColor : unselectedTextColor);

        for (int i = 0; i < rlRepeatTypes.size(); i++) {
            tvRepeatTypes.get(i).setTextColor(selectedPos == getPosFromArrIndex(i) ? selectedTextColor : unselectedTextColor);
            ivRepeatTypes.get(i).setVisibility(selectedPos == getPosFromArrIndex(i) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds one default-rule row inside llRepeatTypeList (label on the start side, check icon at
     * the end, then a 1-pixel separator), registers it in the parallel lists, and may copy values
     * from the rule into repeatData or select the row.
     */
    private void addRepeatItem(int sp, int horizontalMargin, int verticalMargin, RepeatDefault rd) {
        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);
        ImageView iv = new ImageView(this);
        rl.setBackground(getDrawable(R.drawable.water_ripple));
        iv.setImageResource(R.mipmap.icon_remind_yes);
        tv.setTextColor(unselectedTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setText(rd.getRepeat_rule_desc());

        rl.addView(tv);
        rl.addView(iv);

        // The casts work because each view was added to its parent first, and addView without
        // params gives it the parent's own LayoutParams type.
        RelativeLayout.LayoutParams lpTv = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        lpTv.setMargins(0, verticalMargin, 0, verticalMargin);
        lpTv.setMarginStart(horizontalMargin);
        tv.setLayoutParams(lpTv);

        RelativeLayout.LayoutParams lpIv = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lpIv.addRule(RelativeLayout.ALIGN_PARENT_END, 1);
        lpIv.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        lpIv.setMarginEnd(horizontalMargin);
        iv.setLayoutParams(lpIv);

        llRepeatTypeList.addView(rl);

        View view = new View(this);
        view.setBackgroundColor(getColor(R.color.color_separator));
        llRepeatTypeList.addView(view);
        // Same reasoning: after addView the separator carries LinearLayout.LayoutParams; its
        // height is one pixel, not one dp.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.height = 1;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);

        rlRepeatTypes.add(rl);
        tvRepeatTypes.add(tv);
        ivRepeatTypes.add(iv);

        // 存放于默认列表
        RepeatRules rule = RepeatHelper.getRuleFromJson(rd.getRepeat_rules());

        // Appended before the selection check below, which takes defaultList.size() - 1 as this
        // row's index.
        defaultList.add(rd);

        // 获取默认值的描述
        if (rule.getFrequency_type() == RepeatHelper.TYPE_UNIT_MONTH && selectedPos != RepeatHelper.POS_REPEAT_CUSTOM) {
            // Blank is tested after removing spaces, but parseInt gets the unstripped string and
            // throws on any non-numeric text.
            if (rule.getBy_month_day() != null && !rule.getBy_month_day().replace(" ", "").equals("")) {
                repeatData.monthDay = Integer.parseInt(rule.getBy_month_day());
                repeatData.strMonthDay = rd.getRepeat_rule_desc().substring(2);
            }

            if (rule.getBy_week_day() != null && !rule.getBy_week_day().replace(" ", "").equals("")
                    && rule.getBy_month_week() != null && !rule.getBy_month_week().replace(" ", "").equals("")) {
                repeatData.monthWeek = Integer.parseInt(rule.getBy_month_week());
                repeatData.monthWeekDay = Integer.parseInt(rule.getBy_week_day());
                repeatData.strMonthWeekDay = rd.getRepeat_rule_desc().substring(2);
            }
        }

        // A weekly default with a single weekday (no ';') replaces repeatWeekDay with a seven-slot
        // array; by_week_day is 1-based, so "3" sets weekDays[2].
        if (rule.getFrequency_type() == RepeatHelper.TYPE_UNIT_WEEK && selectedPos != RepeatHelper.POS_REPEAT_CUSTOM
                && !TextUtils.isEmpty(rule.getBy_week_day())
                && !rule.getBy_week_day().contains(";")) {
            boolean[] weekDays = new boolean[7];
            weekDays[Integer.parseInt(rule.getBy_week_day()) - 1] = true;
            repeatData.repeatWeekDay = weekDays;
        }

        // When the incoming data carries a default rule whose description equals this row's, that
        // row becomes the selection; for example, the third row added gives size 3 and position 4.
        // A non-empty JSON is expected to come with a non-null description.
        if(!TextUtils.isEmpty(repeatData.repeatRulesJson) &&
                repeatData.repeatRulesDesc.equals(rd.getRepeat_rule_desc())) {
            selectedPos = getPosFromArrIndex(defaultList.size() - 1);
        }
    }

    /**
     * Row margins of 15 dp and 20 dp are converted to pixels once. Default rules are requested for
     * the date built from repeatData's year, month and dayOfMonth.
     */
    private void getDefaultRepeat() {
        final int marginHorizontal = SizeUtils.dp2px(this, 15);
        final int marginVertical = SizeUtils.dp2px(this, 20);

        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.SCHEDULE);

        scheduleAbility.getRepeatRulesByDate(this, true,
                CalendarUtil.formatToYearMonthDay(repeatData.year, repeatData.month, repeatData.dayOfMonth),
                new RepeatDefaultCallback() {

            @Override
            public void doSuccess(List<RepeatDefault> datas) {
                // Rows are added in the order the server returns them, with 17 sp text.
                for (RepeatDefault rd : datas) {
                    addRepeatItem(17,
                            marginHorizontal, marginVertical, rd);
                }

                // 如果当前选中为0，说明是有重复规则的，则修改此项的文本内容
                if (selectedPos == RepeatHelper.POS_REPEAT_NO && !TextUtils.isEmpty(repeatData.repeatRulesJson)) {
                    // A rule JSON that matched none of the rows is shown as the custom option,
                    // using the stored description.
                    selectedPos = RepeatHelper.POS_REPEAT_CUSTOM;
                    tv_custom_schedule_repeat.setText(repeatData.repeatRulesDesc);
                }

                // Rows must exist before setAllListener runs, because it attaches click handlers
                // only to the rows in rlRepeatTypes at that moment.
                setAllViewVisible();
                setAllListener();
                updateViewSelected();
            }

            @Override
            public void doSuccess(String e) {

            }

            @Override
            public void doFailed(String errorMsg) {
                // On failure the views stay hidden and no listeners are attached, including the
                // done button's, so only the toast appears.
                Toast.makeText(activity, "获取默认规则失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setAllViewVisible() {
        llRepeatTypeList.setVisibility(View.VISIBLE);
        cl_custom_schedule_repeat.setVisibility(View.VISIBLE);
        rl_without_repetition.setVisibility(View.VISIBLE);
    }

    private void setAllViewGone() {
        llRepeatTypeList.setVisibility(View.GONE);
        cl_custom_schedule_repeat.setVisibility(View.GONE);
        rl_without_repetition.setVisibility(View.GONE);
    }

    private void setAllListener() {
        onExtendTextClick(view ->{
            // A schedule that was already repeating asks for confirmation first; cancelling closes
            // the dialog and keeps the screen open.
            if (repeatData.preScheduleType == ScheduleHelper.TYPE_REPEAT) {
                DialogComponent.setDialogCustomDoubleMulti(this, "确定修改重复规则吗",
                        "修改重复规则，日程或会议的修改范围将局限于本次及以后", false, "取消",
                        "确定", new DialogComponent.CallBackDoubleMultiButton() {
                            @Override
                            public void doConfirm(String newConfirmValue) {
                                doInConfirm();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
            } else {
                doInConfirm();
            }
        });

        // Choosing no repetition drops any stored default rule string.
        rl_without_repetition.setOnClickListener(view->{
            selectedPos = RepeatHelper.POS_REPEAT_NO;
            repeatData.repeatRulesJson = null;
            repeatData.repeatRulesDesc = null;
            updateViewSelected();
        });

        for (int i = 0; i < rlRepeatTypes.size(); i++) {
            final int index = i;
            // Picking a default copies the rule's fields into repeatData through
            // RepeatHelper.getDataFromRule. It also stores the raw JSON and description, which the
            // result carries and which addRepeatItem matches on the next visit.
            rlRepeatTypes.get(i).setOnClickListener(view->{
                selectedPos = getPosFromArrIndex(index);
                updateViewSelected();

                // 没有 BY_MONTH_DAY 字段说明是按星期重复
                if(RepeatHelper.getRuleFromJson(defaultList.get(index).getRepeat_rules()).getBy_month_day() == null) {
                    repeatData.monthFreqType = RepeatHelper.TYPE_MONTH_WEEK;
                } else {
                    repeatData.monthFreqType = RepeatHelper.TYPE_MONTH_DAY;
                }
                RepeatHelper.getDataFromRule(RepeatHelper.getRuleFromJson
                        (defaultList.get(index).getRepeat_rules()), repeatData);

                repeatData.repeatRulesJson = defaultList.get(index).getRepeat_rules();
                repeatData.repeatRulesDesc = defaultList.get(index).getRepeat_rule_desc();
            });
        }

        cl_custom_schedule_repeat.setOnClickListener(view->{
            // The custom editor receives the current data; its result is handled in
            // onActivityResult.
            Intent intent = new Intent(activity, ScheduleRepeatCustomActivity.class);
            intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
            startActivityForResult(intent, RepeatHelper.REQUEST_CODE_CUSTOM_REPEAT);
        });
    }

    /**
     * Writes the chosen position into the data, returns it with RESULT_OK under the same extra
     * key, and closes the screen.
     */
    final void doInConfirm() {
        repeatData.repeatPos = selectedPos;

        Intent intent = new Intent();
        intent.putExtra("KEY_INTENT_REPEAT_RULE", repeatData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shifts list indexes by two so default rows take positions from 2 upward: index 0 gives 2,
     * index 3 gives 5.
     */
    private int getPosFromArrIndex(int index) {
        return index + 2;
    }
}
