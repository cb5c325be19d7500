/*
 * Shows the signed-in user's meetings in three lists: past meetings, meetings now running, and
 * booked meetings grouped by day. It also lets the user start, join, inspect or delete them.
 * initData builds the three adapters over list fields that are later changed in place, and
 * initListener uses those adapters, so initData must have run before it. Each onResume reloads all
 * three lists from the server, and each callback refills its list and notifies its adapter.
 * Joining a running meeting goes from the online-row click through checkIInMeetingState, an
 * optional device switch and joinMeeting to the audio or video call screen. All of these steps
 * share launchMeetingParams.
 */
package com.eltario.base.ilink.activity.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appointment.activity.MeetingAppointmentActivity;
import com.eltario.base.ilink.activity.home.activity.HomeSearchActivity;
import com.eltario.base.ilink.activity.im.activity.JoinMeetingCommandEntanceActivity;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;
import com.eltario.base.ilink.activity.message.adapter.AppointmentAdapter;
import com.eltario.base.ilink.activity.message.adapter.HistoryMeetingAdapter;
import com.eltario.base.ilink.activity.message.adapter.OnlineMeetingRecordAdapter;
import com.eltario.base.ilink.activity.message.views.DeleteMeetingHisPopupWindow;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.LaunchMeetingParams;
import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingManageActivity extends DPBaseActivity implements View.OnClickListener {
    /**
     * Backs historyMeetingAdapter as the same list instance, so it is refilled with clear/addAll
     * and never reassigned. Row click and long-click handlers look up rows in it by adapter
     * position.
     */
    private List<QueryMeetingEntity> mData = new ArrayList<>();
    private HistoryMeetingAdapter historyMeetingAdapter;
    private ImageView iv1, iv2, iv3;
    private RecyclerView rv_all_meeting_record;
    private RecyclerView rv_online_meeting_record;
    private RecyclerView rv_appointment_meeting;
    private OnlineMeetingRecordAdapter onlineMeetingRecordAdapter;
    private AppointmentAdapter appointmentAdapter;

    /**
     * Backs onlineMeetingRecordAdapter. getOnlineMeeting clears and refills it in place.
     */
    private List<QueryMeetingEntity> queryMeetingEntities = new ArrayList<>();
    /**
     * Full server result of booked meetings, one DayScheduleModel per day. Child clicks always
     * look up items here, even when the collapsed list is on screen.
     */
    private List<DayScheduleModel> appointmentMeetingList = new ArrayList<>();
    /**
     * Collapsed view of appointmentMeetingList with at most two items in total, built by
     * getAppointmentMeeting. Each day in it holds a leading part of the matching day in the full
     * list.
     */
    private List<DayScheduleModel> appointmentHideList = new ArrayList<>();
    /**
     * Shared across clicks: filled when an online meeting row is tapped, then read by the
     * device-switch request and by joinMeeting. From-name and avatar are overwritten only when
     * user info is found, so earlier values can remain.
     */
    private LaunchMeetingParams launchMeetingParams = new LaunchMeetingParams();

    private LinearLayout ll_meeting_more;
    /**
     * False while the collapsed appointment list is shown. The more button flips it after swapping
     * data, and getAppointmentMeeting resets it to false whenever it shows the button.
     */
    private boolean isExpend = false;

    private CustomSreachViewNoImg search_view;
    private View view_division_onlinemeeting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meetingmanage;
    }

    @Override
    protected void initView() {
        // Records the open-meeting-management behaviour event once the collector has been given
        // this activity.
        BehaviorRequestCenter.getInstance(getActivity());
        BehaviorRequestCenter.collectAcion("event_video_open_meetmanage");
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        rv_all_meeting_record = (RecyclerView) findViewById(R.id.rv_all_meeting_record);
        rv_online_meeting_record = (RecyclerView) findViewById(R.id.rv_online_meeting_record);
        rv_appointment_meeting = (RecyclerView) findViewById(R.id.rv_appointment_meeting);
        ll_meeting_more = (LinearLayout) findViewById(R.id.ll_meeting_more);
        search_view = (CustomSreachViewNoImg) findViewById(R.id.search_view);
        view_division_onlinemeeting = findViewById(R.id.view_division_onlinemeeting);
        // The online-meeting divider stays hidden until getOnlineMeeting gets at least one running
        // meeting.
        view_division_onlinemeeting.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.meeting));
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);

        search_view.notFindFocus();
        // Submitting a search does not filter the lists here; it opens the separate search screen.
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                jumpToActivity(HomeSearchActivity.class);
            }
        });
        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                // Clearing the field reloads history with an empty keyword, which asks the server
                // for the unfiltered list.
                search_view.clear();
                historyMeetingData("");
            }
        });

        // Tapping a past meeting offers to start a new meeting with that meeting's participants,
        // which is why the flag is false and the entity is passed.
        historyMeetingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showMeetingMenu(false, mData.get(position));
            }
        });
        // The detail screen receives the entity under the key "QueryMeetingEntity".
        historyMeetingAdapter.setDetailCall(new HistoryMeetingAdapter.DetailCall() {
            @Override
            public void goDetailInfos(QueryMeetingEntity queryMeetingEntity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("QueryMeetingEntity", queryMeetingEntity);
                jumpToActivity(CallDetailActivity.class, bundle);
            }
        });

        // Returning true consumes the long press so the normal item click does not also fire. The
        // row is removed from mData only after the server confirms the delete.
        historyMeetingAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, QueryMeetingEntity> params = new HashMap<>();
                params.put("delete", mData.get(position));
                DeleteMeetingHisPopupWindow deleteMeetingHisPopupWindow = new DeleteMeetingHisPopupWindow(MeetingManageActivity.this,
                        params);
                deleteMeetingHisPopupWindow.showPopupWindow();
                deleteMeetingHisPopupWindow.setMenuClickListener(new DeleteMeetingHisPopupWindow.IMenuClickListener() {
                    @Override
                    public void onItemClickLister(String tagName, QueryMeetingEntity queryMeetingEntity) {
                        deleteMeetingHisPopupWindow.dismiss();
                        deleteMeetingHis(queryMeetingEntity);
                    }
                });
                return true;
            }
        });


        onlineMeetingRecordAdapter.setEnterOnlineMeetingLisenter(new OnlineMeetingRecordAdapter.EnterOnlineMeetingLisenter() {
            @Override
            public void doAction(QueryMeetingEntity entity) {
                // The IM room id is captured here because the callback below declares its own
                // variable named entity, which hides this one.
                String roomId = entity.getIm_meeting_id();
                MeetingContact.getInstance().setMeetingID(entity.getMeeting_id());
                launchMeetingParams.setRoomId(entity.getIm_meeting_id());
                // A meeting_type of 1 selects a video call; every other value falls back to audio.
                if (entity.getMeeting_type() == 1) {
                    launchMeetingParams.setAvChatType(AVChatType.VIDEO);
                } else {
                    launchMeetingParams.setAvChatType(AVChatType.AUDIO);
                }
                launchMeetingParams.setMeetingName(entity.getMeeting_name());
                launchMeetingParams.setFromAccount(entity.getInitiator_accid());
                launchMeetingParams.setMeetingId(entity.getMeeting_id());
                // Looks up the initiator's profile through the NIM user service. The name and
                // avatar are set only when a profile comes back.
                UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(entity.getInitiator_accid());
                if (userInfo != null) {
                    launchMeetingParams.setFromName(userInfo.getName());
                    launchMeetingParams.setFromAvator(userInfo.getAvatar());
                }
                // Asks the server for this user's state in the meeting before joining, so that a
                // meeting that has ended or a session on another device is handled first.
                AVChatMeetingRequestManager.checkIInMeetingState(getActivity(), entity.getMeeting_id(), true,
                        new BaseIntnetCallBack<IInMeetingStateEntity>() {
                            @Override
                            public void doSuccessData(List<IInMeetingStateEntity> list) {
                                // Only the first state entry is used. An empty list, a null list
                                // or a failed request leaves the screen unchanged.
                                if (list != null && list.size() > 0) {
                                    IInMeetingStateEntity entity = list.get(0);
                                    // is_online equal to 1 means the meeting is still running. Any
                                    // other value refreshes the online list and shows the
                                    // meeting-ended notice.
                                    if (1 == entity.getIs_online()) {
                                        // If the user is not already in the meeting room, or is in
                                        // it on this same device, the join goes ahead directly.
                                        if (1 != entity.getIs_in_meeting_root()) {
                                            //可以正常进入会议
                                            joinMeeting(roomId, launchMeetingParams.getAvChatType());
                                        } else {
                                            if (1 == entity.getIs_same_device()) {
                                                //可以正常进入会议
                                                joinMeeting(roomId, launchMeetingParams.getAvChatType());
                                            } else {
                                                // The user is in the room on another device.
                                                // Confirming asks the server to move the session to
                                                // this device and joins only if that request
                                                // succeeds; cancelling does nothing.
                                                DialogComponent.setDialogCustomDouble(getActivity(),
                                                        getString(R.string.notice_multideviceused),
                                                        getString(R.string.cancel),
                                                        getString(R.string.ok),
                                                        new DialogComponent.CallBackDoubleButton() {
                                                            @Override
                                                            public void doConfirm() {
                                                                Map<String, String> params = new HashMap<>();
                                                                params.put("user_code", UserData.getInstance().getUserCode(MeetingManageActivity.this.getActivity()));
                                                                params.put("meeting_id", launchMeetingParams.getMeetingId());
                                                                AVChatMeetingRequestManager.switchingDeviceJoinMeeting(getActivity(), params, new BaseIntnetCallBack<Void>() {
                                                                    @Override
                                                                    public void doSuccessData(List<Void> list) {
                                                                        joinMeeting(roomId, launchMeetingParams.getAvChatType());
                                                                    }

                                                                    @Override
                                                                    public void doFailed(String errorCode) {
                                                                        ToastComponent.info(getActivity(), getString(R.string.operation_failure));
                                                                    }

                                                                    @Override
                                                                    public void doSuccess(String code) {

                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void doCancel() {

                                                            }
                                                        });
                                            }
                                        }

                                    } else {
                                        //会议已结束
                                        getOnlineMeeting();
                                        DialogComponent.setDialogCustomSingle(getActivity(),
                                                getString(R.string.notice_meetingended),
                                                getString(R.string.iknow),
                                                null);
                                    }
                                }
                            }

                            @Override
                            public void doFailed(String errorCode) {

                            }

                            @Override
                            public void doSuccess(String code) {

                            }
                        });
            }
        });

        // groupPosition and childPosition index the full list even while the collapsed list is
        // displayed. This works because the collapsed days keep the same order and each holds a
        // leading part of the matching day's items.
        appointmentAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                Intent intent = new Intent(MeetingManageActivity.this, ScheduleDetailActivity.class);
                DayScheduleModel scheduleItemModel = appointmentMeetingList.get(groupPosition);
                ScheduleBean sechduleTypeModel = scheduleItemModel.getList().get(childPosition);
                // The schedule detail screen is opened with only the item's p_id.
                intent.putExtra("p_id", sechduleTypeModel.getP_id());
                startActivity(intent);
            }
        });

        ll_meeting_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding switches the adapter to the full list and shows the shrink label;
                // collapsing switches back to appointmentHideList with the more label.
                if (!isExpend) {
                    ((TextView) findViewById(R.id.tv_meeting_more)).setText(R.string.shrink);
                    ((ImageView) findViewById(R.id.iv_arrow)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_putitaway));
                    appointmentAdapter.setData(appointmentMeetingList);
                } else {
                    ((TextView) findViewById(R.id.tv_meeting_more)).setText(getResources().getString(R.string.more_meeting));
                    ((ImageView) findViewById(R.id.iv_arrow)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_spreadout));
                    appointmentAdapter.setData(appointmentHideList);
                }

                // The grouped adapter is refreshed after the data swap. The flag flips last, so
                // the branch above reads the state from before the click.
                appointmentAdapter.notifyDataChanged();
                isExpend = !isExpend;
            }
        });
    }

    @Override
    protected void initData() {
        // Each adapter is handed the field list itself, so later in-place changes become visible
        // after a notify call.
        historyMeetingAdapter = new HistoryMeetingAdapter(this, R.layout.item_recyclerview_historymeetinginfo, mData);
        rv_all_meeting_record.setLayoutManager(new LinearLayoutManager(this));
        // dip2px turns the dp spacing values into pixels for the current screen density before
        // they reach the divider decoration.
        rv_all_meeting_record.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 55f), 0));
        rv_all_meeting_record.setAdapter(historyMeetingAdapter);

        onlineMeetingRecordAdapter = new OnlineMeetingRecordAdapter(this, R.layout.item_recyclerview_onlinemeeting, queryMeetingEntities);
        rv_online_meeting_record.setLayoutManager(new LinearLayoutManager(this));
        rv_online_meeting_record.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 15f), SimpleUtils.dip2px(this, 15f)));
        rv_online_meeting_record.setAdapter(onlineMeetingRecordAdapter);


        // The appointment adapter starts on the full, still empty list until getAppointmentMeeting
        // sets its data.
        appointmentAdapter = new AppointmentAdapter(this, appointmentMeetingList);
        rv_appointment_meeting.setLayoutManager(new LinearLayoutManager(this));
        rv_appointment_meeting.setAdapter(appointmentAdapter);
    }

    /**
     * 当从后台切换到app前台时触发
     */
    @Override
    protected void onResume() {
        super.onResume();
        // All three lists are reloaded on every resume, so returning from the start, join or
        // booking screens shows fresh data. History is reloaded unfiltered.
        historyMeetingData("");
        //查询是否有在线会议
        getOnlineMeeting();
        //获取预约会议
        getAppointmentMeeting();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //先判断音视频是否在通话中
        if (TeamAVChatActivity.currentTaskId != 0) {
            TeamAVChatActivity.moveTaskToFrontByIntent(getActivity());
        } else {
            if (TeamAChatActivity.currentTaskIdAudio != 0) {
                TeamAChatActivity.moveTaskToFrontByIntent1(getActivity());
            }
        }
    }

    /**
     * 获取预约的会议
     */
    private void getAppointmentMeeting() {
        // The query covers today through the same date ten years ahead. Calendar.MONTH counts from
        // zero, hence the +1; for example, March gives 2 + 1 = 3.
        String startTime = TimeUtils.getNowDateString();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 10);
        String endTime = TimeUtils.getFormatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // The server returns days grouped with their meetings, ordered by the "desc" argument.
        // Only the success callbacks change the lists.
        scheduleAbility.querySchedule(MeetingManageActivity.this, "/ilink-schedule/getAppointmentMeeting",
                "DD74F408961466C2F2EA563A77885518", false,
                startTime, endTime, "", "desc", new QueryScheduleCallBack() {
                    @Override
                    public void doSuccess(final List<DayScheduleModel> results) {
                        // The full list is cleared before anything is checked, so an empty result
                        // also clears the old appointments.
                        appointmentMeetingList.clear();
                        if (results != null && results.size() > 0) {
                            appointmentMeetingList.addAll(results);
                            appointmentHideList.clear();
                            int count = 0;//已经展示几条
                            int showCount = 2;//先要展示几条
                            boolean isShowMore = false;
                            // With a single day, the collapsed list shows that day's first two
                            // items, or all of its items if it has fewer than two. For example, 3
                            // items give 2 and 1 item gives 1.
                            if (results.size() == 1) {
                                //只有一天的预约
                                DayScheduleModel dayScheduleModel = getHideModel(results, 0, showCount);
                                appointmentHideList.add(dayScheduleModel);
                            } else {
                                //有两天及以上的预约
                                if (results.size() >= 2) {
                                    // Together the two days shown hold two items at most. Day 0
                                    // with at least two items shows two of them, and the second
                                    // pass then stops with isShowMore. Day 0 with fewer than two
                                    // items shows all of them, and day 1 is capped at 1. For
                                    // example, days sized [1,3] show 1+1.
                                    for (int i = 0; i < 2; i++) {
                                        boolean isNeedMoreCount = false;//第一天是否需要显示多余的数量
                                        // isNeedMoreCount depends only on day 0, so it has the
                                        // same value on both passes. It decides both the early
                                        // stop and the cap of 1 for day 1.
                                        if (results.get(0).getList().size() >= 2) {
                                            isNeedMoreCount = false;
                                        } else {
                                            isNeedMoreCount = true;
                                        }
                                        if (i == 1 && !isNeedMoreCount && count == 2) {
                                            isShowMore = true;
                                            break;
                                        }
                                        // showCount minus 1 gives a cap of 1 when day 0 is short.
                                        // getHideModel ignores the cap for days with fewer than
                                        // two items and copies them whole.
                                        DayScheduleModel dayScheduleModel = getHideModel(results, i, showCount - (isNeedMoreCount ? 1 : 0));
                                        appointmentHideList.add(dayScheduleModel);
                                        count = dayScheduleModel.getList().size();
                                    }
                                }
                            }
                            appointmentAdapter.setData(appointmentHideList);
                            // The more button appears when some items are hidden: more than two
                            // days, day 0 with more than two items, day 1 with two or more, or an
                            // early stop. Days sized [1,1] show everything and do not trigger it;
                            // [1,2] does.
                            if (appointmentMeetingList.size() > 2
                                    || appointmentMeetingList.get(0).getList().size() > 2
                                    || (appointmentMeetingList.size() > 1 && appointmentMeetingList.get(1).getList().size() >= 2)
                                    || isShowMore) {
                                ll_meeting_more.setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_meeting_more)).setText(getResources().getString(R.string.more_meeting));
                                ((ImageView) findViewById(R.id.iv_arrow)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_spreadout));
                                // New data always starts collapsed, so the next tap on the button
                                // expands it.
                                isExpend = false;
                            }
                        } else {
                            // With no days, the adapter points at the now-empty full list and the
                            // more button is hidden.
                            appointmentAdapter.setData(appointmentMeetingList);
                            ll_meeting_more.setVisibility(View.GONE);
                        }
                        // Applies whichever list the adapter was given above.
                        appointmentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doSuccess(String code) {
                        // A success with no data list empties the full list and, as for an empty
                        // result, points the adapter at it and hides the more button.
                        appointmentMeetingList.clear();
                        appointmentAdapter.setData(appointmentMeetingList);
                        ll_meeting_more.setVisibility(View.GONE);
                        appointmentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String errorCode) {
                    }
                });
    }

    /**
     * 返回默认展示的日程安排
     */
    private DayScheduleModel getHideModel(List<DayScheduleModel> results, int postion, int count) {
        // Returns a new day object, so trimming the collapsed copy never changes the full list's
        // day objects. The date fields are copied from the source day.
        DayScheduleModel dayScheduleModel = new DayScheduleModel();
        List<ScheduleBean> scheduleItemModelList = new ArrayList<>();
        // When the day has two or more items, its first count items are copied; count is always 1
        // or 2 here, so it fits. Days with fewer than two items are copied whole.
        if (results.get(postion).getList().size() >= 2) {
            for (int j = 0; j < count; j++) {
                scheduleItemModelList.add(results.get(postion).getList().get(j));
            }
            dayScheduleModel.getList().addAll(scheduleItemModelList);
        } else {
            dayScheduleModel.getList().addAll(results.get(postion).getList());
        }
        dayScheduleModel.setSchedule_date(results.get(postion).getSchedule_date());
        dayScheduleModel.setSchedule_date_format(results.get(postion).getSchedule_date_format());
        return dayScheduleModel;
    }

    /**
     * 查询在线会议
     */
    public void getOnlineMeeting() {
        // The user code and the fixed 0 argument are sent with the request. The result replaces
        // the online list.
        AVChatMeetingRequestManager.getOnlineMeeting(getActivity(), UserData.getInstance().getUserCode(getActivity()),
                0, new BaseIntnetCallBack<QueryMeetingEntity>() {
                    @Override
                    public void doSuccessData(List<QueryMeetingEntity> list) {
                        // The list is cleared before the size check, so an empty result empties
                        // the online section. The divider is only ever made visible here.
                        queryMeetingEntities.clear();
                        if (list != null && list.size() > 0) {
                            view_division_onlinemeeting.setVisibility(View.VISIBLE);
                            queryMeetingEntities.addAll(list);
                        }
                        onlineMeetingRecordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String errorCode) {
                    }

                    @Override
                    public void doSuccess(String code) {
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv1:
                // Each button sends its own trace-point code before acting.
                TracePointManager.getInstance().tracePoint(1, "APP01",
                        "APP01_006", "APP01_006_003");
                // The entrance value set here is then replaced inside showMeetingMenu, which
                // always stores the history-meeting entrance.
                MeetingContact.getInstance().setMeetingEntrance(NOTIFICATIONkey.SourceType.MEETING_ENTRANCE.getValue());
                // Repeated fast taps are ignored, so only one start menu opens.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv1)) {
                    showMeetingMenu(true, null);
                }

                break;
            case R.id.iv2:
                TracePointManager.getInstance().tracePoint(1, "APP01",
                        "APP01_006", "APP01_006_004");
                jumpToActivity(JoinMeetingCommandEntanceActivity.class);
                break;
            case R.id.iv3:
                TracePointManager.getInstance().tracePoint(1, "APP01",
                        "APP01_006", "APP01_006_005");
                jumpToActivity(MeetingAppointmentActivity.class);
                break;
        }
    }

    /**
     * 弹出发起会议的弹框
     */
    public void showMeetingMenu(final boolean flag, final QueryMeetingEntity queryMeetingEntity) {
        MeetingContact.getInstance().setMeetingEntrance(NOTIFICATIONkey.SourceType.HISTORYMEETING_ENTRANCE.getValue());
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        BottomMenu.build(this).setTitle(getString(R.string.start_meeting))
                .setMenuTextList(new String[]{getString(R.string.voice_call), getString(R.string.video_meeting)})
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        Bundle bundle;
                        // The index follows the menu text order: 0 is the voice call and 1 is the
                        // video meeting.
                        switch (index) {
                            case 0:
                                bundle = new Bundle();
                                MeetingParams params = new MeetingParams();
                                params.setAvchattype("AUDIO");
                                if (flag) {
                                    params.setStartMeetingType(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE);
                                    bundle.putSerializable("params", params);
                                    jumpToActivity(StartMeetingActivity.class, bundle);
                                } else {
                                    queryPaticipantsDetail(queryMeetingEntity.getMeeting_id(), "AUDIO");
                                }

                                break;
                            case 1:
                                bundle = new Bundle();
                                params = new MeetingParams();
                                params.setAvchattype("VIDEO");
                                if (flag) {
                                    params.setStartMeetingType(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE);
                                    bundle.putSerializable("params", params);
                                    jumpToActivity(StartMeetingActivity.class, bundle);
                                } else {
                                    queryPaticipantsDetail(queryMeetingEntity.getMeeting_id(), "VIDEO");
                                }

                                break;
                        }
                    }
                })
                .setShowCancelButton(true)
                .show();

    }

    /**
     * 查询历史会议
     */
    public void historyMeetingData(String keyword) {
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.queryHistoryMeetingList(this/**上下文*/
                , "/ilink-im/meeting/v2/searchHistoryMeeting"
                , "DD74F408961466C2F2EA563A77885217"
                , true
                , UserData.getInstance().getUserCode(this)/**我的user_code*/
                , ""
                , keyword
                , new BaseIntnetCallBack<QueryMeetingEntity>() {
                    @Override
                    public void doSuccessData(List<QueryMeetingEntity> results) {
                        if (results != null && results.size() > 0) {
                            mData.clear();
                            mData.addAll(results);
                            historyMeetingAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doFailed(String errorCode) {

                    }

                    @Override
                    public void doSuccess(String code) {

                    }
                });
    }

    /**
     * 组装发起会议参与人
     * 查询会议详情
     */
    public void queryPaticipantsDetail(String meeting_id, final String avchattype) {

        // Collects the account id of every participant except the current user's own account. The
        // list is built when the callback runs, before the start screen opens.
        final ArrayList<String> list = new ArrayList<>();
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.queryPaticipantsInfo(getActivity()/**上下文*/
                , "/ilink-im/meeting/v2/searchParticipants"
                , "DD74F408961466C2F2EA563A77885217"
                , true
                , meeting_id
                , new BaseIntnetCallBack<QueryPaticipantsInfoEntity>() {
                    @Override
                    public void doSuccessData(List<QueryPaticipantsInfoEntity> paticipants) {
                        for (QueryPaticipantsInfoEntity queryPaticipantsInfoEntity : paticipants) {
                            if (AVChatKit.getAccount().equals(queryPaticipantsInfoEntity.getAcc_id())) {
                                continue;
                            } else {
                                list.add(queryPaticipantsInfoEntity.getAcc_id());
                            }
                        }
                        Bundle bundle = new Bundle();
                        MeetingParams params = new MeetingParams();
                        params.setAvchattype(avchattype);
                        // Meetings started from history are always sent as the multi-participant
                        // type, with the collected accounts, to StartMeetingActivity.
                        params.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
                        params.setAccounts(list);
                        bundle.putSerializable("params", params);
                        jumpToActivity(StartMeetingActivity.class, bundle);
                    }

                    @Override
                    public void doFailed(String errorCode) {

                    }

                    @Override
                    public void doSuccess(String code) {
                    }
                });
    }

    /**
     * 删除会议历史
     */
    public void deleteMeetingHis(final QueryMeetingEntity queryMeetingEntity) {
        // The server reports success through doSuccess(String), not doSuccessData, so the local
        // row is removed there.
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.deleteMeetingHis(getActivity()/**上下文*/
                , "/ilink-im/meeting/v2/deleteMeeting"
                , "DD74F408961466C2F2EA563A77885217"
                , true
                , queryMeetingEntity.getMeeting_id()
                , new BaseIntnetCallBack<Void>() {

                    @Override
                    public void doSuccess(String code) {
                        // Removal matches the same entity object that was passed to the popup, and
                        // only after the server reports success.
                        mData.remove(queryMeetingEntity);
                        historyMeetingAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String errorCode) {

                    }

                    @Override
                    public void doSuccessData(List<Void> results) {

                    }
                });
    }

    /**
     * 拉取会议人员信息后进入会议
     */
    public void joinMeeting(final String roomName, final AVChatType avChatType) {
        // Without a room name nothing is requested, so a row with no IM meeting id does not open a
        // call.
        if (roomName == null || "".equals(roomName)) {
            return;
        }

        final ArrayList<String> lists = new ArrayList<>();
        // The invite list passed to the call screen holds only the current user's own account.
        lists.add(AVChatKit.getAccount());
        final JSONObject jsonObject = new JSONObject();
        try {

            // Initial call settings sent to the call screen: silence off, camera off, loudspeaker
            // on.
            jsonObject.put("KEY_SILENCE", false);
            jsonObject.put("KEY_CAMERA", false);
            jsonObject.put("KEY_LOADSPEAKER", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(getActivity(), roomName,
                new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
                    @Override
                    public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> results) {
                        // Joining needs the room details. When none come back, the user gets a
                        // join-error toast and no call screen opens.
                        if (results == null || results.size() == 0) {
                            ToastComponent.info(getActivity(), getString(R.string.toast_join_room_error));
                            return;
                        }
                        // The first details object is added to the JSON under KEY_PATICIPANTS
                        // before the screen starts.
                        jsonObject.put("KEY_PATICIPANTS", results.get(0));
                        // Video types open TeamAVChatActivity and audio types open
                        // TeamAChatActivity; any other type opens nothing. The initiator account
                        // and room id come from launchMeetingParams, so joinMeeting relies on the
                        // online-row click having filled it.
                        if (avChatType == AVChatType.VIDEO) {
                            TeamAVChatActivity.startActivity(
                                    MeetingManageActivity.this, false,
                                    launchMeetingParams.getFromAccount(), launchMeetingParams.getRoomId(),
                                    lists, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
                        } else if (avChatType == AVChatType.AUDIO) {
                            TeamAChatActivity.startActivity(MeetingManageActivity.this, false,
                                    launchMeetingParams.getFromAccount(), launchMeetingParams.getRoomId(),
                                    lists, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
                        }
                    }

                    // A failed details request shows nothing, and the user stays on this screen.
                    @Override
                    public void doFailed(String errorCode) {
                    }

                    @Override
                    public void doSuccess(String code) {
                    }
                });
    }
}
