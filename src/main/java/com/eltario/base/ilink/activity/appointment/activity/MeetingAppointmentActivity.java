/*
 * Screen for creating a meeting (type 1) or editing one (any other type), built on
 * BaseAppointmentActivity, whose view and schedule fields it reads and writes. initPage reads the
 * intent extras and sets up either the create or the edit layout. The extend button checks the
 * title, participants and times, then doAction either creates the meeting through the schedule
 * ability or, when editing, picks an update scope before calling updateSchedule. Participants are
 * chosen in SelectedReceiveActivity with request code 200 and come back through onActivityResult
 * with result 201. In create mode, leaving the screen saves a memo under KEY_MEETING_APPOINTMENT,
 * and a successful creation sets its state to false.
 */
package com.eltario.base.ilink.activity.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appointment.base.BaseAppointmentActivity;
import com.eltario.base.ilink.activity.schedule.MemoManager;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约会议
 */
public class MeetingAppointmentActivity extends BaseAppointmentActivity {
    /**
     * Extra keys read by initPage; start only writes EXTRA_P_ID.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_P_ID = "m_id";
    public static final String EXTRA_DATE_TIME = "dateTime";
    public static final String EXTRA_PERSONS_ID = "PERSONS_ID";
    public static final String EXTRA_SESSION_TYPE = "EXTRA_SESSION_TYPE";
    /**
     * Any value other than 1 takes the edit branch in initPage and doAction, and skips the memo
     * save in onBackPressed.
     */
    public int type = 1;//1 添加 2 修改
    @Autowired(name = "scheduleTitle")
    public String scheduleTitle = "";
    /**
     * Stays -1 unless the injector or EXTRA_SESSION_TYPE supplies a value; initPersonList receives
     * it.
     */
    @Autowired(name = "sessionType")
    public int sessionType = -1;
    /**
     * EXTRA_PERSONS_ID overrides this in initPage, which also copies it into mPersonIds.
     */
    @Autowired(name = "persions_id")
    public String persions_id = "";

    /**
     * Sent to createSchedule as "1" or "0" and updated from sw_chat; edit mode hides that row.
     */
    private boolean is_send_im_msg = true;


