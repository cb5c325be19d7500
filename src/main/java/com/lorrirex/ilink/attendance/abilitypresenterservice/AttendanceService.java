/*
 * Static facade between AttendanceAbility and the network layer that needs no instance. Each
 * method takes the same four arguments and delegates them untouched to the eagerly created
 * AttendanceImpl singleton, adding no checks or state of its own.
 */
package com.lorrirex.ilink.attendance.abilitypresenterservice;

import android.content.Context;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.abilitypresenterserviceimpl.AttendanceImpl;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockinRecordCallBack;
import com.lorrirex.ilink.attendance.callback.GetDetailCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalDayCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalSummaryCallBack;

import java.util.HashMap;

public class AttendanceService {

    /**
     * The parameter list is split across lines but matches the others: context and hasShow go to
     * the response transformer, and params becomes the POST body.
     */
    public static void getClockinInfo(Context context, HashMap<String, String> params, boolean hasShow
            , GetClockInInfoCallBack callBack) {
        AttendanceImpl.getInstance().getClockinInfo(context, params, hasShow, callBack);
    }

    public static void clockIn(Context context, HashMap<String, String> params, boolean hasShow, BaseCallBack callBack) {
        AttendanceImpl.getInstance().clockIn(context, params, hasShow, callBack);
    }

    public static void personalSummary(Context context, HashMap<String, String> params, boolean hasShow, GetPersonalSummaryCallBack callBack) {
        AttendanceImpl.getInstance().personalSummary(context, params, hasShow, callBack);
    }


    public static void personalDay(Context context, HashMap<String, String> params, boolean hasShow, GetPersonalDayCallBack callBack) {
        AttendanceImpl.getInstance().personalDay(context, params, hasShow, callBack);
    }


    /**
     * Unlike its siblings, this path ends in a failure callback that receives the throwable's
     * message rather than a fixed string.
     */
    public static void getstatis(Context context, HashMap<String, String> params, boolean hasShow, GetClockinRecordCallBack callBack) {
        AttendanceImpl.getInstance().getstatis(context, params, hasShow, callBack);
    }


    public static void renderstatisdetail(Context context, HashMap<String, String> params, boolean hasShow, GetDetailCallBack callBack) {
        AttendanceImpl.getInstance().renderstatisdetail(context, params, hasShow, callBack);
    }

}
