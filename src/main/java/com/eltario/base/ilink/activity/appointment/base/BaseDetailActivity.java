/*
 * Base screen for schedule and appointment details that subclasses fill in. initView binds the
 * shared time, key, accept/refuse and operation views, then calls initPage, so a subclass can use
 * every bound field. initListener sends each title-bar and body click to an abstract hook. The
 * helpers compare times against now, format durations, and either start or open a team chat for
 * the participants. reportGroupID sends a new team id back to the server, keyed by p_id.
 */
package com.eltario.base.ilink.activity.appointment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程 / 预约会议详情：时间、地点、提醒、参与人、组织者，接受与拒绝，取消或删除，
 * 进入会议、会议群聊；标题栏右侧为分享，其左为编辑。内容由子类填入。
 */
public abstract class BaseDetailActivity extends DPBaseActivity {
    /**
     * Schedule id sent with reportGroupID. It stays empty until a subclass sets it.
     */
    protected String p_id = "";
    protected String p_title = "";
    protected List<DepartmentModel> persons = new ArrayList<>();
    /**
     * Account list that creatTeamOrJoin passes to createAdvancedTeam as the members of a new team,
     * so subclasses must fill it before the team is created.
     */
    protected ArrayList<String> selectedAccounts = new ArrayList<>();

    protected LinearLayout ll_meeting_key, ll_receiveandrefuse, ll_oper_schedule;
    protected LinearLayout ll_schedule_2receive, ll_schedule_2refuse, ll_schedule_received, ll_schedule_refused;
    protected TextView tv_meeting_key, tv_time_start, tv_date_start, tv_time_end, tv_date_end, tv_oper_schedule;
    protected ImageView iv_oper_schedule;

    protected abstract void initPage();

    /** 标题栏右侧按钮 */
    protected abstract void onExtendButtonClick();

    /** 标题栏右侧第二个按钮 */
    protected abstract void onExtendLeftButtonClick();

    protected abstract void onAddPersonClickListener();

    protected abstract void onRefuse();

    protected abstract void onReceive();

    protected abstract void onDelete();

    protected abstract void onEntryMeeting();

    /** 会议群聊 */
    protected abstract void isCreateTeam();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they already hold these values while
        // the base activity is being created.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_detail;
    }

    @Override
    protected void initView() {
        ll_meeting_key = findViewById(R.id.ll_meeting_key);
        tv_meeting_key = findViewById(R.id.tv_meeting_key);
        ll_receiveandrefuse = findViewById(R.id.ll_receiveandrefuse);
        ll_schedule_2receive = findViewById(R.id.ll_schedule_2receive);
        ll_schedule_2refuse = findViewById(R.id.ll_schedule_2refuse);
        ll_schedule_received = findViewById(R.id.ll_schedule_received);
        ll_schedule_refused = findViewById(R.id.ll_schedule_refused);
        ll_oper_schedule = findViewById(R.id.ll_oper_schedule);
        tv_oper_schedule = findViewById(R.id.tv_oper_schedule);
        iv_oper_schedule = findViewById(R.id.iv_oper_schedule);
        tv_time_start = findViewById(R.id.tv_time_start);
        tv_date_start = findViewById(R.id.tv_date_start);
        tv_time_end = findViewById(R.id.tv_time_end);
        tv_date_end = findViewById(R.id.tv_date_end);
        // Runs last, after every field above has been bound, so subclass setup never sees a null
        // view.
        initPage();
    }

    @Override
    protected void initListener() {
        // This is the base class overload that takes a listener for the right title-bar button.
        // The lambda forwards the click to the no-argument abstract hook of the same name.
        onExtendButtonClick(v -> onExtendButtonClick());
        findViewById(R.id.iv_titlebar_right_left).setOnClickListener(v -> onExtendLeftButtonClick());
        findViewById(R.id.rl_joinperson).setOnClickListener(v -> onAddPersonClickListener());
        ll_schedule_2receive.setOnClickListener(v -> onReceive());
        ll_schedule_2refuse.setOnClickListener(v -> onRefuse());
        ll_oper_schedule.setOnClickListener(v -> onDelete());
        findViewById(R.id.tv_entry_meeting).setOnClickListener(v -> onEntryMeeting());
        findViewById(R.id.tv_meeting_chat).setOnClickListener(v -> isCreateTeam());
    }

    @Override
    protected void initData() {
    }

    protected void setExtendLeftButtonImage(int resId) {
        ImageView imageView = findViewById(R.id.iv_titlebar_right_left);
        // Visibility is set together with the image. A subclass that never calls this leaves the
        // button as the layout defines it.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    /** 没有操作权限时标题栏按钮不可用 */
    protected void onExtendButtonEnabled(boolean enabled) {
        findViewById(R.id.iv_titlebar_right).setEnabled(enabled);
        findViewById(R.id.iv_titlebar_right_left).setEnabled(enabled);
    }

    /** 现在是否还在该时间之前 */
    protected boolean isPreTime(String time) {
        // True only while the current time is strictly earlier than the parsed time. At the exact
        // instant it returns false.
        return System.currentTimeMillis() < TimeUtils.string2Millis(time);
    }

    /** 两个时间之间的时长，如“1小时30分钟” */
    protected String getTimeSpan(String start, String end) {
        // Integer division drops leftover seconds. Example: 09:00 to 10:30 gives 90 minutes, so
        // days 0, hours 1 and mins 30, which yields "1小时30分钟". 1500 minutes gives "1天1小时". Zero
        // minutes still yields "0分钟".
        long minutes = (TimeUtils.string2Millis(end) - TimeUtils.string2Millis(start)) / 60000;
        long days = minutes / (24 * 60), hours = minutes % (24 * 60) / 60, mins = minutes % 60;
        return (days > 0 ? days + "天" : "") + (hours > 0 ? hours + "小时" : "") + (mins > 0 || minutes == 0 ? mins + "分钟" : "");
    }

    /** 没有群时与参与人建群（建好后发出 IMTeamCreateEvent），有群时打开群聊 */
    protected void creatTeamOrJoin(String imGroupID) {
        // A null or empty id means the schedule has no team yet.
        if (TextUtils.isEmpty(imGroupID)) {
            TeamCreateHelper.createAdvancedTeam(this, selectedAccounts);
        } else {
            NimUIKit.startTeamSession(this, imGroupID);
        }
    }

    /** 把新建的群号记到该日程上 */
    protected void reportGroupID(String teamId) {
        Map<String, String> params = new HashMap<>();
        params.put("im_group_id", teamId);
        params.put("p_id", p_id);
        ScheduleAbility ability = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // The success callbacks do nothing. Only a failure is shown to the user, as a toast with
        // the server message.
        ability.reportGroupID(this, params, false, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doSuccessData(List<Void> data) {
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(BaseDetailActivity.this, msg);
            }
        });
    }
}
