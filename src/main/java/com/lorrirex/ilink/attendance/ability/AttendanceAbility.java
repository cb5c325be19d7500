/*
 * Gives other modules an ability object for attendance requests. Each public method forwards its
 * context, request map, hasShow flag and callback unchanged to the matching static
 * AttendanceService method, which hands them to the AttendanceImpl singleton where the network
 * call runs. No state is kept here, so instances are interchangeable.
 */
package com.lorrirex.ilink.attendance.ability;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.CapListAbility;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.abilitypresenterservice.AttendanceService;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockinRecordCallBack;
import com.lorrirex.ilink.attendance.callback.GetDetailCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalDayCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalSummaryCallBack;

import java.util.HashMap;

public class AttendanceAbility implements CapListAbility {
    @Override
    public CapListModel getCapListModel() {
        // Supplies no capability list, so callers of getCapListModel always get null.
        return null;
    }


    //获取考勤数据
    public void getClockinInfo(Context context, HashMap<String, String> map, boolean hasShow, GetClockInInfoCallBack callBack) {
        // The map is passed on as the same instance and becomes the request body, so the caller
        // must put every routing and payload entry in before this call.
        AttendanceService.getClockinInfo(context, map, hasShow, callBack);
    }

    //提交考勤数据
    public void clockIn(Context context, HashMap<String, String> map, boolean hasShow, BaseCallBack callBack) {
        // Takes a plain BaseCallBack because the clock-in response carries no data; success
        // arrives as the string "success".
        AttendanceService.clockIn(context, map, hasShow, callBack);
    }

    //个人考勤统计
    public void personalSummary(Context context, HashMap<String, String> map, boolean hasShow, GetPersonalSummaryCallBack callBack) {
        AttendanceService.personalSummary(context, map, hasShow, callBack);
    }


    //个人考勤统计-打卡明细
    public void personalDay(Context context, HashMap<String, String> map, boolean hasShow, GetPersonalDayCallBack callBack) {
        AttendanceService.personalDay(context, map, hasShow, callBack);
    }

    //获取打卡记录
    public void getstatis(Context context, HashMap<String, String> map, boolean hasShow, GetClockinRecordCallBack callBack) {
        AttendanceService.getstatis(context, map, hasShow, callBack);
    }

    //获取打卡记录 项目明细
    public void renderstatisdetail(Context context, HashMap<String, String> map, boolean hasShow, GetDetailCallBack callBack) {
        AttendanceService.renderstatisdetail(context, map, hasShow, callBack);
    }

}
