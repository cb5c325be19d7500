package com.eltario.base.ilink.activity.appointment.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.ShareDialog;
import com.eltario.android.im.event.im.IMTeamCreateEvent;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appointment.base.BaseDetailActivity;
import com.eltario.base.ilink.activity.schedule.activity.JoinPersonsActivity;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.meeting.MeetingManager;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetJoinPersonInfoCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ReminderInfoBean;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.share.ShareUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail page for a scheduled meeting. It shows time, place, participants and reminders, and
 * offers invite, edit, accept/refuse, cancel/delete and join.
 */
public class AppointmentDetailActivity extends BaseDetailActivity {
    // 日程服务的应用标识
    private static final String SCHEDULE_APP_KEY = "YOUR_SCHEDULE_APP_KEY";

    /**
     * This stays "" until the detail loads, so an invite or copy made before then sends an empty
     * meeting id.
     */
    private String imMeetingID = "";
    private String imMeetingName = "";
    private ScheduleDetailModel model;
    private String scheduleDate;
    protected int schedule_status;
    private String imGroupID = "";
    /**
     * "0" means cancel and "1" means delete, as chosen in onDelete and passed to deleteSchedule.
     */
    private String del_type = "";
    /**
     * 1 means the user may cancel, 2 means the user may delete, and 0 (also the value before the
     * detail loads) means neither.
     */
    private int peration_right = 0;

    /**
     * 初始化页面参数
     */
    @Override
    protected void initPage() {
        del_type = "1";
        setTitleBarText("会议详情");
        setExtendButtonImage(R.mipmap.icon_schedule_yaoqingruhui);
        setExtendLeftButtonImage(R.mipmap.icon_redact);
        // p_id is replaced only when the intent carries it. Otherwise the inherited value stays.
        if (getIntent().hasExtra("p_id")) p_id = getIntent().getStringExtra("p_id");
        ll_meeting_key.setVisibility(View.VISIBLE);
        ll_meeting_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.clipboardCopyText(AppointmentDetailActivity.this,tv_meeting_key.getText().toString().trim());
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume so that returning from the edit or participant
        // pages shows current data. The request is skipped when there is no id.
        if(p_id != null && !p_id.equals("")) {
            showScheduleDetail();
        }
    }

