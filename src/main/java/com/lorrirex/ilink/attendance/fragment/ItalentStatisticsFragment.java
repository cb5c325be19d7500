/*
 * Shows one month's personal attendance summary for the current user, starting at the current
 * month. initData sets selectYear and selectMonth, which personalSummary turns into start and end
 * dates for a request through AttendanceAbility. The first model in the reply fills ll_content
 * through showSummary. Showing the tab again repeats the request. Each row opens
 * StatisticsDetailActivity with the same year and month plus its own label. Failures and raw-JSON
 * replies are ignored, so the previous rows stay on screen.
 */
package com.lorrirex.ilink.attendance.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.utils.CalendarUtil;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.activity.StatisticsDetailActivity;
import com.lorrirex.ilink.attendance.callback.GetPersonalSummaryCallBack;
import com.lorrirex.ilink.attendance.entity.PersonalSummaryModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 考勤统计页（打卡主界面第二个标签）：本月个人考勤汇总，点一项进入该项的月统计明细。
 */
public class ItalentStatisticsFragment extends DPBaseFragment {
    private TextView tv_date;
    private LinearLayout ll_content;
    /**
     * The summarized year and month; only initData assigns them, and both the request and the row
     * clicks read them.
     */
    private int selectYear;
    private int selectMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_italent_statistics;
    }

    @Override
    protected void initView() {
        tv_date = mBaseView.findViewById(R.id.tv_date);
        ll_content = mBaseView.findViewById(R.id.ll_content);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        int[] ymd = CalendarUtil.getYMD(new Date());
        selectYear = ymd[0];
        selectMonth = ymd[1];
        // Months below 10 get a leading zero, so March shows as 2024-03.
        tv_date.setText(selectYear + "-" + (selectMonth < 10 ? "0" + selectMonth : selectMonth));
        personalSummary();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回本标签时重新统计（其间可能已打卡）
        if (!hidden) {
            personalSummary();
        }
    }

    private void personalSummary() {
        // params is the gateway envelope; jsonMap and extra are serialized to strings and nested
        // under "json" and "extra".
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        params.put("ums_appId", "YOUR_UMS_APP_ID");
        params.put("ums_operUrl", "/ilink-attendance/statistics/personalSummary");
        jsonMap.put("uc", UserData.getInstance().getUserCode(getActivity()));
        jsonMap.put("start", TimeUtils.getFirstDayOfMonth(selectYear, selectMonth));
        jsonMap.put("end", TimeUtils.getLastDayOfMonth(selectYear, selectMonth));
        // extra is passed to generateExtraJson before it is serialized, so whatever that call adds
        // goes into the request.
        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);
        params.put("json", new Gson().toJson(jsonMap));
        params.put("extra", new Gson().toJson(extra));

        ((AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE)).personalSummary(getActivity(),
                params, true, new GetPersonalSummaryCallBack() {
                    @Override
                    public void doSuccess(List<PersonalSummaryModel> data) {
                        // Only the first model is shown; a null or empty list leaves the previous
                        // rows in place.
                        if (data != null && data.size() > 0) {
                            showSummary(data.get(0));
                        }
                    }

                    // The raw-JSON success form of the callback is left empty.
                    @Override
                    public void doSuccess(String json) {

                    }

                    @Override
                    public void doFailed(String error) {

                    }
                });
    }

    private void showSummary(PersonalSummaryModel model) {
        // Old rows are cleared first, so repeated summaries (one each time the tab shows) do not
        // pile up.
        ll_content.removeAllViews();
        // Counts go through count, so null shows as 0. Average hours and overtime days are
        // concatenated as returned, without that check.
        addItem("出勤天数", count(model.getAttendance_day_num()) + "天");
        addItem("平均工时", model.getAvg_work_time() + "小时");
        addItem("迟到", count(model.getLate_num()) + "次");
        addItem("早退", count(model.getLeave_early_num()) + "次");
        addItem("缺卡", count(model.getLack_clockin_num()) + "次");
        addItem("旷工", count(model.getAbsenteeism_num()) + "次");
        addItem("外勤", count(model.getOut_clockin_num()) + "次");
        addItem("补卡", count(model.getMakeup_clockin_num()) + "次");
        addItem("请假", count(model.getLeave_num()) + "次");
        addItem("加班", model.getOvertime_days() + "天");
    }

    /**
     * Unboxes a nullable count, turning null into 0.
     */
    private int count(Integer num) {
        return num == null ? 0 : num;
    }

    /**
     * 一项一行，点击打开本月统计明细并展开同名分组。
     */
    private void addItem(final String name, String value) {
        // Inflated with ll_content as parent only for its layout params; the addView at the end
        // attaches it.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_group, ll_content, false);
        ((TextView) item.findViewById(R.id.tv_group_name)).setText(name);
        ((TextView) item.findViewById(R.id.tv_remark)).setText(value);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
                intent.putExtra("YEAR", selectYear);
                intent.putExtra("MONTH", selectMonth);
                // The row's display label itself is sent as OPEN_MODE, so renaming a label changes
                // what the detail page receives.
                intent.putExtra("OPEN_MODE", name);
                startActivity(intent);
            }
        });
        ll_content.addView(item);
    }
}