    /**
     * Only p_id is passed, so type stays 1 and the screen opens in create mode.
     */
    public static void start(Context context, String p_id) {
        Intent intent = new Intent(context, MeetingAppointmentActivity.class);
        intent.putExtra(EXTRA_P_ID, p_id);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        scheduleFlag = 1;
        updateEditItemView();

        // Intent传递过来的数据
        if (getIntent().hasExtra(EXTRA_P_ID)) {
            // hasExtra has already confirmed that extras exist, so getExtras is non-null here.
            p_id = getIntent().getExtras().getString(EXTRA_P_ID);
        }

        if (getIntent().hasExtra(EXTRA_TYPE)) {
            type = getIntent().getExtras().getInt(EXTRA_TYPE);
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_PERSONS_ID)) {
                persions_id = getIntent().getExtras().getString(EXTRA_PERSONS_ID);
                mPersonIds = persions_id;
            }
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_SESSION_TYPE)) {
                sessionType = getIntent().getExtras().getInt(EXTRA_SESSION_TYPE);
            }
        }

        if (getIntent().hasExtra("KEY_INTENT_SCHEDULE_DATE")) {
            scheduleDate = getIntent().getExtras().getString("KEY_INTENT_SCHEDULE_DATE");
        }

        // In create mode the back arrow saves the memo the same way onBackPressed does before
        // finishing.
        if (type == 1) {
            setAllViewVisibility(View.VISIBLE);
            setGoBackClickListener((v) -> {
                updateMemo("KEY_MEETING_APPOINTMENT");
                MemoManager.updateMemoState("KEY_MEETING_APPOINTMENT", MemoManager.updateMemo(memo, defaultMemo));
                finish();
            });
            setTitleBarText("预约会议");
            et_schedule_title.setHint("请输入会议标题");
            initAppointmentTime(createTime);
            initPersonList(mPersonIds, sessionType);
            initRemindData(false);
            initMemo("KEY_MEETING_APPOINTMENT");
        } else {
            setTitleBarText("修改");
            rl_chat.setVisibility(View.GONE);
            showScheduleDetail();
        }

        // The stored flag follows the switch; setChecked with the same value does not fire the
        // listener again.
        sw_chat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            is_send_im_msg = sw_chat.isChecked();
            sw_chat.setChecked(is_send_im_msg);
        });
    }

    @Override
    protected void onExtendTextClick(View view) {
        // Repeated taps on the same view are ignored by this check.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        //请求数据采集
        //预约
        BehaviorRequestCenter.getInstance(getActivity()).collectAcion("event_schedule_new");
        // The trimmed values are stored in base-class fields that createAppointmentMeeting sends.
        mScheduleTitle = et_schedule_title.getText().toString().trim();
        scheduleAddress = editAddress.getText().toString().trim();
        if (TextUtils.isEmpty(mScheduleTitle)) {
            DialogComponent.setDialogCustomSingle(this, "会议标题不能为空", getString(R.string.iknow), null);
            return;
        } else {
            // A title of 51 characters or more is rejected; a title of exactly 50 is accepted.
            if (mScheduleTitle.length() > 50) {
                DialogComponent.setDialogCustomSingle(this, getString(R.string.schedule_tips4), getString(R.string.iknow), null);
                return;
            }
        }

        if (selectedPartners() == null || selectedPartners().length() == 0) {
            DialogComponent.setDialogCustomSingle(this, "会议参会人员不能为空", getString(R.string.iknow), null);
            return;
        }

        // Two time rules apply. A meeting that has already ended is refused. A meeting that
        // started in the past but is still running needs confirmation. For example, with start
        // 9:00, end 11:00 and now 10:00, the end check passes and the confirmation dialog appears.
        long startTime = startCalendar.getTimeInMillis();
        long currentTime = System.currentTimeMillis();
        boolean isBeforCurrentTime = startTime < currentTime;
        if (endCalendar.getTimeInMillis() < System.currentTimeMillis()) {
            DialogComponent.setDialogCustomSingle(this, "预约会议时间不能早于现在!", getString(R.string.iknow), null);
            return;
        }

        if (isBeforCurrentTime) {
            DialogComponent.setDialogCustomDouble(this, type == 1 ? "是否确定创建一个过去的会议?" : "是否确定修改为过去的时间?", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                @Override
                public void doConfirm() {
                    doAction();
                }

                @Override
                public void doCancel() {

                }
            });
        } else {
            doAction();
        }
    }

    /**
     * The loading indicator is shown before branching, including on the edit paths that wait for a
     * dialog choice.
     */
    private void doAction() {
        DialogComponent.showCircleLoading(this);
        if (type == 1) {
            createAppointmentMeeting();
        } else {
            // A schedule that was a repeating one needs a scope. If the repeat rule changed, only
            // "after" is offered. Otherwise the user picks "once" or "after" from a bottom menu.
            if (preScheduleType == ScheduleHelper.TYPE_REPEAT) {
                if (hasUpdateRepeat) {
                    DialogComponent.setDialogCustomDouble(this, "您已经修改了重复规则，本次修改的生效范围为本次及以后，确定要修改日程吗", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {
                            updateScope = "after";
                            updateSchedule();
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                } else {
                    //弹出提示
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    BottomMenu.build(this)
                            .setMenuTextList(new String[]{"仅本次日程", "本次及以后的所有日程"})
                            .setTitle("这是一个重复日程，请选择生效范围")
                            .setOnMenuItemClickListener((text, which) -> {
                                // Menu index 0 is "仅本次日程" and maps to "once"; index 1 maps to
                                // "after".
                                if (which == 0) {
                                    updateScope = "once";
                                } else {
                                    updateScope = "after";
                                }
                                updateSchedule();
                            }).setShowCancelButton(true)
                            .show();
                }
            } else {
                updateSchedule();
            }
        }
    }

    @Override
    protected void onAddPersonClickListener() {
        // The third argument is true when no person ids were preset or when editing. Request code
        // 200 must match the check in onActivityResult.
        SelectedReceiveActivity.start(this, alreadySelectPerson, TextUtils.isEmpty(mPersonIds) || type != 1, 200);
    }

    private void createAppointmentMeeting() {
        // The button text is blanked while the request runs and set back to "完成" on failure.
        setExtendButtonText("");

        ScheduleAbility appointMeetingAbility = (ScheduleAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // Sends the title, address and description, the all-day and IM flags as "1"/"0", start and
        // end times formatted with DEFAULT_FORMAT, the reminder settings, the current time as
        // creation time, the selected partners, the schedule type and the repeat JSON.
        appointMeetingAbility.createSchedule(
                MeetingAppointmentActivity.this,
                "/ilink-im/meeting/v2/createAppointmentMeeting",
                "YOUR_APP_ID",
                true,
                mScheduleTitle,
                scheduleAddress,
                description,
                isAllDay ? "1" : "0",
                is_send_im_msg ? "1" : "0",
                TimeUtils.DEFAULT_FORMAT.format(startCalendar.getTime()),
                TimeUtils.DEFAULT_FORMAT.format(endCalendar.getTime()),
                reminder_type,
                reminder_info,
                TimeUtils.millis2String(System.currentTimeMillis()),
                "",
                "",
                "1",
                selectedPartners(),
                curScheduleType,
                repeatJson,
                new CreateScheduleCallBack() {
                    @Override
                    public void dosuccess(String s) {
                        //创建成功
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.toast_create_success),
                                Toast.LENGTH_SHORT
                        ).show();
                        // Setting the memo state to false after a successful creation stops the
                        // saved draft from counting as pending.
                        MemoManager.updateMemoState("KEY_MEETING_APPOINTMENT", false);
                        finish();
                    }

                    @Override
                    public void doFailed(String s) {
                        //创建失败
                        setExtendButtonText("完成");
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.toast_create_fail) + ": " + s,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 201 from request 200 is handled, and data is then read without a null check.
        if (requestCode == 200 && resultCode == 201) {//返回参与人员
            alreadySelectPerson = (List<Contact>) data.getSerializableExtra("EXTRA_DATA");
            List<Contact> tempContact = new ArrayList<Contact>();
            // Keeps only the contacts marked selected, refilling the same list in place so that
            // later reads of alreadySelectPerson see the filtered contents.
            for (Contact item : alreadySelectPerson) {
                if (item.isSelected()) {
                    tempContact.add(item);
                }
            }
            alreadySelectPerson.clear();
            alreadySelectPerson.addAll(tempContact);
            updateParticipantsText();
        }
    }

    @Override
    public void onBackPressed() {
        // Only create mode saves the draft memo before the default back handling runs.
        if (type == 1) {
            updateMemo("KEY_MEETING_APPOINTMENT");
            MemoManager.updateMemoState("KEY_MEETING_APPOINTMENT", MemoManager.updateMemo(memo, defaultMemo));
        }
        super.onBackPressed();
    }
}