    //获取日程详情
    public void showScheduleDetail(){
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.showScheduleDetail(this, "/ilink-schedule/showScheduleDetail", SCHEDULE_APP_KEY, true,p_id, scheduleDate, new ScheduleDetailCallBack() {
            @Override
            public void doSuccess(ScheduleDetailModel model) {

                // Any exception here, such as a null user code at the equals call, is printed and
                // ends the update. Fields set further down then keep their previous values.
                try {
                    // The model is kept so that onEntryMeeting can read its start time and
                    // schedule type.
                    AppointmentDetailActivity.this.model = model;


                    UserData instance1 = UserData.getInstance();

                    String userCode = instance1.getUserCode(getActivity());

                    String owner_id = model.getOwner_id();

                    // The owner never gets accept/refuse buttons. Other users see them only while
                    // isPreTime returns true for the end time.
                    if(userCode.equals(owner_id)){
                        ll_receiveandrefuse.setVisibility(View.GONE);
                    }else{
                        //判断日程是否已结束
                        boolean isPreTime = isPreTime(model.getEnd_time());
                        if(isPreTime){
                            ll_receiveandrefuse.setVisibility(View.VISIBLE);
                        }else {
                            ll_receiveandrefuse.setVisibility(View.GONE);
                        }
                    }


                    // This is kept for onReceive, which refuses to accept when it is 2.
                    schedule_status = model.getSchedule_status();
                    //日程状态
                    setScheduleActionBlock(model.getPerson_status());

                    //日程标题
                    ((TextView) findViewById(R.id.et_schedule_title)).setText(model.getSchedule_title());
                    p_title = model.getSchedule_title();
                    //日程时间
                    boolean onSameDay = TimeUtils.onSameDay(model.getStart_time(), model.getEnd_time());
                    // For a same-day schedule the large fields show the times and the small fields
                    // show the date and weekday. A multi-day schedule swaps this: the large fields
                    // show the dates and the small fields show the weekday and time.
                    if(onSameDay){
                        tv_time_start.setText(TimeUtils.string2String(model.getStart_time(), TimeUtils.DEFAULT_FORMAT4));
                        tv_date_start.setText(TimeUtils.string2String(model.getStart_time(), TimeUtils.DEFAULT_FORMAT9)+" 周"+TimeUtils.getWeek(model.getStart_time()));
                        tv_time_end.setText(TimeUtils.string2String(model.getEnd_time(), TimeUtils.DEFAULT_FORMAT4));
                        tv_date_end.setText(TimeUtils.string2String(model.getEnd_time(), TimeUtils.DEFAULT_FORMAT9)+" 周"+TimeUtils.getWeek(model.getEnd_time()));

                    }else{
                        tv_time_start.setText(TimeUtils.string2String(model.getStart_time(), TimeUtils.DEFAULT_FORMAT9));
                        tv_date_start.setText("周"+TimeUtils.getWeek(model.getStart_time()) +" "+TimeUtils.string2String(model.getStart_time(), TimeUtils.DEFAULT_FORMAT4));
                        tv_time_end.setText(TimeUtils.string2String(model.getEnd_time(), TimeUtils.DEFAULT_FORMAT9));
                        tv_date_end.setText("周"+TimeUtils.getWeek(model.getEnd_time()) +" "+TimeUtils.string2String(model.getEnd_time(), TimeUtils.DEFAULT_FORMAT4));

                    }
                    ((TextView) findViewById(R.id.tv_schedule_time)).setText(getTimeSpan(TimeUtils.string2String(model.getStart_time(), TimeUtils.DEFAULT_FORMAT), TimeUtils.string2String(model.getEnd_time(), TimeUtils.DEFAULT_FORMAT)));

                    //会议地点
                    if (TextUtils.isEmpty(model.getAddress())) {
                        // Once the address row is hidden it is not shown again on this page, even
                        // if a later reload has an address.
                        findViewById(R.id.rl_address).setVisibility(View.GONE);
                    } else {
                        ((EditText) findViewById(R.id.et_schedule_address)).setText(model.getAddress());
                    }
                    //参会人
                    ((TextView) findViewById(R.id.tv_schedule_joinperson_show)).setText("已接受"+model.getAccepted_person_num()+"人/总人数"+model.getJoin_person_num()+"人");
                    ((TextView) findViewById(R.id.tv_organizer)).setText(model.getOwner_name());
                    peration_right = model.getPeration_right();

                    // The participant lists are filled only when is_has_join is 1. Otherwise they
                    // keep what they held before.
                    if (model.getIs_has_join() == 1){
                        for (DepartmentModel person : model.getPersons()) {
                            selectedAccounts.add(person.getIm_accid());
                        }
                        persons.clear();
                        persons.addAll(model.getPersons());
                    }
                    //获取参会人接受状态
                    getJoinPersonInfo();

                    // Permission 1 allows cancelling and 2 allows deleting. Any other value hides
                    // the action and disables the invite button.
                    if (peration_right == 1) {
                        tv_oper_schedule.setText("取消日程");
                        iv_oper_schedule.setImageResource(R.drawable.icon_cancel);
                    }else if (peration_right == 2) {
                        tv_oper_schedule.setText("删除日程");
                        iv_oper_schedule.setImageResource(R.drawable.icon_del_schedule);
                    } else {
                        ll_oper_schedule.setVisibility(View.GONE);
                        onExtendButtonEnabled(false);
                    }
                    // The same meeting id is shown here and reused for sharing, copying and
                    // joining.
                    tv_meeting_key.setText(model.getIm_meeting_id());
                    imMeetingID = model.getIm_meeting_id();

                    imMeetingName = model.getSchedule_title();
                    //-1无提醒 0应用内提醒 1邮件提醒 2短信提醒

                    StringBuffer buffer = new StringBuffer();
                    // Reminder text joins every reminder_desc with commas and appends the channel.
                    // For example, descriptions "提前15分钟" and "提前1小时" with type 1 give
                    // "提前15分钟,提前1小时,邮件提醒". Type -1 shows "无提醒" even when reminders exist. Any
                    // other type leaves the text empty, and an empty or null list always shows
                    // "无提醒".
                    if (model.getReminder_info() != null && model.getReminder_info().size() > 0) {
                        for (int i=0; i<model.getReminder_info().size(); i++) {
                            ReminderInfoBean bean = model.getReminder_info().get(i);
                            if (i==0) {
                                buffer.append(bean.getReminder_desc());
                            } else {
                                buffer.append("," + bean.getReminder_desc());
                            }
                        }
                        String str = "";
                        if (model.getReminder_type() != -1) {
                            if (model.getReminder_type() == 0) {
                                str = buffer + ",应用内提醒";
                            } else if (model.getReminder_type() == 1) {
                                str = buffer + ",邮件提醒";
                            } else if (model.getReminder_type() == 2) {
                                str = buffer + ",短信提醒";
                            }
                        } else {
                            str = "无提醒";
                        }
                        ((TextView) findViewById(R.id.tv_schedule_remind_show)).setText(str);
                    } else {
                        ((TextView) findViewById(R.id.tv_schedule_remind_show)).setText("无提醒");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // On failure the page keeps whatever it showed before.
            @Override
            public void doFailed(String message) {

            }

            @Override
            public void doSuccess(String message) {

            }
        });
    }

    /**
     * 获取参会人信息
     */
    public void getJoinPersonInfo(){
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.getJoinPersonInfo(this, "/ilink-schedule/getJoinPersonInfo", SCHEDULE_APP_KEY, true,
                p_id, scheduleDate, new GetJoinPersonInfoCallBack() {
                    @Override
                    public void doSuccess(List<JoinPersonInfoModel> data) {

                        try {
                            for (JoinPersonInfoModel model:data) {
                                if(model.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_NOT_RESPONSE){
                                    for (DepartmentModel model1: model.getPersons()) {
                                        if(model1.getIm_accid().equals(UserData.getInstance().getIMAccount(AppointmentDetailActivity.this))){
                                            break;
                                        }

                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void doFailed(String msg) {

                    }

                    @Override
                    public void doSuccess(String message) {

                    }
                });
    }

    @Override
    protected void onExtendButtonClick() {
        // The order of these items matters: the click handler below maps index 0 to WeChat, 1 to
        // QQ and 2 to copying. Reordering them without changing the switch sends the text to the
        // wrong target.
        List itemList = new ArrayList();
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_weixin, getString(R.string.share_wechat)));
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_qq, getString(R.string.share_qq)));
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_fuzhiyaoqing, getString(R.string.copy_invite)));
        Map map = new HashMap();
        map.put("p_id",p_id);
        map.put("im_meeting_id",imMeetingID);
        // The dialog is built only after the share request returns data. Failure shows a toast,
        // and a success with an empty list shows nothing.
        AVChatMeetingRequestManager.shareAppointmentMeeting(this, true, map, new BaseIntnetCallBack<ShareMeetingEntity>() {
            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(AppointmentDetailActivity.this, getString(R.string.toast_invite_join_fail));
            }

            @Override
            public void doSuccessData(List<ShareMeetingEntity> data) {
                if (data != null && data.size() > 0) {
                    // Only the first entry of the response is used, and the rest are ignored.
                    String title = data.get(0).getMeeting_title();
                    String theme = data.get(0).getMeeting_subject();
                    String time = data.get(0).getMeeting_time();
                    String secret = data.get(0).getIm_meeting_id();
                    String address = data.get(0).getMeeting_url();
                    final StringBuffer sb = new StringBuffer();
                    // The invite text has the title, subject and time on separate lines, then a
                    // blank line before the password and another blank line before the link. Null
                    // fields appear as the text "null".
                    sb.append(title).append("\r\n")
                            .append("主题:" + theme).append("\r\n")
                            .append("时间:" + time).append("\r\n")
                            .append("\r\n").append("入会口令:" + secret)
                            .append("\r\n")
                            .append("\r\n").append("入会链接:" + address);

                    // This assigns a static style setting, so every dialog of this library shown
                    // later in the app also uses the MIUI style.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    ShareDialog.build(AppointmentDetailActivity.this)
                            .setTitle("选择邀请方式")
                            .setItems(itemList)
                            .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                                    switch (index) {
                                        case 0:
                                            ShareUtils.shareWechatFriend(AppointmentDetailActivity.this, sb.toString());
                                            break;

                                        case 1:
                                            ShareUtils.shareQQ(AppointmentDetailActivity.this, sb.toString());
                                            break;

                                        case 2:
                                            ClipboardManager cm1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            cm1.setText(sb.toString());
                                            ToastComponent.success(AppointmentDetailActivity.this, getString(R.string.toast_copy_success));
                                            break;

                                    }
                                    return false;
                                }
                            })
                            .show();

                }
            }
        });
    }

    @Override
    protected void onExtendLeftButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putString("m_id",p_id);
        // The edit page receives the schedule id under "m_id", not "p_id".
        bundle.putInt("type",2);
        jumpToActivity(MeetingAppointmentActivity.class, bundle);
    }

    @Override
    protected void onAddPersonClickListener() {
        Bundle bundle = new Bundle();
        bundle.putString("p_id",p_id);
        jumpToActivity(JoinPersonsActivity.class,bundle);
    }

    @Override
    protected void onRefuse() {
        // Status "1" refuses and "2" accepts, matching person_status in setScheduleActionBlock.
        scheduleFor(this, p_id, "1");
    }

    @Override
    protected void onReceive() {
        // When schedule_status is 2, accepting is blocked with a toast and no request is sent.
        if (schedule_status == ScheduleHelper.STATUS_SCHEDULE_CANCEL) {
            ToastComponent.info(this, getString(R.string.toast_cannot_accept_reservations));
            return;
        }
        scheduleFor(this, p_id, "2");
    }

    @Override
    protected void onDelete() {
        // For any permission other than 1 or 2 this does nothing.
        if(peration_right == 1){
            BehaviorRequestCenter.getInstance(getActivity());
            BehaviorRequestCenter.collectAcion("event_schedule_cancel");
            DialogComponent.setDialogCustomDouble(this, "确定要取消吗?", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                @Override
                public void doConfirm() {
                    // del_type must be set before the request, because the failure callback reads
                    // it to choose between the cancel and delete messages.
                    del_type = "0";
                    deleteSchedule();
                }

                @Override
                public void doCancel() {

                }
            });
        }else if(peration_right == 2){
            BehaviorRequestCenter.getInstance(getActivity());
            BehaviorRequestCenter.collectAcion("event_schedule_delete");
            DialogComponent.setDialogCustomDouble(this, "确定要删除吗?", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                @Override
                public void doConfirm() {
                    del_type = "1";
                    deleteSchedule();
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }

    /**
     * 进入会议
     */
    @Override
    protected void onEntryMeeting() {
        try {
            // The date passed on is the start time text before its first space. If the detail has
            // not loaded yet, model is null and the exception is swallowed, so the tap does
            // nothing.
            MeetingManager.getInstance(this).joinAppointmentMeetingCheckMeeting(p_id,imMeetingID, imMeetingName, false, model.getStart_time().split(" ")[0], model.getSchedule_type());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //删除日程
    public void deleteSchedule(){
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.deleteSchedule(this, "/ilink-schedule/deleteSchedule", SCHEDULE_APP_KEY, true,
                p_id, del_type, "", "", new BaseCallBack() {
                    @Override
                    public void doSuccess(String msg) {
                        ToastComponent.info(AppointmentDetailActivity.this, msg);
                        // The page closes after a successful cancel or delete.
                        onBackPressed();
                    }

                    @Override
                    public void doFailed(String msg) {
                        // The message depends on the del_type set by the confirmed dialog: "0" is
                        // a failed cancel and "1" is a failed delete.
                        if(del_type.equals("0")){
                            DialogComponent.setDialogCustomSingle(AppointmentDetailActivity.this, "取消失败", getString(R.string.iknow), null);
                        }else if(del_type.equals("1")){
                            DialogComponent.setDialogCustomSingle(AppointmentDetailActivity.this, "删除失败", getString(R.string.iknow), null);
                        }
                    }
                });
    }

    /**
     * 获取群组ID后创建或加入群组
     */
    @Override
    protected void isCreateTeam() {
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.showScheduleDetail(this, "/ilink-schedule/showScheduleDetail", SCHEDULE_APP_KEY, true,p_id, scheduleDate, new ScheduleDetailCallBack() {
            @Override
            public void doSuccess(ScheduleDetailModel model) {
                    try {
                        // If this getter throws, or the detail request fails, the previous
                        // imGroupID (initially "") is passed on. creatTeamOrJoin runs on both
                        // success and failure.
                        imGroupID = model.getIm_group_id();
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                creatTeamOrJoin(imGroupID);

            }

            @Override
            public void doFailed(String message) {
                creatTeamOrJoin(imGroupID);
            }

            @Override
            public void doSuccess(String message) {

            }
        });
    }

    //日程接受/拒绝
    public void scheduleFor(Context context,String schedule_id,String status){
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.updateJoinStatus(context, "/ilink-schedule/updateJoinStatus", SCHEDULE_APP_KEY, false, schedule_id, status, "", "", new BaseCallBack() {
            @Override
            public void doSuccess(String msg) {
                // After a successful update the detail is fetched again, so the buttons reflect
                // the new status.
                showScheduleDetail();
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(AppointmentDetailActivity.this, getString(R.string.toast_failed_and_retry));
            }
        });
    }

    /**
     * 日程状态
     * @param person_status  0未处理  1拒绝  2已接受
     */
    public void setScheduleActionBlock(int person_status) {
        // 0 offers both refuse and accept. 1 shows the refused state with accept still offered. 2
        // shows the accepted state with refuse still offered. Other values leave the blocks as
        // they were.
        switch (person_status) {
            case ScheduleHelper.STATUS_SCHEDULE_NOT_RESPONSE:
                //未处理
                ll_schedule_2refuse.setVisibility(View.VISIBLE);
                ll_schedule_2receive.setVisibility(View.VISIBLE);
                ll_schedule_refused.setVisibility(View.GONE);
                ll_schedule_received.setVisibility(View.GONE);
                break;
            case ScheduleHelper.STATUS_SCHEDULE_REFUSE:
                //拒绝
                ll_schedule_2refuse.setVisibility(View.GONE);
                ll_schedule_2receive.setVisibility(View.VISIBLE);
                ll_schedule_refused.setVisibility(View.VISIBLE);
                ll_schedule_received.setVisibility(View.GONE);
                break;
            case ScheduleHelper.STATUS_SCHEDULE_ACCEPT:
                //已接受
                ll_schedule_2refuse.setVisibility(View.VISIBLE);
                ll_schedule_2receive.setVisibility(View.GONE);
                ll_schedule_refused.setVisibility(View.GONE);
                ll_schedule_received.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 复制入会口令
     */
    public class OnClickCopy extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            ClipboardManager cm1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm1.setText(imMeetingID);
            ToastUtils.showToast(getActivity(), getString(R.string.toast_copy_success), 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is removed. Colour and other drawing settings stay at the paint's
            // defaults.
            ds.setUnderlineText(false);    // 去掉下划线
        }
    }


    /**
     * 处理群组创建事件，上报群组ID
     */
    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof IMTeamCreateEvent) {
            // The sticky event is removed before it is handled, so the same team creation is not
            // handed to this page again and reported twice.
            RxBus.getInstance().removeStickyEvent(IMTeamCreateEvent.class);
            String teamId = ((IMTeamCreateEvent) baseEvent).getTeam().getId();
            reportGroupID(teamId);
        }
    }
}
