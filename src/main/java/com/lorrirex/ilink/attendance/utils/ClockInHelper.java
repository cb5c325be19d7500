/*
 * Static helpers shared by the clock-in screens: a range test and a distance measure on AMap
 * coordinates, and clockIn, which sends one clock-in through AttendanceAbility. clockIn copies the
 * user's id, code and name from UserData. It adds the caller's position, address, date, flags,
 * frequency_id, file id and remarks, wraps them in the gateway envelope, and maps the gateway's
 * string success to a no-argument doSuccess on the caller's ClockInCallBack.
 */
package com.lorrirex.ilink.attendance.utils;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.google.gson.Gson;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.callback.ClockInCallBack;

import java.util.HashMap;

/**
 * 打卡公共方法：考勤范围判断、距离计算和提交打卡（考勤页、地图打卡页和工作台卡片共用）。
 */
public class ClockInHelper {

    /**
     * 距最近考勤地点在此范围（米）内时，打卡地址用考勤地点名称。
     */
    public static final int IN_COMPANY_RANGE = 100;

    /**
     * 是否在考勤地点的打卡范围（米）内，等于范围也算在内。
     */
    public static boolean inRange(LatLng myLatLng, LatLng siteLatLng, int range) {
        // Delegates to LocationUtils.check, passing the site's latitude and longitude as separate
        // values.
        return LocationUtils.check(myLatLng, siteLatLng.latitude, siteLatLng.longitude, range);
    }

    /**
     * 两点间直线距离（米）。
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        return AMapUtils.calculateLineDistance(from, to);
    }

    /**
     * 提交打卡 /ilink-attendance/clockin，参数同外勤打卡页，另带考勤日期和附件 id。
     */
    public static void clockIn(Context context, LatLng latLng, String attendanceDate, String address, int clockin_oper,
                               int clockin_type, int clockin_flag, String frequency_id, String fileId, String remarks,
                               final ClockInCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        // Object values make Gson write the numbers and coordinates as JSON numbers rather than
        // strings.
        HashMap<String, Object> json = new HashMap<>();

        param.put("ums_appId", "YOUR_UMS_APP_ID");
        param.put("ums_operUrl", "/ilink-attendance/clockin");
        json.put("clockin_oper", clockin_oper);
        json.put("user_id", UserData.getInstance().getUserID(context));
        json.put("user_code", UserData.getInstance().getUserCode(context));
        json.put("user_name", UserData.getInstance().getUserName(context));
        // latLng must not be null; both coordinates are read from it here.
        json.put("longitude", latLng.longitude);
        json.put("latitude", latLng.latitude);
        json.put("address", address);
        json.put("attendance_date", attendanceDate);
        json.put("clockin_type", clockin_type);
        json.put("clockin_flag", clockin_flag);
        json.put("frequency_id", frequency_id);
        // The attachment id goes out as clockin_img. With Gson's default settings, null values
        // such as a missing fileId or remarks are left out of the JSON.
        json.put("clockin_img", fileId);
        json.put("remarks", remarks);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        param.put("json", new Gson().toJson(json));
        param.put("extra", new Gson().toJson(extra));

        AttendanceAbility attendanceAbility = (AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE);
        // The reply body is discarded. callBack must be non-null, since both branches call it
        // without a check.
        attendanceAbility.clockIn(context, param, true, new BaseCallBack() {
            @Override
            public void doSuccess(String json) {
                callBack.doSuccess();
            }

            @Override
            public void doFailed(String error) {
                callBack.doFailed(error);
            }
        });
    }
}
