package com.eltario.base.ilink.activity.schedule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltario.android.im.event.im.IMTeamCreateEvent;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appointment.base.BaseDetailActivity;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.meeting.MeetingManager;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ReminderInfoBean;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

/**
 * 日程详情（列表、日、月视图、搜索和消息中点开）：时间、地点、提醒、参与人、组织者；
 * 接受或拒绝，取消或删除，编辑（ScheduleActivity），参与人（JoinPersonsActivity），日程群聊。
 * extras：p_id、sourceUserCode、sourceUserName、colorIndex、scheduleTitle、KEY_INTENT_SCHEDULE_DATE。
 */
public class ScheduleDetailActivity extends BaseDetailActivity {
    private static final String SCHEDULE_APP_KEY = "YOUR_SCHEDULE_APP_KEY";

    private String scheduleDate = "";
    private ScheduleDetailModel model;
    /** 0 取消，1 删除 */
    private String del_type = "";

    @Override
    protected void initPage() {
        p_id = getIntent().getStringExtra("p_id");
        if (getIntent().hasExtra("KEY_INTENT_SCHEDULE_DATE")) {
            scheduleDate = getIntent().getStringExtra("KEY_INTENT_SCHEDULE_DATE");
        }
        p_title = getIntent().getStringExtra("scheduleTitle");
        setTitleBarText(TextUtils.isEmpty(p_title) ? "日程详情" : p_title);
        ll_meeting_key.setVisibility(View.GONE);
        findViewById(R.id.tv_entry_meeting).setVisibility(View.GONE);
    }

