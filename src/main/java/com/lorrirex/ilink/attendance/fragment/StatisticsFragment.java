/*
 * Shows one user's clock-in record for a single day. initData takes the date from the SELECT_DATE
 * argument, or today's date string if there is none. It puts the date in tv_date and hands it to
 * personalDay, which sends uc and date through AttendanceAbility. The first model returned fills
 * the summary line and the start- and end-of-work times and addresses. Empty replies and failures
 * change nothing, so the views keep their layout defaults.
 */
package com.lorrirex.ilink.attendance.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.google.gson.Gson;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.callback.GetPersonalDayCallBack;
import com.lorrirex.ilink.attendance.entity.PersonalDayModel;

import java.util.HashMap;
import java.util.List;

/**
 * 个人某天的打卡明细（PersonalDayActivity），日期来自参数 SELECT_DATE，为空时为今天。
 */
public class StatisticsFragment extends DPBaseFragment {
    private TextView tv_date;
    private TextView tv_info;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_day;
    }

    @Override
    protected void initView() {
        tv_date = mBaseView.findViewById(R.id.tv_date);
        tv_info = mBaseView.findViewById(R.id.tv_info);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getArguments is null when the fragment was created without a bundle; that case and an
        // empty string both fall back to today.
        String selectDate = getArguments() == null ? null : getArguments().getString("SELECT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = TimeUtils.getNowDateString();
        }
        // The same string is shown and sent to the server, with no reformatting.
        tv_date.setText(selectDate);
        personalDay(selectDate);
    }

    private void personalDay(String date) {
        // Same envelope as the other attendance calls: the day query is nested as JSON text under
        // "json", and the device extras under "extra".
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        params.put("ums_appId", "YOUR_UMS_APP_ID");
        params.put("ums_operUrl", "/ilink-attendance/statistics/personalDay");
        jsonMap.put("uc", UserData.getInstance().getUserCode(getActivity()));
        jsonMap.put("date", date);
        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);
        params.put("json", new Gson().toJson(jsonMap));
        params.put("extra", new Gson().toJson(extra));

        ((AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE)).personalDay(getActivity(),
                params, true, new GetPersonalDayCallBack() {
                    @Override
                    public void doSuccess(List<PersonalDayModel> data) {
                        // A null or empty reply returns early and leaves the previous texts.
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        PersonalDayModel model = data.get(0);
                        // The count and work hours are concatenated as returned.
                        tv_info.setText("打卡" + model.getClockin_num() + "次，工时" + model.getWork_hour());
                        ((TextView) mBaseView.findViewById(R.id.tv_goto_work_time)).setText(text(model.getUp_clockin_time()));
                        ((TextView) mBaseView.findViewById(R.id.tv_goto_work_addr)).setText(model.getUp_clockin_address());
                        ((TextView) mBaseView.findViewById(R.id.tv_off_work_time)).setText(text(model.getOff_clockin_time()));
                        ((TextView) mBaseView.findViewById(R.id.tv_off_work_addr)).setText(model.getOff_clockin_address());
                    }

                    // The raw-JSON success form is left empty, like doFailed below.
                    @Override
                    public void doSuccess(String json) {

                    }

                    @Override
                    public void doFailed(String error) {

                    }
                });
    }

    /**
     * A missing clock-in time shows "未打卡" instead of an empty field; addresses get no such
     * fallback.
     */
    private String text(String time) {
        return TextUtils.isEmpty(time) ? "未打卡" : time;
    }
}
