/*
 * Screen that either creates a schedule (type 1) or edits an existing one, reading and filling
 * state held in BaseAppointmentActivity such as createTime, mPersonIds, startCalendar and
 * updateScope. initPage reads the Intent extras and then either prepares an empty create form with
 * its memo, or loads the existing schedule's details. Tapping the extend text checks the title,
 * its length and the participants, asks for confirmation when the start time has passed, and then
 * doAction creates or updates. For repeating schedules, doAction first asks which occurrences the
 * edit applies to. Participants are chosen in SelectedReceiveActivity, and its result is filtered
 * down to the selected contacts. In create mode, leaving the screen records memo state under the
 * SCHEDULE_CREATE key.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ilink/activity/schedule/activity/ScheduleActivity")
public class ScheduleActivity extends BaseAppointmentActivity {

    /**
     * The key "PERSONS_ID" differs from the routed key "persions_id". Both feed persions_id, and
     * initPage reads this extra after injection, so its value wins.
     */
    public static final String EXTRA_PERSONS_ID = "PERSONS_ID";
    public static final String EXTRA_DATE_TIME = "dateTime";
    /**
     *      type: 1 新增，其他 编辑
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_P_ID = "p_id";

    /**
     * 1 means create, and any other value means edit. initPage overwrites it when the Intent
     * carries EXTRA_TYPE.
     */
    public int type = 1; // 默认新增
    @Autowired(name="scheduleTitle")
    public String scheduleTitle = "";
    @Autowired(name="sessionType")
    public int sessionType = -1;
    @Autowired(name="persions_id")
    public String persions_id = "";

    /**
     * Passes no EXTRA_TYPE, so the screen opens in create mode. initPage keeps dateTime only if it
     * contains "~".
     */
    public static void start(Context context, String dateTime) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtra(EXTRA_DATE_TIME, dateTime);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        scheduleFlag = 0;
        mScheduleTitle = scheduleTitle;
        if (!TextUtils.isEmpty(mScheduleTitle)) {
            // Places the cursor after the prefilled title so typing continues at its end.
            et_schedule_title.setText(mScheduleTitle);
            et_schedule_title.setSelection(mScheduleTitle.length());
        }
        if (getIntent().hasExtra(EXTRA_DATE_TIME)) {
            createTime = getIntent().getStringExtra(EXTRA_DATE_TIME);
        }
        // In this method only this extra sets mPersonIds; a routed persions_id alone does not
        // reach it. mPersonIds decides the initial participants and, in create mode, whether
        // others may be added.
        if (getIntent().hasExtra(EXTRA_PERSONS_ID)) {
            persions_id = getIntent().getStringExtra(EXTRA_PERSONS_ID);
            mPersonIds = persions_id;
        }
        if (getIntent().hasExtra(EXTRA_P_ID)) {
            // The hasExtra check above guarantees getExtras() has a bundle here.
            p_id = getIntent().getExtras().getString(EXTRA_P_ID);
        }
        if (getIntent().hasExtra(EXTRA_TYPE)) {
            type = getIntent().getExtras().getInt(EXTRA_TYPE);
        }
        if (getIntent().hasExtra("KEY_INTENT_SCHEDULE_DATE")) {
            scheduleDate = getIntent().getExtras().getString("KEY_INTENT_SCHEDULE_DATE");
        }
        // A value such as "x~y" is kept as it is, while one without a tilde becomes empty before
        // it reaches initAppointmentTime.
        if (!TextUtils.isEmpty(createTime)) {
            if (!createTime.contains("~")) {
                createTime = "";
            }
        }
        // Create mode shows every view and sets up a blank time, participants, reminder and memo.
        // Any other type only loads the existing schedule.
        if (type == 1) {
            setAllViewVisibility(View.VISIBLE);
            // The title-bar back action finishes without passing through onBackPressed, so it
            // records the memo state the same way itself.
            setGoBackClickListener(view -> {
                updateMemo("SCHEDULE_CREATE");
                MemoManager.updateMemoState("SCHEDULE_CREATE", MemoManager.updateMemo(memo, defaultMemo));
                finish();
            });
            setTitleBarText(getString(R.string.create_schedule));
            initAppointmentTime(createTime);
            initPersonList(mPersonIds, sessionType);
            initRemindData(false);
            initMemo("SCHEDULE_CREATE");
        } else {
            setTitleBarText(getString(R.string.update_schedule));
            showScheduleDetail();
        }
    }

    @Override
    protected void onExtendTextClick(View v) {
        // Ignores a repeated tap on the same view that comes too fast, so one tap produces one
        // submission.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        TracePointManager.getInstance().tracePoint(1, "APP04", "APP04_004", "APP04_004_001");
        // Reads the trimmed title and address into the fields that createSchedule sends.
        mScheduleTitle = et_schedule_title.getText().toString().trim();
        scheduleAddress = editAddress.getText().toString().trim();
        if (TextUtils.isEmpty(mScheduleTitle)) {
            DialogComponent.setDialogCustomSingle(this, getString(R.string.schedule_tips1), getString(R.string.iknow), null);
            return;
        }
        // The title is measured after trimming: 50 characters pass, 51 are rejected.
        if (mScheduleTitle.length() > 50) {
            DialogComponent.setDialogCustomSingle(this, getString(R.string.schedule_tips4), getString(R.string.iknow), null);
            return;
        }
        // A null or empty partner list stops the submission. selectedPartners() is evaluated again
        // for the length check.
        if (selectedPartners() == null || selectedPartners().length() == 0) {
            DialogComponent.setDialogCustomSingle(this, getString(R.string.schedule_tips2), getString(R.string.iknow), null);
            return;
        }
        // Only the start time is compared with now, so a schedule that has started but not yet
        // ended still counts as past. Cancelling leaves the form open with nothing sent.
        boolean isHistorySchedule = startCalendar.getTimeInMillis() < System.currentTimeMillis();
        if (isHistorySchedule) {
            DialogComponent.setDialogCustomDouble(this, type == 1 ? "是否确定创建一个过去的日程?":"是否确定修改为过去的时间?", "取消", "确定",
                    new DialogComponent.CallBackDoubleButton() {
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
     * Edits of non-repeating schedules update at once. For repeating ones, updateScope is set to
     * "once" or "after" before updateSchedule is called.
     */
    private void doAction() {
        if (type == 1) {
            createSchedule();
        } else {
            if (preScheduleType == ScheduleHelper.TYPE_REPEAT) {
                if (hasUpdateRepeat) {
                    // A changed repeat rule only allows scope "after", and only after the user
                    // confirms.
                    DialogComponent.setDialogCustomDouble(ScheduleActivity.this, "您已经修改了重复规则，本次修改的生效范围为本次及以后，确定要修改日程吗",
                            "取消", "确定", new DialogComponent.CallBackDoubleButton() {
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
                    // Assigns a static library setting, so later dialogs from the same library
                    // also use this style.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    BottomMenu.build(ScheduleActivity.this)
                            .setMenuTextList(new String[]{"仅本次日程", "本次及以后的所有日程"})
                            .setTitle("这是一个重复日程，请选择生效范围")
                            .setOnMenuItemClickListener((text, index) -> {
                                // Index 0 is "this one only" and maps to "once". The other item
                                // maps to "after".
                                if (index == 0) {
                                    updateScope = "once";
                                } else {
                                    updateScope = "after";
                                }
                                updateSchedule();
                            })
                            .setShowCancelButton(true)
                            .show();
                }
            } else {
                updateSchedule();
            }
        }
    }

    @Override
    protected void onAddPersonClickListener() {
        // In create mode, choosing other people is allowed only when no person ids were preset.
        // Edit mode always allows it. Request code 200 is matched in onActivityResult.
        boolean isAllowSelectedOthers = TextUtils.isEmpty(mPersonIds) ? true : false;
        if (type != 1) {
            isAllowSelectedOthers = true;
        }
        SelectedReceiveActivity.start(ScheduleActivity.this, alreadySelectPerson, isAllowSelectedOthers, 200);
    }

    private void createSchedule() {
        // Blanks the done text while the request runs. doFailed restores it to "完成", and dosuccess
        // closes the screen. The request sends the all-day flag as "1" or "0" and the start and
        // end times formatted with TimeUtils.DEFAULT_FORMAT.
        setExtendButtonText("");
        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).
                createSchedule(
                        ScheduleActivity.this,
                        "/ilink-schedule/createSchedule",
                        "YOUR_APP_ID", true,
                        mScheduleTitle,
                        scheduleAddress,
                        description,
                        isAllDay ? "1" : "0",
                        "0",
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
                            public void dosuccess(String data) {
                                // A successful create clears the SCHEDULE_CREATE memo state before
                                // showing the toast and finishing.
                                MemoManager.updateMemoState("SCHEDULE_CREATE", false);
                                Toast.makeText(getActivity(), getString(R.string.toast_create_success), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void doFailed(String msg) {
                                // Brings back the done text so the user can submit again, and
                                // shows the server message after the failure text.
                                setExtendButtonText("完成");
                                Toast.makeText(getActivity(), getString(R.string.toast_create_fail) + ": " + msg, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 result for request 200 is handled. It is expected to carry the contact list
        // under EXTRA_DATA.
        if (requestCode == 200 && resultCode == 201) {
            // 类型转换
            alreadySelectPerson = (List<Contact>) data.getSerializableExtra("EXTRA_DATA");
            // Keeps only the contacts flagged as selected and refills the same list object in
            // place. For example, 5 returned contacts with 2 flagged leave 2 in
            // alreadySelectPerson, and then the participants text is refreshed.
            List<Contact> selectContactList = new ArrayList<>();
            //取出所选contact
            for (Contact contact : alreadySelectPerson) {
                if (contact.isSelected()) {
                    selectContactList.add(contact);
                }
            }
            //清空原有数据，重新存值
            alreadySelectPerson.clear();
            alreadySelectPerson.addAll(selectContactList);
            updateParticipantsText();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key records memo state just as the title-bar back does. Edit mode leaves
        // the memo untouched.
        if (type == 1) {
            updateMemo("SCHEDULE_CREATE");
            MemoManager.updateMemoState("SCHEDULE_CREATE", MemoManager.updateMemo(memo, defaultMemo));
        }
        super.onBackPressed();
    }
}
