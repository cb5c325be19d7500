/*
 * Shared form for creating or editing a schedule or a meeting appointment. initView binds the
 * views and then calls the subclass's initPage. That method fills state through helpers here:
 * initAppointmentTime, initPersonList, initRemindData and initMemo, plus showScheduleDetail when
 * editing. User changes go into the same fields: pickTime edits the calendars in place, the
 * reminder page returns a sticky ScheduleRemindEvent, and updateMemo saves a snapshot.
 * updateSchedule sends the fields back through the schedule ability.
 */
package com.eltario.base.ilink.activity.appointment.base;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.MemoManager;
import com.eltario.base.ilink.activity.schedule.activity.RemindScheduleActivity;
import com.eltario.base.ilink.activity.schedule.event.ScheduleRemindEvent;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.ScheduleDetailCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ReminderInfoBean;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.MapDataUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 新建 / 修改日程和预约会议的表单：标题、地点、描述、全天、开始与结束时间、参与人、
 * 是否发送群聊消息（预约会议）；未提交的内容作为草稿保存（MemoManager）。
 * 子类决定标题栏文字、提交（onExtendTextClick）和选择参与人（onAddPersonClickListener）。
 */
public abstract class BaseAppointmentActivity extends DPBaseActivity {
    private static final String SCHEDULE_APP_KEY = "YOUR_SCHEDULE_APP_KEY";

    /**
     * Id of the schedule being edited; showScheduleDetail and updateSchedule both send it.
     */
    protected String p_id = "";
    /**
     * Date sent together with p_id to both schedule calls.
     */
    protected String scheduleDate = "";
    /** 打开页面时带入的时间段 "开始~结束"，空时从下一个整点开始一小时 */
    protected String createTime = "";
    /** 带入的参与人：单聊为对方账号（逗号分隔），群聊为群号 */
    protected String mPersonIds = "";
    /** 0 日程，1 预约会议 */
    protected int scheduleFlag = 0;
    protected String mScheduleTitle = "";
    protected String scheduleAddress = "";
    protected String description = "";
    protected boolean isAllDay = false;
    /**
     * Both calendars are replaced by initAppointmentTime and changed in place by pickTime and
     * showScheduleDetail; showTimes redraws them.
     */
    protected Calendar startCalendar = Calendar.getInstance();
    protected Calendar endCalendar = Calendar.getInstance();
    /** -1 不提醒，0 应用内，1 邮件，2 短信 */
    protected String reminder_type = "-1";
    /**
     * Array of {reminder_desc, reminder_code} objects, built in showScheduleDetail or set from
     * ScheduleRemindEvent.
     */
    protected JSONArray reminder_info = new JSONArray();
    /** 0 不重复；重复规则在 repeatJson */
    protected int curScheduleType = 0;
    protected String repeatJson = "";
    /** 修改前的日程类型，2 为重复日程 */
    protected int preScheduleType = 0;
    protected boolean hasUpdateRepeat = false;
    /** 修改重复日程的范围：once 仅本次，after 本次及以后 */
    protected String updateScope = "once";
    /**
     * Participants, kept one per IM account by addPerson; selectedPartners and
     * updateParticipantsText read from this list.
     */
    protected List<Contact> alreadySelectPerson = new ArrayList<>();
    /**
     * memo is the latest snapshot and defaultMemo the one taken when the page opened; both are
     * JSON strings of title, address and description.
     */
    protected String memo;
    protected String defaultMemo;

    protected EditText et_schedule_title;
    protected EditText editAddress;
    protected View rl_chat;
    protected SwitchButton sw_chat;
    private EditText et_description;
    private SwitchButton sw_allday;
    private TextView tv_start, tv_end, tv_participants, tv_remind;

    protected abstract void initPage();

    /** 标题栏“完成” */
    protected abstract void onExtendTextClick(View view);

