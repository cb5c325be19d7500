/*
 * Field clock-in screen. onCreate reads the clock-in type, flag, operation, location and address
 * from the launching intent. Tapping the clock button submits them together with the typed remark
 * and the current user's identity. The request body is a map of strings holding routing keys plus
 * two Gson-built JSON strings, sent through the AttendanceAbility looked up from AbilityGateWay,
 * and the outcome is shown only as a toast.
 */
package com.lorrirex.ilink.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;

import java.util.HashMap;

/**
 * @desc: 外勤打卡页面<br/>
 */

public class OutSideClockInActivity extends DPBaseActivity {

    private TextView tv_loc_address;
    private TextView tv_clock;
    private TextView tv_trimming;
    private EditText et_remark;
    private ImageView iv_picture;
    /**
     * Stays null unless the intent carries "locLatLng"; clockIn reads its longitude and latitude
     * directly, so the extra is required.
     */
    private LatLng locLatLng = null;
    /**
     * Replaced in onCreate by the "address" extra, which is null when that extra is absent;
     * clockIn calls toString on it, so this extra is required too.
     */
    String strAddress = "";
    private int clockin_type = 2;
    private int clockin_flag = 1;
    private int clockin_oper = 1;
    private String remarks = "";//考勤备注
    private String frequency_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The defaults 2, 1 and 1 here equal the field initialisers, so a missing extra leaves
        // each value as declared.
        clockin_type = intent.getIntExtra("clockin_type", 2);
        clockin_flag = intent.getIntExtra("clockin_flag", 1);
        clockin_oper = intent.getIntExtra("clockin_oper", 1);
        locLatLng = intent.getParcelableExtra("locLatLng");
        strAddress = intent.getStringExtra("address");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outside_clock;
    }

    @Override
    protected void initView() {
        setTitleBarText("外勤打卡");
        tv_loc_address = (TextView) findViewById(R.id.tv_loc_address);
        tv_clock = (TextView) findViewById(R.id.tv_clock);
        tv_trimming = (TextView) findViewById(R.id.tv_trimming);
        et_remark = (EditText) findViewById(R.id.et_remark);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    protected void initListener() {
        tv_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // read the remark the user has typed by now; a field clock-in needs one
                remarks = et_remark.getText().toString();
                // With no remark the click stops after the toast and no request is sent.
                if (StringUtils.isEmpty(remarks)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.fill_in_reason), Toast.LENGTH_SHORT);
                    return;
                }
                clockIn(clockin_oper, clockin_type, clockin_flag, frequency_id, remarks);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Clock in
     */
    private void clockIn(int clockin_oper, int clockin_type, int clockin_flag, String frequency_id, String remarks) {
        // Builds the body in three maps. temp holds typed values, so numbers stay numbers in its
        // JSON (clockin_type 2 becomes "clockin_type":2), and NetAbilityService fills extra. param
        // is the body, and all its values must be strings to fit the Map<String, String> that
        // INetClockIn takes, which is why temp and extra go in as Gson strings.
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, Object> temp = new HashMap<>();

        // Every INetClockIn method posts to the same "invoke" path, so these entries in the body
        // are what tell the backend which operation to run.
        param.put("ums_appId", "YOUR_UMS_APP_ID");
        param.put("ums_operUrl", "/ilink-attendance/clockin");
        temp.put("clockin_oper", clockin_oper);
        temp.put("user_id", UserData.getInstance().getUserID(this));
        temp.put("user_code", UserData.getInstance().getUserCode(this));
        temp.put("user_name", UserData.getInstance().getUserName(this));
        temp.put("longitude", locLatLng.longitude);
        temp.put("latitude", locLatLng.latitude);
        temp.put("address", strAddress.toString());
        temp.put("clockin_type", clockin_type);
        temp.put("clockin_flag", clockin_flag);
        temp.put("frequency_id", frequency_id);
        temp.put("remarks", remarks);
        // Runs before extra is serialized below, so whatever it puts into the map ends up in the
        // "extra" string.
        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);

        param.put("json", new Gson().toJson(temp));
        param.put("extra", new Gson().toJson(extra));

        // The cast assumes the gateway registers an AttendanceAbility under ATTENDANCE; any other
        // object would throw ClassCastException here.
        AttendanceAbility attendanceAbility = (AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE);
        attendanceAbility.clockIn(getActivity(), param, true, new BaseCallBack() {
            @Override
            public void doSuccess(String data) {
                // Matches the literal that AttendanceImpl.clockIn passes on success, so any other
                // text shows no toast.
                if (data.equals("success")) {
                    ToastUtils.showToast(getActivity(), getString(R.string.clock_in_success), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void doFailed(String msg) {
                // The failure message is not shown, so every failure gives the same toast.
                ToastUtils.showToast(getActivity(), getString(R.string.clock_in_fail), Toast.LENGTH_SHORT);
            }
        });
    }
}
