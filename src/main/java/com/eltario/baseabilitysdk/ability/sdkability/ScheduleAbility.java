/*
 * Exposes the SDK's schedule capability. Every public method except getCapListModel builds a new
 * ScheduleServiceImpl and forwards its arguments to the method of the same role, unchanged and in
 * the same order. All methods are void, so any result reaches the caller only through the callback
 * passed in. Because a fresh service object is made per call, this class carries no state between
 * calls apart from the three strings that getCapListModel reports. Several calls come as overloads
 * that differ only in whether a Context, company code or loading flag is supplied.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.ScheduleServiceImpl;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetDataDictionaryCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetJoinPersonInfoCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareFromCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareToCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.RepeatDefaultCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.RepeatDescCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.IMScheduleModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 日程Ability
 */

public class ScheduleAbility implements CapListAbility {

    /**
     * The name, version and code strings are never changed in this class and are copied into the
     * model built by getCapListModel.
     */
    private String name = "日程";

    private String ver = "1000";

    private String code = "schedule";

    /**
     * Despite its name, this method forwards to getDataDictionary. starTime is passed through as
     * given, and canCancel sits in the same slot as in most methods here.
     */
    public void getSchedueRemindTimeAndType(Context context, String companyCode, String token ,final boolean canCancel ,String starTime, GetDataDictionaryCallBack callBack){
        new ScheduleServiceImpl().getDataDictionary(context, companyCode, token ,canCancel, starTime, callBack);
    }

    /**
     * scheduleId is taken even for creation and passed through untouched. remindTime is the only
     * int among the schedule fields. The two JSONArray arguments are handed over as the same
     * objects, not as copies, so the caller should not change them while the request is in use.
     */
    public void createSchedule(Context context, String companyCode, String token , final boolean canCancel , String scheduleId, String scheduleName, String scheduleContent, String startTime, String endTime, String scheduleAdress, String scheduleRemark, String repeatId, JSONArray joinPerson, String privacyId, String isHoliday, String scheduleColor, String remindTypeId, JSONArray schedule_anx_file_ids, int remindTime, String timeZone, CreateScheduleCallBack callBack){
        new ScheduleServiceImpl().createSchedule(context, companyCode, token , canCancel, scheduleId, scheduleName, scheduleContent, startTime, endTime, scheduleAdress, scheduleRemark, repeatId, joinPerson, privacyId, isHoliday, scheduleColor, remindTypeId, schedule_anx_file_ids, remindTime, timeZone, callBack);
    }

    /**
     * In this Context-based query the boolean is a loading flag rather than canCancel, and
     * loginName comes before the time range and schType. The map-based overload further down needs
     * no Context.
     */
    public void querySchedule(Context context, String companyCode, String token, boolean showLoading, String loginName, String startTime, String endTime, String schType, QueryScheduleCallBack callBack){
        new ScheduleServiceImpl().querySchedule(context, companyCode, token, showLoading, loginName, startTime, endTime, schType, callBack);
    }

    /**
     * scheduleId comes before loginName here and in getJoinPersonInfo, but updateJoinStatus takes
     * them in the opposite order, so callers moving between these calls must reorder the two
     * strings.
     */
    public void showScheduleDetail(Context context, String companyCode, String token , final boolean canCancel , String scheduleId , String loginName , ScheduleDetailCallBack callBack){
        new ScheduleServiceImpl().showScheduleDetail(context, companyCode, token , canCancel, scheduleId , loginName , callBack);
    }

    public void getJoinPersonInfo(Context context, String companyCode, String token , final boolean canCancel , String scheduleId , String loginName , GetJoinPersonInfoCallBack callBack){
        new ScheduleServiceImpl().getJoinPersonInfo(context, companyCode, token , canCancel, scheduleId , loginName , callBack);
    }

    /**
     * propertys and startTime are forwarded as plain strings; this method neither checks nor
     * converts them.
     */
    public void deleteSchedule(Context context, String companyCode, String token , final boolean canCancel , String scheduleId, String loginName, String propertys, String startTime, BaseCallBack callBack){
        new ScheduleServiceImpl().deleteSchedule(context, companyCode, token , canCancel, scheduleId, loginName, propertys, startTime, callBack);
    }

    /**
     * Takes the same field list as createSchedule, in the same order, then editStartTime,
     * editEndTime, edittype and sch_time_repeat just before the callback. It also shares
     * CreateScheduleCallBack. When either signature changes, keep both argument lists lined up
     * with the service.
     */
    public void updateSchedule(Context context, String companyCode, String token , final boolean canCancel ,
                               String scheduleId ,
                               String scheduleName ,
                               String scheduleContent ,
                               String startTime ,
                               String endTime ,
                               String scheduleAdress ,
                               String scheduleRemark ,
                               String repeatId ,
                               JSONArray joinPerson,
                               String privacyId ,
                               String isHoliday,
                               String scheduleColor ,
                               String remindTypeId ,
                               JSONArray schedule_anx_file_ids ,
                               int remindTime,
                               String timeZone ,
                               String editStartTime,
                               String editEndTime ,
                               int edittype ,
                               String sch_time_repeat,
                               CreateScheduleCallBack callBack){
        new ScheduleServiceImpl().updateSchedule(context, companyCode, token, canCancel, scheduleId, scheduleName, scheduleContent, startTime, endTime, scheduleAdress, scheduleRemark, repeatId, joinPerson, privacyId, isHoliday, scheduleColor, remindTypeId, schedule_anx_file_ids, remindTime, timeZone, editStartTime, editEndTime, edittype, sch_time_repeat, callBack);
    }