    protected abstract void onAddPersonClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_appointment;
    }

    @Override
    protected void initView() {
        // Injection runs before initPage, so routed fields are filled by the time the subclass
        // reads them.
        ARouter.getInstance().inject(this);
        et_schedule_title = findViewById(R.id.et_schedule_title);
        editAddress = findViewById(R.id.et_schedule_address);
        et_description = findViewById(R.id.et_schedule_description);
        rl_chat = findViewById(R.id.rl_chat);
        sw_chat = findViewById(R.id.sw_chat);
        sw_allday = findViewById(R.id.sw_allday);
        tv_start = findViewById(R.id.tv_schedule_start);
        tv_end = findViewById(R.id.tv_schedule_end);
        tv_participants = findViewById(R.id.tv_schedule_joinperson_show);
        tv_remind = findViewById(R.id.tv_schedule_remind_show);
        setExtendButtonText("完成");
        // initPage runs last, after every view is bound, because the helpers it calls write into
        // those views.
        initPage();
    }

    @Override
    protected void initListener() {
        onExtendButtonClick(this::onExtendTextClick);
        findViewById(R.id.rl_joinperson).setOnClickListener(v -> onAddPersonClickListener());
        tv_start.setOnClickListener(v -> pickTime(startCalendar));
        tv_end.setOnClickListener(v -> pickTime(endCalendar));
        // 提醒页从 MapDataUtils 读入当前的提醒，选好后发回粘性 ScheduleRemindEvent
        findViewById(R.id.rl_schedule_remind).setOnClickListener(v -> {
            MapDataUtils.getInstance().put("reminder_info", reminder_info);
            MapDataUtils.getInstance().put("reminder_type", reminder_type);
            MapDataUtils.getInstance().put("is_all_day", isAllDay);
            jumpToActivity(RemindScheduleActivity.class);
        });
        sw_allday.setOnCheckedChangeListener((b, checked) -> {
            // Toggling all-day only changes the display format; the calendars keep their hours and
            // minutes.
            isAllDay = checked;
            showTimes();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof ScheduleRemindEvent) {
            // The sticky event is removed at once so it is not delivered again to a later
            // subscriber.
            RxBus.getInstance().removeStickyEvent(ScheduleRemindEvent.class);
            ScheduleRemindEvent event = (ScheduleRemindEvent) baseEvent;
            reminder_type = event.reminderType;
            reminder_info = event.reminderInfo;
            tv_remind.setText(event.reminderText);
        }
    }

    /** 预约会议才有“发送群聊消息”一项 */
    protected void updateEditItemView() {
        rl_chat.setVisibility(scheduleFlag == 1 ? View.VISIBLE : View.GONE);
    }

    protected void setAllViewVisibility(int visibility) {
        findViewById(R.id.ll_appointment_form).setVisibility(visibility);
    }

    protected void initAppointmentTime(String createTime) {
        Calendar start = Calendar.getInstance();
        Calendar end = null;
        // The expected form is start~end, each part in yyyy-MM-dd HH:mm; when both parts parse,
        // the two calendars are set directly.
        if (!TextUtils.isEmpty(createTime) && createTime.contains("~")) {
            String[] parts = createTime.split("~");
            SimpleDateFormat slotFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                start.setTime(slotFormat.parse(parts[0].trim()));
                end = Calendar.getInstance();
                end.setTime(slotFormat.parse(parts[1].trim()));
            } catch (ParseException e) {
                // On a parse error, end is dropped and rebuilt below as start plus one hour. start
                // keeps whatever was parsed before the error, or otherwise the current time.
                end = null;
            }
        } else {
            // When no range is given: at 14:20 the start becomes 15:00:00 and the end 16:00; at
            // 23:30 the add rolls into the next day at 00:00.
            start.add(Calendar.HOUR_OF_DAY, 1);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
        }
        // This also covers a failed parse, so end is never left null.
        if (end == null) {
            end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
        }
        startCalendar = start;
        endCalendar = end;
        showTimes();
    }

    private void showTimes() {
        tv_start.setText(TimeUtils.millis2String(startCalendar.getTimeInMillis(), isAllDay ? TimeUtils.DEFAULT_FORMAT2 : TimeUtils.DEFAULT_FORMAT));
        tv_end.setText(TimeUtils.millis2String(endCalendar.getTimeInMillis(), isAllDay ? TimeUtils.DEFAULT_FORMAT2 : TimeUtils.DEFAULT_FORMAT));
    }

    private void pickTime(final Calendar calendar) {
        // The date dialog opens first, and the time dialog only after a date is chosen. The
        // calendar passed in is the field itself, so changes go straight into startCalendar or
        // endCalendar.
        new DatePickerDialog(this, (view, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(this, (v, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are cleared so that picked times are whole minutes.
                calendar.set(Calendar.SECOND, 0);
                showTimes();
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** 带入的参与人加上自己 */
    protected void initPersonList(String personIds, int sessionType) {
        alreadySelectPerson.clear();
        // The current user is added first, so the list starts with self and any later copy of self
        // is skipped.
        addPerson(UserData.getInstance().getIMAccount(this));
        if (TextUtils.isEmpty(personIds)) {
            updateParticipantsText();
        } else if (sessionType == SessionTypeEnum.Team.getValue()) {
            NIMClient.getService(TeamService.class).queryMemberList(personIds).setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    if (members != null) {
                        for (TeamMember member : members) {
                            addPerson(member.getAccount());
                        }
                    }
                    updateParticipantsText();
                }
            });
        } else {
            // For other sessions the ids are split on commas and trimmed: "a, b,a" adds a and b
            // once each after self.
            for (String account : Arrays.asList(personIds.split(","))) {
                addPerson(account.trim());
            }
            updateParticipantsText();
        }
    }

    private void addPerson(String account) {
        // A linear search on im_accid keeps each account once.
        for (Contact c : alreadySelectPerson) {
            if (account.equals(c.getIm_accid())) {
                return;
            }
        }
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        Contact contact = new Contact();
        contact.setIm_accid(account);
        // The name comes from locally known user info; without it, the account itself is shown.
        contact.setName(info != null ? info.getName() : account);
        contact.setCode(account);
        contact.setSelected(true);
        alreadySelectPerson.add(contact);
    }

    /** 默认不提醒 */
    protected void initRemindData(boolean isUpdate) {
        // When editing, the values loaded by showScheduleDetail are kept.
        if (!isUpdate) {
            reminder_type = "-1";
            reminder_info = new JSONArray();
        }
    }

    /** 恢复该页面的草稿，并记下打开时的内容 */
    protected void initMemo(String key) {
        String draft = MemoManager.getMemo(key);
        if (draft != null) {
            try {
                JSONObject o = new JSONObject(draft);
                // optString gives an empty string for a missing key, which clears that field.
                et_schedule_title.setText(o.optString("title"));
                editAddress.setText(o.optString("address"));
                et_description.setText(o.optString("description"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The snapshot is taken after any draft is restored, so defaultMemo matches what the page
        // showed on opening.
        defaultMemo = snapshot();
        memo = defaultMemo;
    }

    /** 记下当前表单内容作为草稿 */
    protected void updateMemo(String key) {
        memo = snapshot();
        // Saves under the caller's key, the same key initMemo reads back.
        MemoManager.saveMemo(key, memo);
    }

    private String snapshot() {
        JSONObject o = new JSONObject();
        try {
            o.put("title", et_schedule_title.getText().toString());
            o.put("address", editAddress.getText().toString());
            o.put("description", et_description.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /** 参与人：[{person_code, person_name, im_accid}] */
    protected JSONArray selectedPartners() {
        JSONArray array = new JSONArray();
        for (Contact c : alreadySelectPerson) {
            JSONObject o = new JSONObject();
            try {
                o.put("person_code", c.getCode());
                o.put("person_name", c.getName());
                o.put("im_accid", c.getIm_accid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(o);
        }
        return array;
    }

    protected void updateParticipantsText() {
        StringBuilder names = new StringBuilder();
        for (Contact c : alreadySelectPerson) {
            // Names are joined with "、"; an empty list gives an empty label.
            names.append(names.length() == 0 ? "" : "、").append(c.getName());
        }
        tv_participants.setText(names.toString());
    }

    /** 修改时读出原有的日程 */
    protected void showScheduleDetail() {
        ScheduleAbility ability = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        ability.showScheduleDetail(this, "/ilink-schedule/showScheduleDetail", SCHEDULE_APP_KEY, true, p_id, scheduleDate, new ScheduleDetailCallBack() {
            @Override
            public void doSuccess(ScheduleDetailModel model) {
                et_schedule_title.setText(model.getSchedule_title());
                editAddress.setText(model.getAddress());
                et_description.setText(model.getDescription());
                // Only the value 1 counts as all-day.
                isAllDay = model.getIs_allday() == 1;
                sw_allday.setChecked(isAllDay);
                try {
                    // If a time fails to parse, the calendars keep their earlier values; when the
                    // start fails, the end is not parsed at all.
                    startCalendar.setTime(TimeUtils.DEFAULT_FORMAT.parse(model.getStart_time()));
                    endCalendar.setTime(TimeUtils.DEFAULT_FORMAT.parse(model.getEnd_time()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                showTimes();
                // Both type fields start out equal; preScheduleType keeps the loaded value while
                // curScheduleType may change later.
                preScheduleType = model.getSchedule_type();
                curScheduleType = model.getSchedule_type();
                repeatJson = model.getRepeat_rules() == null ? "" : model.getRepeat_rules();
                reminder_type = String.valueOf(model.getReminder_type());
                // 原有的提醒时间一并带入，修改时不丢失
                reminder_info = new JSONArray();
                StringBuilder reminders = new StringBuilder();
                if (model.getReminder_info() != null) {
                    for (ReminderInfoBean bean : model.getReminder_info()) {
                        try {
                            reminder_info.put(new JSONObject().put("reminder_desc", bean.getReminder_desc()).put("reminder_code", bean.getReminder_code()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reminder descriptions are joined with "," for the reminder label.
                        reminders.append(reminders.length() == 0 ? "" : ",").append(bean.getReminder_desc());
                    }
                }
                tv_remind.setText(reminders);
                // Loaded participants replace the current list rather than merging with it.
                alreadySelectPerson.clear();
                if (model.getPersons() != null) {
                    for (DepartmentModel person : model.getPersons()) {
                        Contact contact = new Contact();
                        contact.setIm_accid(person.getIm_accid());
                        contact.setName(person.getName());
                        contact.setCode(person.getCode());
                        contact.setSelected(true);
                        alreadySelectPerson.add(contact);
                    }
                }
                updateParticipantsText();
                // The form is made visible only once the details have loaded.
                setAllViewVisibility(View.VISIBLE);
            }

            @Override
            public void doFailed(String message) {
                // On failure only a toast is shown; setAllViewVisibility is not called.
                ToastComponent.info(BaseAppointmentActivity.this, message);
            }

            @Override
            public void doSuccess(String message) {
            }
        });
    }

    /** 提交修改，重复日程按 updateScope 生效 */
    protected void updateSchedule() {
        mScheduleTitle = et_schedule_title.getText().toString().trim();
        scheduleAddress = editAddress.getText().toString().trim();
        description = et_description.getText().toString().trim();
        // The button text is emptied while the request runs and restored to 完成 on failure; on
        // success the page finishes.
        setExtendButtonText("");
        ScheduleAbility ability = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // Times are formatted with DEFAULT_FORMAT, the same pattern showScheduleDetail parses, and
        // the all-day flag is sent as "1" or "0".
        ability.updateSchedule(this, "/ilink-schedule/updateSchedule", SCHEDULE_APP_KEY, true,
                p_id, mScheduleTitle, scheduleAddress, description, isAllDay ? "1" : "0",
                TimeUtils.DEFAULT_FORMAT.format(startCalendar.getTime()), TimeUtils.DEFAULT_FORMAT.format(endCalendar.getTime()),
                reminder_type, reminder_info, TimeUtils.millis2String(System.currentTimeMillis()), "", "", "1",
                selectedPartners(), curScheduleType, scheduleDate, updateScope, repeatJson, 0, "",
                new CreateScheduleCallBack() {
                    @Override
                    public void dosuccess(String s) {
                        DialogComponent.hideCircleLoading();
                        ToastComponent.info(BaseAppointmentActivity.this, "修改成功");
                        finish();
                    }

                    @Override
                    public void doFailed(String s) {
                        DialogComponent.hideCircleLoading();
                        setExtendButtonText("完成");
                        ToastComponent.info(BaseAppointmentActivity.this, s);
                    }
                });
    }
}
