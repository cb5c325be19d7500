/*
 * Drives the attendance clock-in screen. It loads today's schedule, clock-in records and allowed
 * addresses from the server through AttendanceAbility, and runs continuous AMap location. Each fix
 * is checked against those addresses to set the button as an in-range clock-in, an outside
 * clock-in or disabled. initData starts the clock thread, location and the info request. The
 * network callback and the location callback each call showClockInButton, so whichever arrives
 * last decides the button from the shared fields locLatLng, strAddress, clockAddressData and the
 * clockin_* values. onClick validates that state, then either calls clockIn directly or opens
 * LocationActivity. The location client is released on pause or hide and rebuilt on resume or
 * unhide.
 */
package com.lorrirex.ilink.attendance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.H5UrlConstant;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.notice.FastClockEvent;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.activity.LocationActivity;
import com.lorrirex.ilink.attendance.callback.ClockInCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;
import com.lorrirex.ilink.attendance.utils.ClockInHelper;
import com.zhangke.zlog.ZLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own location, reverse-geocode and click listener, so all of those callbacks write
 * into the same fields that onClick later reads.
 */
public class ClockInFragment extends DPBaseFragment implements LocationSource, AMapLocationListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private TextView tv_time_offwork;
    private TextView tv_re_location;
    GeocodeSearch geocoderSearch;
    private LinearLayout ll_clocked_gotowork;
    private LinearLayout ll_clocked_offwork;
    private LinearLayout ll_location_auth;
    private LinearLayout ll_show_address;
    private RelativeLayout rl_off_work_btn;
    private ImageView iv_clock_in;
    private TimeThread timeThread;
    private List<ClockinInfoModel.ClockinAddressDataBean> clockAddressData;
    private TextView tv_clock_text;
    /**
     * 1 when the last fix was inside a configured address range, 2 when outside; showClockInButton
     * sets it, and onClick sends type 2 to LocationActivity instead of clocking in here.
     */
    private int clockin_type = 1;
    /**
     * 1 for the start-of-work clock, 2 for the off-work clock; it comes from the server's
     * clockin_desc and records, and a successful start clock moves it from 1 to 2.
     */
    private int clockin_flag = 1;
    /**
     * 2 once an off-work record exists, which turns the button label into "更新打卡" (update) and is
     * sent with clockIn so the server treats it as an update.
     */
    private int clockin_oper = 1;
    private String attendanceDate;
    /**
     * Only ever assigned the empty string in this class and passed unchanged to
     * ClockInHelper.clockIn.
     */
    private String remarks = "";
    private String frequency_id;
    private TextView tv_rule;
    private TextView tv_group_name;
    Vibrator vibrator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopMargin = false;
        // May be null if the service is unavailable; clockIn checks for null before vibrating.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initView() {
        ll_clocked_gotowork = mBaseView.findViewById(R.id.ll_clocked_gotowork);
        ll_clocked_offwork = mBaseView.findViewById(R.id.ll_clocked_offwork);
        rl_off_work_btn = mBaseView.findViewById(R.id.rl_off_work_btn);
        ll_location_auth = mBaseView.findViewById(R.id.ll_location_auth);
        ll_show_address = mBaseView.findViewById(R.id.ll_show_address);
        tv_rule = mBaseView.findViewById(R.id.tv_rule);
        tv_clock_text = mBaseView.findViewById(R.id.tv_clock_text);

        tv_time_offwork = mBaseView.findViewById(R.id.tv_time_clock);
        tv_re_location = mBaseView.findViewById(R.id.tv_re_location);
        iv_clock_in = mBaseView.findViewById(R.id.iv_clock_in);
        // Stays disabled until showClockInButton has both a location fix and a non-empty address
        // list to judge the range.
        iv_clock_in.setEnabled(false);
        tv_group_name = mBaseView.findViewById(R.id.tv_group_name);
    }

    @Override
    protected void initListener() {
        tv_re_location.setOnClickListener(this);
        iv_clock_in.setOnClickListener(this);
        ll_location_auth.setOnClickListener(this);
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The double-click guard is keyed by this view's id, so quick repeat taps on the
                // rule link open only one page.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    startH5App("考勤规则", String.format(H5UrlConstant.AttendanceRule + "?user_code=@usercode"));
                    // Marks that another screen is being opened, so the onResume after returning
                    // rebuilds the location client that the pause released.
                    isVisiable = true;
                }
            }
        });
    }

    /**
     * Opens the shared web page activity with the title used as both appcode and appname; the
     * extras are read by WebPageActivityEx.
     */
    private void startH5App(String name, String path) {
        Intent intent = new Intent(getActivity(), WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", name);
        intent.putExtra("appname", name);
        intent.putExtra("jump_url", path);
        intent.putExtra("showTitle", 0);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        HeadPortraitUtils.setTextHeadPortrait(mContext, UserData.getInstance().getPortrait(mContext),
                UserData.getInstance().getUserName(mContext), (ImageView) mBaseView.findViewById(R.id.iv_head));
        ((TextView) mBaseView.findViewById(R.id.tv_clock_name)).setText(UserData.getInstance().getUserName(getActivity()));
        // The clock thread is only stopped by the interrupt in onDestroy.
        timeThread = new TimeThread();
        timeThread.start();
        // Location and the info request are both asynchronous and may finish in either order;
        // showClockInButton is called from each, so the button ends up right either way.
        initLocation();
        getClockinInfo();
    }

    /**
     * Empty means the user is in no attendance group; onClick then refuses to clock in, and
     * showClockInButton omits the out-of-range prefix.
     */
    private String groupId = "";

    /**
     * Builds the request as a params map holding an app id, the operation path, the user's id,
     * code and name as JSON, and an extra JSON filled by NetAbilityService. It then sends it
     * through the attendance ability. Callers are initData, the refresh broadcast,
     * onHiddenChanged(false) and the FastClockEvent handler.
     */
    private void getClockinInfo() {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        params.put("ums_appId", "YOUR_UMS_APP_ID");
        params.put("ums_operUrl", "/ilink-attendance/getClockinInfo");
        jsonMap.put("user_id", UserData.getInstance().getUserID(getActivity()));
        jsonMap.put("user_code", UserData.getInstance().getUserCode(getActivity()));
        jsonMap.put("user_name", UserData.getInstance().getUserName(getActivity()));
        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);
        params.put("json", new Gson().toJson(jsonMap));
        params.put("extra", new Gson().toJson(extra));

        ((AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE)).getClockinInfo(getActivity(),
                params, true, new GetClockInInfoCallBack() {
                    @Override
                    public void doSuccess(List<ClockinInfoModel> clockinInfoModel) {
                        // Only the first element of the returned list is used.
                        ClockinInfoModel model = clockinInfoModel.get(0);
                        groupId = model.getGroup_id();
                        // Without a group the button gets the no-allow style and "无法打卡" (cannot
                        // clock in). The method returns before the address list, schedule times,
                        // outside rule and records are read.
                        if (TextUtils.isEmpty(groupId)) {
                            //无考勤组，不处理考勤记录
                            tv_group_name.setText("未加入考勤组");
                            ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText(strAddress);
                            iv_clock_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_clock_no_allow));
                            tv_clock_text.setText("无法打卡");
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        long currentServerTime = model.getCurrent_timestamp();
                        long difTime = currentTime - currentServerTime;
                        isLoad = true;
                        clockAddressData = model.getClockin_address_data();
                        mBaseView.findViewById(R.id.ll_goto_work).setVisibility(View.VISIBLE);
                        mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.VISIBLE);

                        frequency_id = model.getFrequency_id();
                        attendanceDate = model.getAttendance_date();

                        // Joins date and time with a space to match the "yyyy-MM-dd HH:mm:ss"
                        // pattern that setLabelStatus and onClick parse; a missing time leaves
                        // text that fails to parse.
                        clockStartTime = attendanceDate + ' ' + model.getClockin_start_time();
                        clockEndTime = attendanceDate + ' ' + model.getClockin_end_time();
                        // 1 is a work day, -1 shows "未排班" (not scheduled) and anything else is a
                        // rest day; the rest and unscheduled branches also hide the off-work row.
                        isWorkDay = model.getIs_work_day();
                        if (isWorkDay == 1) {
                            mBaseView.findViewById(R.id.tv_up_flag).setVisibility(View.VISIBLE);
                            mBaseView.findViewById(R.id.tv_out_flag).setVisibility(View.VISIBLE);
                            // A work day missing its start or end time is shown as rest, and
                            // isNotWork then suppresses status labels and the early-leave prompt.
                            if (TextUtils.isEmpty(model.getClockin_start_time())
                                    || TextUtils.isEmpty(model.getClockin_end_time())) {
                                isNotWork = true;
                                ((TextView) mBaseView.findViewById(R.id.tv_goto_work_time)).setText("今日休息");
                                ((TextView) mBaseView.findViewById(R.id.tv_off_work_time)).setText("今日休息");
                            } else {
                                ((TextView) mBaseView.findViewById(R.id.tv_goto_work_time)).
                                        setText(model.getClockin_start_time().substring(0, model.getClockin_start_time().lastIndexOf(":")));
                                ((TextView) mBaseView.findViewById(R.id.tv_off_work_time)).
                                        setText(model.getClockin_end_time().substring(0, model.getClockin_end_time().lastIndexOf(":")));
                            }
                        } else if (isWorkDay == -1) {
                            mBaseView.findViewById(R.id.tv_up_flag).setVisibility(View.GONE);
                            mBaseView.findViewById(R.id.tv_out_flag).setVisibility(View.GONE);
                            ((TextView) mBaseView.findViewById(R.id.tv_goto_work_time)).setText("未排班");
                            ((TextView) mBaseView.findViewById(R.id.tv_off_work_time)).setText("未排班");
                            mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.GONE);
                        } else {
                            mBaseView.findViewById(R.id.tv_up_flag).setVisibility(View.GONE);
                            mBaseView.findViewById(R.id.tv_out_flag).setVisibility(View.GONE);
                            ((TextView) mBaseView.findViewById(R.id.tv_goto_work_time)).setText("今日休息");
                            ((TextView) mBaseView.findViewById(R.id.tv_off_work_time)).setText("今日休息");
                            mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.GONE);
                        }
                        tv_group_name.setText(model.getGroup_name());
                        // Stored before showClockInButton so that a rule forbidding outside
                        // clock-in applies to the current fix; if no fix has arrived yet,
                        // showClockInButton returns at once.
                        outsideBean = model.getOutside();
                        showClockInButton(locLatLng);
                        setLabelStatus(model.getStatus());
                        // "in" means the next clock is the start clock, with both record rows
                        // hidden; "out" means the off-work clock, with only the off-work row
                        // hidden so an earlier start record stays.
                        if (TextUtils.equals(model.getClockin_desc(), "in")) {
                            ll_clocked_gotowork.setVisibility(View.GONE);
                            ll_clocked_offwork.setVisibility(View.GONE);
                            tv_clock_text.setText("上班打卡");
                            clockin_flag = 1;
                            clockin_oper = 1;
                        } else if (TextUtils.equals(model.getClockin_desc(), "out")) {
                            ll_clocked_offwork.setVisibility(View.GONE);
                            tv_clock_text.setText("下班打卡");
                            clockin_flag = 2;
                            clockin_oper = 1;
                        }
                        // A record with flag 1 fills the start row and one with flag 2 fills the
                        // off-work row; any flag 2 record switches the button to update mode after
                        // the loop.
                        boolean isUpdate = false;
                        for (int i = 0; i < model.getClockin_data().size(); i++) {
                            ClockinInfoModel.ClockinDataBean bean = model.getClockin_data().get(i);
                            String time;
                            // A time such as "yyyy-MM-dd HH:mm:ss" is cut at the last colon to
                            // "yyyy-MM-dd HH:mm" and then split at the space to keep "HH:mm"; the
                            // server's "Invalid date" is shown as "未打卡" (not clocked).
                            if (!TextUtils.equals(bean.getClockin_time(), "Invalid date")) {
                                time = bean.getClockin_time().substring(0, bean.getClockin_time().lastIndexOf(":"));
                                if (time.indexOf(" ") > 0) {
                                    time = time.split(" ")[1];
                                }
                            } else {
                                time = "未打卡";
                            }
                            if (bean.getClockin_flag() == 1) {
                                ll_clocked_gotowork.setVisibility(View.VISIBLE);
                                ((TextView) mBaseView.findViewById(R.id.tv_clock_in_time1)).setText(time);
                                ((TextView) mBaseView.findViewById(R.id.tv_goto_work_addr)).setText(bean.getClockin_address());
                                ((ImageView) mBaseView.findViewById(R.id.iv_gotowork_statue))
                                        .setImageDrawable(getResources().getDrawable(R.mipmap.icon_clockon_finished));
                                mBaseView.findViewById(R.id.ll_goto_work).setVisibility(View.VISIBLE);
                            } else if (bean.getClockin_flag() == 2) {
                                ll_clocked_offwork.setVisibility(View.VISIBLE);
                                ((TextView) mBaseView.findViewById(R.id.tv_clock_in_time2)).setText(time);
                                ((TextView) mBaseView.findViewById(R.id.tv_off_work_addr)).setText(bean.getClockin_address());
                                ((ImageView) mBaseView.findViewById(R.id.iv_offwork_statue))
                                        .setImageDrawable(getResources().getDrawable(R.mipmap.icon_clockon_finished));
                                mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.VISIBLE);
                                isUpdate = true;
                            }
                        }
                        // Runs after the loop, so an existing off-work record overrides whatever
                        // clockin_desc chose above.
                        if (isUpdate) {
                            tv_clock_text.setText("更新打卡");
                            clockin_oper = 2;
                            clockin_flag = 2;
                        }

                    }

                    @Override
                    public void doFailed(String message) {
                        // Only a lost network connection changes the screen: the button is
                        // disabled, the no-network row replaces the address and the label reads
                        // "无法连接"; other failures leave the screen as it was.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            iv_clock_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_clock_no_allow));
                            iv_clock_in.setEnabled(false);
                            mBaseView.findViewById(R.id.ll_no_network).setVisibility(View.VISIBLE);
                            mBaseView.findViewById(R.id.ll_show_address).setVisibility(View.GONE);
                            tv_time_offwork.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_time_offwork.getLayoutParams();
                            layoutParams.bottomMargin = SizeUtils.px2dp(mContext, 148);
                            tv_time_offwork.setLayoutParams(layoutParams);
                            tv_time_offwork.requestLayout();
                            tv_clock_text.setText("无法连接");
                        }
                    }

                    @Override
                    public void doSuccess(String message) {

                    }
                });
    }

    private boolean isNotWork = false;

    /**
     * Expects three underscore-separated parts, ignores the first, and reads each character of the
     * second as a start label and of the third as an off-work label. Only characters at positions
     * 0 and 1 reach a TextView. Example: "x_14_8" puts 迟到 (late) and 外勤 (outside) on the start
     * row, and shows 缺卡 (missing) only once the end time has passed.
     */
    private void setLabelStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        // No labels on a rest day or a work day without times; unscheduled days (-1) still get
        // labels.
        if (isNotWork || isWorkDay == 0) {
            return;
        }
        String[] statusArr = status.split("_");
        // split drops trailing empty parts, so a status such as "a_1_" gives two parts and shows
        // nothing at all, not even the start labels.
        if (statusArr.length != 3) {
            return;
        }
        String statusIn = statusArr[1];
        for (int i = 0; i < statusIn.toCharArray().length; i++) {
            char label = statusIn.toCharArray()[i];
            String text = getStatusByCode(String.valueOf(label));
            if (!TextUtils.isEmpty(text)) {
                if (i == 0) {
                    mBaseView.findViewById(R.id.tv_flag_up).setVisibility(View.VISIBLE);
                    ((TextView) mBaseView.findViewById(R.id.tv_flag_up)).setText(text);
                } else if (i == 1) {
                    mBaseView.findViewById(R.id.tv_flag_up2).setVisibility(View.VISIBLE);
                    ((TextView) mBaseView.findViewById(R.id.tv_flag_up2)).setText(text);
                }
            }
        }

        String statusOut = statusArr[2];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < statusOut.toCharArray().length; i++) {
            char label = statusOut.toCharArray()[i];
            String text = getStatusByCode(String.valueOf(label));
            // In the off-work part, code '1' means leaving early (早退), not late.
            if (TextUtils.equals(String.valueOf(label), "1")) {
                text = "早退";
            }
            try {
                // A missing-clock mark is skipped while the current time is still before the end
                // of the work day; if the end time does not parse, the trace is printed and the
                // label is shown.
                if (TextUtils.equals(String.valueOf(label), "8")) {
                    long dateTime = formatter.parse(clockEndTime).getTime();
                    if (System.currentTimeMillis() < dateTime) continue;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(text)) {
                if (i == 0) {
                    mBaseView.findViewById(R.id.tv_flag_out).setVisibility(View.VISIBLE);
                    ((TextView) mBaseView.findViewById(R.id.tv_flag_out)).setText(text);
                } else if (i == 1) {
                    mBaseView.findViewById(R.id.tv_flag_out2).setVisibility(View.VISIBLE);
                    ((TextView) mBaseView.findViewById(R.id.tv_flag_out2)).setText(text);
                }

                // After showing code 7 or 8, both off-work labels are hidden again, including one
                // set by an earlier character, so these codes leave the off-work label row empty.
                if (TextUtils.equals(String.valueOf(label), "7") || TextUtils.equals(String.valueOf(label), "8")) {
                    mBaseView.findViewById(R.id.tv_flag_out).setVisibility(View.GONE);
                    mBaseView.findViewById(R.id.tv_flag_out2).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps a single status character to its label: 迟到 late, 外勤 outside, 旷工 absent, 缺卡 missing,
     * 极速打卡 fast clock, 补卡 make-up, 调休 time off in lieu, 请假 leave. Any other character gives the
     * empty string, which callers skip.
     */
    private String getStatusByCode(String code) {
        if (TextUtils.equals(code, "1")) {
            return "迟到";
        }
        if (TextUtils.equals(code, "4")) {
            return "外勤";
        }
        if (TextUtils.equals(code, "7")) {
            return "旷工";
        }
        if (TextUtils.equals(code, "8")) {
            return "缺卡";
        }
        if (TextUtils.equals(code, "j")) {
            return "极速打卡";
        }
        if (TextUtils.equals(code, "h")) {
            return "补卡";
        }
        if (TextUtils.equals(code, "e")) {
            return "调休";
        }
        if (TextUtils.equals(code, "c")) {
            return "请假";
        }
        return "";
    }

    /**
     * Sends the current fix, address, attendance date, oper, type, flag and frequency id to the
     * server. On success it fills the matching record row with the local HH:mm time and advances
     * the state: flag 1 becomes 2, and a second off-work clock sets oper to 2.
     */
    private void clockIn() {
        ClockInHelper.clockIn(getActivity(), locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag,
                frequency_id, "", remarks, new ClockInCallBack() {
                    @Override
                    public void doSuccess() {
                        // clickTime is set when the button is tapped, so this duration also covers
                        // any time the early-leave dialog was open.
                        long loadTime = System.currentTimeMillis() - clickTime;
                        TracePointManager.getInstance().tracePoint(3, loadTime, "APP07", "APP07_001", "APP07_001_001",
                                "{\"clockin_city\":\"" + strCity + "\"}");
                        ToastUtils.showToast(getActivity(), getString(R.string.clock_in_success), 0);
                        if (vibrator != null) {
                            vibrator.vibrate(100);
                        }
                        mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.VISIBLE);
                        mBaseView.findViewById(R.id.ll_off_work).setVisibility(View.VISIBLE);
                        CharSequence time = DateFormat.format("HH:mm", System.currentTimeMillis());
                        if (clockin_flag == 1) {
                            ll_clocked_gotowork.setVisibility(View.VISIBLE);
                            ((TextView) mBaseView.findViewById(R.id.tv_clock_in_time1)).setText(time);
                            ((TextView) mBaseView.findViewById(R.id.tv_goto_work_addr)).setText(strAddress.toString());
                            ((ImageView) mBaseView.findViewById(R.id.iv_gotowork_statue)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_clockon_finished));
                            ll_clocked_offwork.setVisibility(View.GONE);
                            clockin_flag = 2;
                            tv_clock_text.setText("下班打卡");
                            // On rest or unscheduled days the off-work row that was just made
                            // visible is hidden again after a start clock.
                            if (isWorkDay == 0 || isWorkDay == -1) {
                                mBaseView.findViewById(R.id.ll_out_work).setVisibility(View.GONE);
                            }
                        } else if (clockin_flag == 2) {
                            ll_clocked_offwork.setVisibility(View.VISIBLE);
                            ((TextView) mBaseView.findViewById(R.id.tv_clock_in_time2)).setText(time);
                            ((TextView) mBaseView.findViewById(R.id.tv_off_work_addr)).setText(strAddress.toString());
                            ((ImageView) mBaseView.findViewById(R.id.iv_offwork_statue)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_clockon_finished));
                            tv_clock_text.setText("更新打卡");
                            clockin_oper = 2;
                        }
                    }

                    @Override
                    public void doFailed(String message) {
                        ToastUtils.showToast(getActivity(), getString(R.string.clock_in_fail), 0);
                    }
                });

    }

    /**
     * Posts a tick every second. mHandler was created with the fragment, so the label is updated
     * on that thread's looper, not on this thread. It ends on the interrupt onDestroy sends.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            // An interrupt that arrives while the message is being sent stays pending, so the next
            // sleep throws at once and the loop still ends.
            do {
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }

    private AMapLocationClient mLocationClient = null;

    private AMapLocationClientOption mLocationOption = null;

    private OnLocationChangedListener mListener = null;

    /**
     * Null until the first successful fix; onClick refuses to clock in while it is null.
     */
    private LatLng locLatLng = null;
    /**
     * Holds the POI name, the reverse-geocoded address, or a company address name set by
     * showClockInButton; this text is what clockIn sends.
     */
    String strAddress = "";
    String strCity = "";

    private boolean isLoad = false;
    /**
     * Set by the first showClockInButton call that has a fix, even if no address list has loaded
     * yet.
     */
    private boolean isInited = false;
    private int isWorkDay = 1;
    private String clockStartTime;

    private String clockEndTime;
    private boolean isOpenLocation = false;

    /**
     * Creates a new client for continuous high-accuracy location every 2000 ms, preferring GPS,
     * requesting addresses and refusing mock locations. It also creates the reverse geocoder. Each
     * call replaces the client that release stopped. Any exception is only printed, leaving no
     * location updates, so the button stays uninitialised.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(getActivity());
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为 Hight_Accuracy高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setGpsFirst(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);//设置是否单次定位
            mLocationOption.setWifiActiveScan(true);//设置是否开启wifi扫描
            mLocationOption.setMockEnable(false);//设置是否允许模拟位置
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

            geocoderSearch = new GeocodeSearch(getActivity());
            geocoderSearch.setOnGeocodeSearchListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A successful fix hides the location prompt and records city, coordinates and address before
     * re-judging the range. Error 12 shows the location-settings prompt and hides the address,
     * rule and button rows. Error 13 only shows a retry toast.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                isOpenLocation = true;
                ll_location_auth.setVisibility(View.GONE);
                tv_rule.setVisibility(View.VISIBLE);
                strCity = aMapLocation.getCity();
                //定位成功回调信息，设置相关消息
                locLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The POI name is preferred; when it is empty, an asynchronous reverse geocode
                // fills the address later. Until then strAddress stays empty and onClick refuses
                // to clock in.
                strAddress = aMapLocation.getPoiName();
                if (TextUtils.isEmpty(strAddress)) {
                    getAddressByRegeocode(locLatLng);
                } else {
                    ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText(strAddress);
                }
                showClockInButton(locLatLng);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

                if (aMapLocation.getErrorCode() == 12) {
                    isOpenLocation = false;
                    ll_location_auth.setVisibility(View.VISIBLE);
                    ll_show_address.setVisibility(View.GONE);
                    tv_rule.setVisibility(View.GONE);
                    rl_off_work_btn.setVisibility(View.GONE);
                } else if (aMapLocation.getErrorCode() == 13) {
                    ToastUtils.showToast(getActivity(), "未取到定位信息，请尝试重新定位", 0);
                }
            }
        }
    }

    /**
     * Asks for addresses within 200 metres of the point in AMap's coordinate type; the result
     * arrives in onRegeocodeSearched.
     */
    private void getAddressByRegeocode(LatLng currentLatlng) {
        //创建逆地址编码请求
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(currentLatlng.latitude, currentLatlng.longitude), 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Non-success result codes are ignored, leaving the previous address text in place.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                strAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText(strAddress);
            } else {
                ZLog.e("LocationActivity", "对不起，没有搜索到相关数据！");
            }
        }
    }

    private ClockinInfoModel.OutsideBean outsideBean;

    /**
     * First checks the fix against each address's own radius and stops at the first hit. When in
     * range, it then finds the nearest address, and if that one is within IN_COMPANY_RANGE its
     * name replaces strAddress. Example: with addresses at 80 m and 30 m and radii of 100 m, the
     * first one passes the range check, index 1 is nearest, and its name is used if 30 m is within
     * IN_COMPANY_RANGE.
     */
    private void showClockInButton(LatLng myLatlng) {
        if (myLatlng == null) {
            return;
        }
        // With a null or empty address list nothing on the button changes, but isInited is still
        // set below.
        if (myLatlng != null
                && clockAddressData != null
                && clockAddressData.size() > 0) {
            boolean isInRange = false;
            for (int i = 0; i < clockAddressData.size(); i++) {
                isInRange = ClockInHelper.inRange(myLatlng,
                        new LatLng(clockAddressData.get(i).getLatitude(),
                                clockAddressData.get(i).getLongitude()),
                        clockAddressData.get(i).getClockin_range());
                if (isInRange) {
                    break;
                }
            }
            rl_off_work_btn.setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.ll_show_address).setVisibility(View.VISIBLE);
            if (isInRange) {
                iv_clock_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_clock_circle));
                iv_clock_in.setEnabled(true);
                clockin_type = 1;

                float shortDistance = ClockInHelper.calculateLineDistance(myLatlng,
                        new LatLng(clockAddressData.get(0).getLatitude(),
                                clockAddressData.get(0).getLongitude()));
                int latIndex = 0;
                for (int j = 0; j < clockAddressData.size(); j++) {
                    float distance = ClockInHelper.calculateLineDistance(myLatlng,
                            new LatLng(clockAddressData.get(j).getLatitude(),
                                    clockAddressData.get(j).getLongitude()));
                    if (shortDistance > distance) {
                        shortDistance = distance;
                        latIndex = j;
                    }
                }
                isInRange = ClockInHelper.inRange(myLatlng,
                        new LatLng(clockAddressData.get(latIndex).getLatitude(),
                                clockAddressData.get(latIndex).getLongitude()),
                        ClockInHelper.IN_COMPANY_RANGE);
                if (isInRange) {
                    strAddress = clockAddressData.get(latIndex).getAddress_name();
                }

                if (clockin_flag == 1) {
                    tv_clock_text.setText("上班打卡");
                } else if (clockin_flag == 2) {
                    tv_clock_text.setText("下班打卡");
                }
                // Update mode takes precedence over the start or off-work label chosen just above.
                if (clockin_oper == 2) {
                    tv_clock_text.setText("更新打卡");
                }
                ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText("已进入考勤范围:" + strAddress);
            } else {
                iv_clock_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_clock_outside_circle));
                iv_clock_in.setEnabled(true);
                String tips = "";
                if (!TextUtils.isEmpty(groupId)) {
                    tips = "不在考勤范围内:";
                }
                tv_clock_text.setText(R.string.outside_clock);
                ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText(tips + strAddress);
                // Outside the range the button stays enabled as an outside clock, unless the
                // server's outside rule has allow == 0, which disables it and shows the refusal
                // tip.
                clockin_type = 2;
                if (outsideBean != null && outsideBean.getAllow() == 0) {
                    iv_clock_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_clock_no_allow));
                    iv_clock_in.setEnabled(false);
                    ((TextView) mBaseView.findViewById(R.id.tv_show_address)).setText(getString(R.string.oustside_tips));
                    tv_clock_text.setText("无法打卡");
                }
            }
        }
        isInited = true;
    }

    /**
     * Required by LocationSource; activate and deactivate only store or clear the listener.
     */
    @Override

    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Tells onResume whether to rebuild the location client; the first resume relies on initData
     * instead.
     */
    private boolean isVisiable = false;
    private BroadcastReceiver refreshReceiver;

    /**
     * Any local broadcast with this action and the string extra "data" equal to "refresh" reloads
     * the clock-in info; the receiver is unregistered in onDestroy.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.CART_BROADCAST");

        mBroadcastManager.registerReceiver(refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String refreshFlag = intent.getStringExtra("data");
                if (TextUtils.equals(refreshFlag, "refresh")) {
                    getClockinInfo();
                }
            }
        }, mIntentFilter);
    }

    /**
     * Start time of the current visit, used for the duration logged when the screen pauses or is
     * hidden.
     */
    long onEnterTime;

    @Override
    public void onResume() {
        // isVisiable is true once a pause of the shown fragment released the location client, or
        // after this fragment launched another screen or was unhidden. The first resume relies on
        // initData to start location.
        if (isVisiable) {
            initLocation();
        }
        onEnterTime = System.currentTimeMillis();
        TracePointManager.getInstance().tracePoint(2, 0, 0L, "APP07", "APP07_001");
        super.onResume();
    }

    @Override
    public void onPause() {
        long loadTime = System.currentTimeMillis() - onEnterTime;
        TracePointManager.getInstance().tracePoint(2, 1, loadTime, "APP07", "APP07_001",
                "{\"clockin_city\":\"" + strCity + "\"}");
        // Stops location while the screen is not shown, for onResume to start again unless the tab
        // is hidden; the time thread runs until onDestroy.
        release();
        // When the fragment is hidden, onResume must not restart location; onHiddenChanged(false)
        // restarts it instead.
        isVisiable = !isHidden();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshReceiver);
        if (timeThread != null) {
            // Ends the clock thread's loop; the broadcast receiver is unregistered just before.
            timeThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Unhiding reloads the info and rebuilds location, since hiding released it. Each state change
     * also starts or ends the visit trace.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            isVisiable = true;
            getClockinInfo();
            initLocation();
            onEnterTime = System.currentTimeMillis();
            TracePointManager.getInstance().tracePoint(2, 0, 0L, "APP07", "APP07_001");
        } else {
            isVisiable = false;
            release();
            long loadTime = System.currentTimeMillis() - onEnterTime;
            TracePointManager.getInstance().tracePoint(2, 1, loadTime, "APP07", "APP07_001");
        }
        super.onHiddenChanged(hidden);
    }


    /**
     * Message 1 writes the current HH:mm:ss into the clock label. Returning false lets
     * Handler.handleMessage run as well, which does nothing by default.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                CharSequence time = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                tv_time_offwork.setText(String.format("%s", time));
            }
            return false;
        }
    });

    long clickTime;

    /**
     * Stops updates and destroys the client; initLocation must build a new one before location
     * resumes.
     */
    public void release() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Relocation opens LocationActivity. The clock button checks, in order: initialised, fix and
     * address present, location on, in a group, date present. Outside clocks are sent to
     * LocationActivity. An off-work clock on a work day before the end time asks for confirmation
     * first. Every other clock calls clockIn directly.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_re_location) {
            if (ButtonUtils.isFastDoubleClick(v.getId())) return;
            jumpLocationActivity();
            isVisiable = true;
        } else if (id == R.id.iv_clock_in) {
            if (ButtonUtils.isFastDoubleClick()) return;
            clickTime = System.currentTimeMillis();
            TracePointManager.getInstance().tracePoint(1, "APP07", "APP07_001", "APP07_001_001",
                    "{\"clockin_city\":\"" + strCity + "\"}");
            if (!isInited) {
                ToastUtils.showToast(getActivity(), getString(R.string.clock_init), 0);
                return;
            } else if (locLatLng == null || TextUtils.isEmpty(strAddress)) {
                ToastUtils.showToast(getActivity(), getString(R.string.failed_and_retry), 0);
                return;
            }
            if (!isOpenLocation) {
                ToastUtils.showToast(getActivity(), getString(R.string.open_location_permission), 0);
                return;
            }
            if (TextUtils.isEmpty(groupId)) {
                ToastUtils.showToast(getActivity(), getString(R.string.not_join_attendance), 0);
                return;
            }
            if (TextUtils.isEmpty(attendanceDate)) {
                ToastUtils.showToast(getActivity(), "服务异常，打卡日期不能为空", 0);
                return;
            }
            if (clockin_type == 2) {
                // Outside clocking that the server forbids does nothing here; showClockInButton
                // has already disabled the button and shown the tip.
                if (outsideBean != null && outsideBean.getAllow() == 0) {
                    return;
                }
                jumpLocationActivity();
            } else {
                if (clockin_flag == 2) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // Only a work day with both times set prompts, and only before the end
                        // time. If the end time fails to parse, neither the dialog nor clockIn
                        // runs.
                        if (clockin_flag == 2 && isWorkDay == 1 && !isNotWork && System.currentTimeMillis() < formatter.parse(clockEndTime).getTime()) {
                            // The dialog style is a static setting, so it is set just before
                            // showing.
                            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                            MessageDialog.show((AppCompatActivity) getActivity(),
                                    "提示",
                                    "是否早退打卡",
                                    "是", "否", null
                            ).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    clockIn();
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            }).setButtonOrientation(LinearLayout.VERTICAL);
                        } else {
                            clockIn();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    clockIn();
                }
            }
        } else if (id == R.id.ll_location_auth) {
            openLocation(getActivity());
        }
    }

    private void jumpLocationActivity(){
        // LocationActivity opens only after location permission is granted, with the current
        // address and fix (possibly null); if permission is refused or no longer asked for,
        // nothing happens.
        RxPermissionsUtils.locationPermissionApply((AppCompatActivity)getActivity(), new RxPermissionsUtils.RxPermissionListener() {
            @Override
            public void accept() {
                Bundle bundle = new Bundle();
                bundle.putString("address", strAddress);
                bundle.putParcelable("latLng", locLatLng);
                jumpToActivity(LocationActivity.class, bundle);
            }

            @Override
            public void noAsk() {

            }

            @Override
            public void refuse() {

            }
        });
    }


    /**
     * 打开手机GPS设置界面
     *
     * @param context
     */

    public void openLocation(Context context) {
        // The context passed in must be able to start an activity; onClick passes the host
        // activity.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    protected void onNextNew(BaseEvent eventType) {
        super.onNextNew(eventType);
        // A successful fast clock reloads the info 500 ms later through mHandler, so the reload
        // runs on that handler's looper.
        if (eventType instanceof FastClockEvent && ((FastClockEvent) eventType).isSuccess()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getClockinInfo();
                }
            }, 500);
        }
    }
}
