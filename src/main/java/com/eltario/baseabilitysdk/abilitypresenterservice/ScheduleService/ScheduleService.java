/*
 * Contract for calendar-schedule operations: dictionary lookup, querying, creating, updating and
 * deleting schedules, sharing them, and managing participants. Every method takes a Context and an
 * isDialogShow flag and returns void. Results come back through callbacks: a dedicated callback
 * type where data is returned, BaseCallBack for status-only changes, and BaseIntnetCallBack<Void>
 * for reportGroupID. Dates and most flags travel as strings, and nothing in the interface
 * constrains their format.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ScheduleService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetDataDictionaryCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetJoinPersonInfoCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareFromCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareToCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

import org.json.JSONArray;

/**
 * Some methods take tenantId and userId explicitly while the sharing methods do not, so callers
 * must check each signature. createSchedule and updateSchedule share their first twenty parameters
 * in the same order. updateSchedule then adds scheduleId, updateType, flag and scheduleShareIdx
 * before the callback. remind and groupMemberList are JSONArray values, while
 * createScheduleShareBatch takes its share list as a String. groupMemCount is passed apart from
 * groupMemberList, and nothing here ties it to that list's length.
 */
public interface ScheduleService {

    //获取数据字典
    void getDataDictionary(Context context, String tenantId, String userId, boolean isDialogShow, String sTypeName,GetDataDictionaryCallBack callback);

    //修改日程共享状态
    void updateShareRole(Context context,boolean isDialogShow, String scheduleId, String idxType, BaseCallBack callback);

    //获取共享来源人
    void queryOriginSharePerson(Context context,boolean isDialogShow,QueryShareFromCallback callback);

    //日程共享
    void createScheduleShare(Context context,boolean isDialogShow,String shareMobile,String scheduleId,String scheduleShareIdx,BaseCallBack callback);

    //日程设置请求
    void createScheduleShareBatch(Context context,boolean isDialogShow,String scheduleShareToDtos,BaseCallBack callback);


    //获取共享人列表
    void querySharePerson(Context context,boolean isDialogShow,QueryShareToCallback callback);

    //查询日程
    void querySchedule(Context context, String tenantId, String userId, boolean isDialogShow, String startDate,
                       String endDate, String scheduleShareIdx, String queryType, QueryScheduleCallBack callback);


    //创建日程
    void createSchedule(Context context, String tenantId, String userId, boolean isDialogShow, String memberMap,
                        String userNme, String title, String description,
                        String start, String end, String allDay, String repeat, JSONArray remind,
                        String repeatEnd, String scheduleColor, String groupId, String groupName,
                        JSONArray groupMemberList, int groupMemCount, String scheduleTypeCode, CreateScheduleCallBack callback);

    //更新日程
    void updateSchedule(Context context, String tenantId, String userId, boolean isDialogShow, String memberMap,
                        String userNme, String title, String description,
                        String start, String end, String allDay, String repeat, JSONArray remind,
                        String repeatEnd, String scheduleColor, String groupId, String groupName,
                        JSONArray groupMemberList, int groupMemCount, String scheduleTypeCode,
                        String scheduleId, String updateType, int flag, String scheduleShareIdx,
                        CreateScheduleCallBack callback);

    //删除日程
    void deleteSchedule(Context context, String myTenantId, String myUserId, boolean isDialogShow, String repeatIdx, String scheduleId, String scheduleShareId, String delectSingleMul, BaseCallBack callback);

    //日程分享人查询
    void queryShareSchedule(Context context, boolean isDialogShow, String scheduleShareIdx, String startDate, String endDate, String shareFrom, boolean isShareToMe, String scheduleTypeCode, QueryShareScheduleCallBack callback);

    //日程分享人删除
    void deleteSharePerson(Context context, boolean isDialogShow, String shareTo, BaseCallBack callback);

    //日程上报多参数
    void reportGroupID(Context context, Map<String, String> map, boolean isDialogShow, BaseIntnetCallBack<Void> callback);

    //日程详情
    void showScheduleDetail(Context context, String tenantId, String userId, boolean isDialogShow, String scheduleId, String scheduleShareId, ScheduleDetailCallBack callback);

    //参与人查看
    void getJoinPersonInfo(Context context, String tenantId, String userId, boolean isDialogShow, String groupId, String scheduleShareIdx, GetJoinPersonInfoCallBack callback);

    //讨论组参与人状态修改
    void updateJoinStatus(Context context, String tenantId, String userId, boolean isDialogShow, String groupId, String scheduleId, String scheduleShareIdx, String updateIdx, BaseCallBack callback);
}