    /**
     * The order here is loginName then scheduleId, the reverse of showScheduleDetail. startTime is
     * forwarded together with the new joinState.
     */
    public void updateJoinStatus(Context context, String companyCode, String token , final boolean canCancel, String loginName, String scheduleId, String joinState, String startTime, BaseCallBack callBack){
        new ScheduleServiceImpl().updateJoinStatus(context, companyCode, token , canCancel, loginName, scheduleId, joinState, startTime, callBack);
    }

    /**
     * Builds a new CapListModel from the three fields on every call, so each caller gets its own
     * instance.
     */
    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }

    /**
     * Map overload: the caller fills dto with the keys the service reads. Unlike the overload
     * above, no Context or loading flag is passed.
     */
    public void querySchedule(HashMap<String, String> dto, QueryScheduleCallBack callBack) {
        new ScheduleServiceImpl().querySchedule(dto, callBack);
    }

    /**
     * Takes a parameter Map and a BaseIntnetCallBack typed to IMScheduleModel. reportGroupID below
     * uses the same shape with a Void callback, which carries no payload.
     */
    public void getScheduleInfo(Context context, Map<String, String> params, boolean showLoading, BaseIntnetCallBack<IMScheduleModel> callBack){
        new ScheduleServiceImpl().getScheduleInfo(context, params, showLoading, callBack);
    }

    public void reportGroupID(Context context, Map<String, String> params, boolean showLoading, BaseIntnetCallBack<Void> callBack){
        new ScheduleServiceImpl().reportGroupID(context, params, showLoading, callBack);
    }

    // 修改可见性
    public void updateShareRole(Context context, boolean canCancel, String companyCode, String token, BaseCallBack callback) {
        // Unlike most methods in this class, canCancel comes before companyCode and token here,
        // and the forwarded call keeps that order.
        new ScheduleServiceImpl().updateShareRole(context, canCancel, companyCode, token, callback);
    }

    /**
     * 查询分享日程
     */
    public void queryShareSchedule(Context context, boolean canCancel, String token, String loginName, String startTime, String endTime, boolean onlyForMobile, String schType, QueryShareScheduleCallBack callback) {
        // This overload sends no companyCode. The overload at the end of the class puts
        // companyCode between canCancel and token and is otherwise the same.
        new ScheduleServiceImpl().queryShareSchedule(context, canCancel, token, loginName, startTime, endTime, onlyForMobile, schType, callback);
    }


    public void deleteSharePerson(Context context, boolean canCancel, String token,
                                  BaseCallBack mBaseCallBack) {
        // Only a token is passed beyond the context and the flag; no schedule or user id is taken
        // here.
        new ScheduleServiceImpl().deleteSharePerson(context, canCancel, token, mBaseCallBack);
    }

    public void createScheduleShareBatch(Context context, boolean canCancel, String schedule_ids,
                                         BaseCallBack mBaseCallBack) {
        // Batch variant: schedule_ids is one String passed through unchanged, and no token is
        // supplied, unlike createScheduleShare.
        new ScheduleServiceImpl().createScheduleShareBatch(context, canCancel, schedule_ids, mBaseCallBack);
    }

    public void createScheduleShare(Context context, boolean canCancel, String token, String schedule_id, String shareUserId, BaseCallBack callback) {
        // token, schedule_id and shareUserId are forwarded in that order.
        new ScheduleServiceImpl().createScheduleShare(context, canCancel, token, schedule_id, shareUserId, callback);
    }

    public void querySharePerson(Context context, boolean canCancel, QueryShareToCallback mQueryShareToCallback) {
        // This call and queryOriginSharePerson take no token or user arguments. They differ only
        // in their callback types, QueryShareToCallback versus QueryShareFromCallback.
        new ScheduleServiceImpl().querySharePerson(context, canCancel, mQueryShareToCallback);
    }

    public void queryOriginSharePerson(Context context, boolean canCancel, QueryShareFromCallback mQueryShareFromCallback) {
        new ScheduleServiceImpl().queryOriginSharePerson(context, canCancel, mQueryShareFromCallback);
    }

    public void addJoinPerson(Context context, boolean canCancel, String token, String loginName, String scheduleId, String isAdd, BaseCallBack callback) {
        // isAdd is a String, not a boolean, and is forwarded as given.
        new ScheduleServiceImpl().addJoinPerson(context, canCancel, token, loginName, scheduleId, isAdd, callback);
    }

    public void getRepeatRulesByDate(Context context, boolean canCancel, String date, RepeatDefaultCallback mRepeatDefaultCallback) {
        // The date goes through as a string; this method does no parsing or validation.
        new ScheduleServiceImpl().getRepeatRulesByDate(context, canCancel, date, mRepeatDefaultCallback);
    }

    public void getRepeatRuleDesc(Context context, boolean canCancel, String token, int sch_time_repeat, int sch_repeat_interval,
                                  String startDate, String endDate, String sch_repeat_weeknums, int edittype, String sch_repeat_rule_days, String modelId, RepeatDescCallback callback) {
        // sch_time_repeat, sch_repeat_interval and edittype are ints here, while updateSchedule
        // takes sch_time_repeat as a String, so the value must be converted when moving between
        // the two calls.
        new ScheduleServiceImpl().getRepeatRuleDesc(context, canCancel, token, sch_time_repeat, sch_repeat_interval, startDate, endDate, sch_repeat_weeknums, edittype, sch_repeat_rule_days, modelId, callback);
    }


    public void queryShareSchedule(Context context, boolean canCancel, String companyCode, String token, String loginName, String startTime, String endTime, boolean onlyForMobile, String schType, QueryShareScheduleCallBack callback) {
        // Java picks between the two queryShareSchedule overloads by argument count: this one
        // takes ten arguments including companyCode, the earlier one nine.
        new ScheduleServiceImpl().queryShareSchedule(context, canCancel, companyCode, token, loginName, startTime, endTime, onlyForMobile, schType, callback);
    }
}