    /** 预约会议（schedule_flag 1）显示入会口令和“进入会议” */
    private void showMeeting(ScheduleDetailModel detail) {
        int visibility = detail.getSchedule_flag() == 1 ? View.VISIBLE : View.GONE;
        ll_meeting_key.setVisibility(visibility);
        findViewById(R.id.tv_entry_meeting).setVisibility(visibility);
        tv_meeting_key.setText(detail.getIm_meeting_id());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(p_id)) {
            showScheduleDetail();
        }
    }

    private ScheduleAbility scheduleAbility() {
        return (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
    }

    private void showScheduleDetail() {
        scheduleAbility().showScheduleDetail(this, "/ilink-schedule/showScheduleDetail", SCHEDULE_APP_KEY, true, p_id, scheduleDate, new ScheduleDetailCallBack() {
            @Override
            public void doSuccess(ScheduleDetailModel detail) {
                model = detail;
                boolean isOwner = UserData.getInstance().getUserCode(getActivity()).equals(detail.getOwner_id());
                boolean notOver = isPreTime(detail.getEnd_time());
                ll_receiveandrefuse.setVisibility(!isOwner && notOver && detail.getSchedule_status() != ScheduleHelper.STATUS_SCHEDULE_CANCEL ? View.VISIBLE : View.GONE);
                setScheduleActionBlock(detail.getPerson_status());
                ((TextView) findViewById(R.id.et_schedule_title)).setText(detail.getSchedule_title());
                p_title = detail.getSchedule_title();
                showMeeting(detail);
                tv_time_start.setText(TimeUtils.string2String(detail.getStart_time(), TimeUtils.DEFAULT_FORMAT4));
                tv_date_start.setText(TimeUtils.string2String(detail.getStart_time(), TimeUtils.DEFAULT_FORMAT9) + " 周" + TimeUtils.getWeek(detail.getStart_time()));
                tv_time_end.setText(TimeUtils.string2String(detail.getEnd_time(), TimeUtils.DEFAULT_FORMAT4));
                tv_date_end.setText(TimeUtils.string2String(detail.getEnd_time(), TimeUtils.DEFAULT_FORMAT9) + " 周" + TimeUtils.getWeek(detail.getEnd_time()));
                ((TextView) findViewById(R.id.tv_schedule_time)).setText(getTimeSpan(detail.getStart_time(), detail.getEnd_time()));
                findViewById(R.id.rl_address).setVisibility(TextUtils.isEmpty(detail.getAddress()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.et_schedule_address)).setText(detail.getAddress());
                ((TextView) findViewById(R.id.tv_schedule_joinperson_show)).setText("已接受" + detail.getAccepted_person_num() + "人/总人数" + detail.getJoin_person_num() + "人");
                ((TextView) findViewById(R.id.tv_organizer)).setText(detail.getOwner_name());
                ((TextView) findViewById(R.id.tv_schedule_remind_show)).setText(remindText(detail));
                if (detail.getIs_has_join() == 1 && detail.getPersons() != null) {
                    persons.clear();
                    persons.addAll(detail.getPersons());
                    selectedAccounts.clear();
                    for (int i = 0; i < persons.size(); i++) {
                        selectedAccounts.add(persons.get(i).getIm_accid());
                    }
                }
                // 1 可取消，2 可删除，其他没有操作权限
                if (detail.getPeration_right() == 1) {
                    tv_oper_schedule.setText("取消日程");
                } else if (detail.getPeration_right() == 2) {
                    tv_oper_schedule.setText("删除日程");
                }
                ll_oper_schedule.setVisibility(detail.getPeration_right() == 1 || detail.getPeration_right() == 2 ? View.VISIBLE : View.GONE);
                if (isOwner && notOver && detail.getSchedule_status() != ScheduleHelper.STATUS_SCHEDULE_CANCEL) {
                    setExtendButtonImage(R.mipmap.icon_redact);
                }
            }

            @Override
            public void doFailed(String message) {
                ToastComponent.info(ScheduleDetailActivity.this, message);
            }

            @Override
            public void doSuccess(String message) {
            }
        });
    }

    /** 提醒：各提醒时间加提醒方式，如“提前15分钟,应用内提醒” */
    private String remindText(ScheduleDetailModel detail) {
        if (detail.getReminder_type() == -1 || detail.getReminder_info() == null || detail.getReminder_info().isEmpty()) {
            return "无提醒";
        }
        StringBuilder builder = new StringBuilder();
        for (ReminderInfoBean bean : detail.getReminder_info()) {
            builder.append(bean.getReminder_desc()).append(",");
        }
        String[] types = {"应用内提醒", "邮件提醒", "短信提醒"};
        return builder.append(types[Math.max(0, Math.min(2, detail.getReminder_type()))]).toString();
    }

    /**
     * @param person_status 0 未处理，1 拒绝，2 已接受
     */
    private void setScheduleActionBlock(int person_status) {
        ll_schedule_2refuse.setVisibility(person_status != ScheduleHelper.STATUS_SCHEDULE_REFUSE ? View.VISIBLE : View.GONE);
        ll_schedule_2receive.setVisibility(person_status != ScheduleHelper.STATUS_SCHEDULE_ACCEPT ? View.VISIBLE : View.GONE);
        ll_schedule_refused.setVisibility(person_status == ScheduleHelper.STATUS_SCHEDULE_REFUSE ? View.VISIBLE : View.GONE);
        ll_schedule_received.setVisibility(person_status == ScheduleHelper.STATUS_SCHEDULE_ACCEPT ? View.VISIBLE : View.GONE);
    }

    /** 编辑日程 */
    @Override
    protected void onExtendButtonClick() {
        if (model == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ScheduleActivity.EXTRA_P_ID, p_id);
        bundle.putInt(ScheduleActivity.EXTRA_TYPE, 2);
        bundle.putString("KEY_INTENT_SCHEDULE_DATE", scheduleDate);
        jumpToActivity(ScheduleActivity.class, bundle);
    }

    @Override
    protected void onExtendLeftButtonClick() {
    }

    @Override
    protected void onAddPersonClickListener() {
        if (model == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("p_id", p_id);
        bundle.putBoolean(JoinPersonsActivity.KEY_INTENT_IS_OWNER, UserData.getInstance().getUserCode(this).equals(model.getOwner_id()));
        bundle.putBoolean(JoinPersonsActivity.KEY_INTENT_NOT_SHARE, TextUtils.isEmpty(getIntent().getStringExtra("sourceUserCode"))
                || UserData.getInstance().getUserCode(this).equals(getIntent().getStringExtra("sourceUserCode")));
        bundle.putBoolean(JoinPersonsActivity.KEY_INTENT_OVERDUE, !isPreTime(model.getEnd_time()));
        bundle.putBoolean(JoinPersonsActivity.KEY_INTENT_CANCEL, model.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_CANCEL);
        bundle.putString("KEY_INTENT_SCHEDULE_DATE", scheduleDate);
        bundle.putInt("KEY_INTENT_SCHEDULE_TYPE", model.getSchedule_type());
        jumpToActivity(JoinPersonsActivity.class, bundle);
    }

    @Override
    protected void onRefuse() {
        updateJoinStatus("1");
    }

    @Override
    protected void onReceive() {
        updateJoinStatus("2");
    }

    private void updateJoinStatus(String status) {
        scheduleAbility().updateJoinStatus(this, "/ilink-schedule/updateJoinStatus", SCHEDULE_APP_KEY, false, p_id, status, scheduleDate, "", new BaseCallBack() {
            @Override
            public void doSuccess(String msg) {
                showScheduleDetail();
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(ScheduleDetailActivity.this, getString(R.string.toast_failed_and_retry));
            }
        });
    }

    @Override
    protected void onDelete() {
        if (model == null) {
            return;
        }
        final boolean cancel = model.getPeration_right() == 1;
        DialogComponent.setDialogCustomDouble(this, cancel ? "确定要取消吗?" : "确定要删除吗?", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
            @Override
            public void doConfirm() {
                del_type = cancel ? "0" : "1";
                scheduleAbility().deleteSchedule(ScheduleDetailActivity.this, "/ilink-schedule/deleteSchedule", SCHEDULE_APP_KEY, true,
                        p_id, del_type, "", scheduleDate, new BaseCallBack() {
                            @Override
                            public void doSuccess(String msg) {
                                ToastComponent.info(ScheduleDetailActivity.this, msg);
                                finish();
                            }

                            @Override
                            public void doFailed(String msg) {
                                DialogComponent.setDialogCustomSingle(ScheduleDetailActivity.this, cancel ? "取消失败" : "删除失败", getString(R.string.iknow), null);
                            }
                        });
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    protected void onEntryMeeting() {
        if (model != null) {
            MeetingManager.getInstance(this).joinAppointmentMeetingCheckMeeting(p_id, model.getIm_meeting_id(), model.getSchedule_title(),
                    false, model.getStart_time().split(" ")[0], model.getSchedule_type());
        }
    }

    /** 日程群聊：没有群时与参与人建群 */
    @Override
    protected void isCreateTeam() {
        creatTeamOrJoin(model == null ? "" : model.getIm_group_id());
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof IMTeamCreateEvent) {
            RxBus.getInstance().removeStickyEvent(IMTeamCreateEvent.class);
            reportGroupID(((IMTeamCreateEvent) baseEvent).getTeam().getId());
        }
    }
}
