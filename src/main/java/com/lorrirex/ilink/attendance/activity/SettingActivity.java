/*
 * Lets the user set up shortcut clock-in for a going-to-work tab and a leaving-work tab, each
 * choosing between a reminder mode and a fast mode with its own start and end times. Every choice
 * is written straight to SPUtils, and the screen is rebuilt from those stored values. The tab
 * handlers restore the tab's saved mode, the mode handlers save that mode and load its two times,
 * and the time popups save a picked option under a key built from tab, mode and start/end.
 * strWorkType and strOperate hold the current tab and mode and steer every key choice, so the tab
 * must be set before a mode is applied. Two switches separately save the fast clock-in flag and
 * the sound/vibration flag.
 */
package com.lorrirex.ilink.attendance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.view.SwitchButton.SwitchButton;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.view.TimePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷打卡方式
 *
 */
public class SettingActivity extends DPBaseActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener,TimePopupWindow.ITimeMenuClickListener {

    /**
     * onCheckedChanged toggles this field instead of reading the switch, so it must always equal
     * the switch's checked state; initView loads it from the "fastClockin" key.
     */
    private boolean mSwitchFastLock = false; // 快速打卡
    private boolean mSwitchSoundVibrationLock = false; // 提示音提醒

    private TextView tv_start;
    private TextView tv_end;
    /**
     * Shown only while the fast clock-in switch is on; initView and onCheckedChanged both set its
     * visibility from mSwitchFastLock.
     */
    private LinearLayout ll_fast_clockin_panel;

    private View to_work_line;
    private View from_work_line;

    private LinearLayout ll_to_work;
    private LinearLayout ll_from_work;
    private LinearLayout ll_remind_clock;
    private LinearLayout ll_fast_clockin;

    private LinearLayout ll_sound_vibration;

    private ImageView iv_remind_clock;
    private ImageView iv_fast_clockin;

    private TextView tv_clock_hint;

    private ImageView iv_left_arrow;
    private ImageView iv_right_arrow;

    private ImageView iv_check_remind;
    private ImageView iv_check_fast;

    private SwitchButton sw_sound_vibration;
    private SwitchButton sw_fast_clockin;

    /**
     * Holds only the most recently opened popup: each tap on a time field replaces it with a new
     * instance, and onItemClickLister dismisses this one.
     */
    private TimePopupWindow timePopupWindow;

    /**
     * Either "toWork" or "fromWork"; together with strOperate it decides which stored keys the
     * mode and time handlers read and write.
     */
    private String strWorkType = "toWork"; // 上班、下班
    /**
     * Set to "fast" or "remind" by the select methods; every check below treats any value other
     * than "fast" as reminder mode.
     */
    private String strOperate = "fast"; //提醒 or 快打

    /**
     * Activates the going-to-work tab and restores its saved mode; strWorkType is set before the
     * select call because both select methods branch on it to choose titles and keys.
     */
    private void turnToWork(){
        ((TextView)findViewById(R.id.tv_to_work)).setTextColor(Color.parseColor("#196EFF"));
        findViewById(R.id.to_work_line).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_from_work)).setTextColor(Color.parseColor("#616366"));
        findViewById(R.id.from_work_line).setVisibility(View.GONE);
        strWorkType = "toWork";
        // Any stored value other than "fast" falls through to reminder mode, and the chosen select
        // method then writes the mode back under this same key.
        strOperate = SPUtils.getInstance(this).getString("ClockinToWorkType");
        if(strOperate.equals("fast"))
            selectFastClockIn();
        else selectRemindClock();
    }

    /**
     * Same steps as turnToWork for the leaving-work tab, reading the mode from
     * "ClockinFromWorkType".
     */
    private void turnFromWork(){
        ((TextView)findViewById(R.id.tv_to_work)).setTextColor(Color.parseColor("#616366"));
        findViewById(R.id.to_work_line).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_from_work)).setTextColor(Color.parseColor("#196EFF"));
        findViewById(R.id.from_work_line).setVisibility(View.VISIBLE);
        strWorkType = "fromWork";
        strOperate = SPUtils.getInstance(this).getString("ClockinFromWorkType");
        if(strOperate.equals("fast"))
            selectFastClockIn();
        else selectRemindClock();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarText("快捷打卡方式");
    }

    /**
     * Puts the current tab into reminder mode: the sound/vibration row is hidden and the left
     * arrow replaces the right one. Unlike fast mode, the reminder titles are the same on both
     * tabs.
     */
    private void selectRemindClock(){
        ((ImageView)findViewById(R.id.iv_check_remind)).setImageResource(R.mipmap.icon_list_checkbox_selected);
        ((ImageView)findViewById(R.id.iv_check_fast)).setImageResource(R.mipmap.icon_list_checkbox_unselecte);

        ((TextView)findViewById(R.id.tv_title1)).setText(R.string.remind_clockin_title1);
        ((TextView)findViewById(R.id.tv_title2)).setText(R.string.remind_clockin_title2);

        findViewById(R.id.ll_sound_vibration).setVisibility(View.GONE);

        ((ImageView)findViewById(R.id.iv_remind_clock)).setImageResource(R.mipmap.img_clock_on_alarm_clock_selected);
        ((ImageView)findViewById(R.id.iv_fast_clockin)).setImageResource(R.mipmap.img_clock_on_topspeed_unselected);

        findViewById(R.id.iv_left_arrow).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_right_arrow).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.tv_clock_hint)).setText(R.string.clockin_hint1);

        // The mode is saved at once under the current tab's key, then that tab's reminder start
        // and end times are loaded into tv_start and tv_end. Both fields must already be assigned,
        // which is why initView looks them up before calling turnToWork.
        strOperate = "remind";

        if(strWorkType.equals("toWork")){
            SPUtils.getInstance(SettingActivity.this).put("ClockinToWorkType",strOperate);

            tv_start.setText(SPUtils.getInstance(SettingActivity.this).getString("remindClockinStartTime_toWork"));
            tv_end.setText(SPUtils.getInstance(SettingActivity.this).getString("remindClockinEndTime_toWork"));
        }else if(strWorkType.equals("fromWork")){
            SPUtils.getInstance(SettingActivity.this).put("ClockinFromWorkType",strOperate);

            tv_start.setText(SPUtils.getInstance(SettingActivity.this).getString("remindClockinStartTime_fromWork"));
            tv_end.setText(SPUtils.getInstance(SettingActivity.this).getString("remindClockinEndTime_fromWork"));
        }
    }

    /**
     * Fast-mode counterpart of selectRemindClock: the titles depend on the tab, the
     * sound/vibration row is shown and the right arrow replaces the left one.
     */
    private void selectFastClockIn(){
        ((ImageView)findViewById(R.id.iv_check_remind)).setImageResource(R.mipmap.icon_list_checkbox_unselecte);
        ((ImageView)findViewById(R.id.iv_check_fast)).setImageResource(R.mipmap.icon_list_checkbox_selected);

        if(strWorkType.equals("toWork")){
            ((TextView)findViewById(R.id.tv_title1)).setText(R.string.fast_clockin_title1);
            ((TextView)findViewById(R.id.tv_title2)).setText(R.string.fast_clockin_title2);
        }else{
            ((TextView)findViewById(R.id.tv_title1)).setText(R.string.fast_clockin_title3);
            ((TextView)findViewById(R.id.tv_title2)).setText(R.string.fast_clockin_title4);
        }

        findViewById(R.id.ll_sound_vibration).setVisibility(View.VISIBLE);

        ((ImageView)findViewById(R.id.iv_remind_clock)).setImageResource(R.mipmap.img_clockon_alarm_clock_unselected);
        ((ImageView)findViewById(R.id.iv_fast_clockin)).setImageResource(R.mipmap.img_clockon_topspeed_selected);

        findViewById(R.id.iv_left_arrow).setVisibility(View.GONE);
        findViewById(R.id.iv_right_arrow).setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.tv_clock_hint)).setText(R.string.clockin_hint2);

        strOperate = "fast";

        // Example: on the leaving-work tab this saves "fast" under "ClockinFromWorkType" and shows
        // the values of "fastClockinStartTime_fromWork" and "fastClockinEndTime_fromWork".
        if(strWorkType.equals("toWork")){
            SPUtils.getInstance(SettingActivity.this).put("ClockinToWorkType",strOperate);

            tv_start.setText(SPUtils.getInstance(SettingActivity.this).getString("fastClockinStartTime_toWork"));
            tv_end.setText(SPUtils.getInstance(SettingActivity.this).getString("fastClockinEndTime_toWork"));
        }else if(strWorkType.equals("fromWork")){
            SPUtils.getInstance(SettingActivity.this).put("ClockinFromWorkType",strOperate);

            tv_start.setText(SPUtils.getInstance(SettingActivity.this).getString("fastClockinStartTime_fromWork"));
            tv_end.setText(SPUtils.getInstance(SettingActivity.this).getString("fastClockinEndTime_fromWork"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_clockin_setting;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        ll_to_work = (LinearLayout) findViewById(R.id.ll_to_work);
        ll_from_work = (LinearLayout) findViewById(R.id.ll_from_work);
        ll_remind_clock = (LinearLayout) findViewById(R.id.ll_remind_clock);
        ll_fast_clockin = (LinearLayout) findViewById(R.id.ll_fast_clockin);

        ll_fast_clockin_panel = (LinearLayout) findViewById(R.id.ll_fast_clockin_panel);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);

        sw_fast_clockin = (SwitchButton)findViewById(R.id.sw_fast_clockin);
        sw_sound_vibration = (SwitchButton)findViewById(R.id.sw_sound_vibration);

        // The field is loaded before the switch is set, so it matches the state that
        // onCheckedChanged later toggles from.
        mSwitchFastLock = SPUtils.getInstance(this).getBoolean("fastClockin");
        sw_fast_clockin.setChecked(mSwitchFastLock);
        ll_fast_clockin_panel.setVisibility(mSwitchFastLock ? View.VISIBLE : View.GONE);

        mSwitchSoundVibrationLock = SPUtils.getInstance(this).getBoolean("fastClockinSoundVibration");
        sw_sound_vibration.setChecked(mSwitchSoundVibrationLock);

        // The screen always opens on the going-to-work tab; this call must follow the lookups of
        // tv_start and tv_end because the select methods write into them.
        turnToWork();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each tab row and mode row calls the matching method, which repaints the screen and saves
        // the mode; the time fields and the switches are routed to this activity's own handlers.
        ll_to_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToWork();
            }
        });

        ll_from_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnFromWork();
            }
        });

        ll_remind_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRemindClock();
            }
        });

        ll_fast_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFastClockIn();
            }
        });

        tv_start.setOnClickListener(this);

        tv_end.setOnClickListener(this);

        sw_fast_clockin.setOnCheckedChangeListener(this);

        sw_sound_vibration.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.sw_fast_clockin) {
            // The stored value is the negation of the field, not isChecked, so the two stay in
            // step only if each change of the switch passes through here once. Example: field
            // false gives a stored true, the field becomes true and the panel is shown.
            if (mSwitchFastLock) {
                SPUtils.getInstance(this).put("fastClockin",false);
            } else {
                SPUtils.getInstance(this).put("fastClockin",true);
            }
            mSwitchFastLock = !mSwitchFastLock;
            ll_fast_clockin_panel.setVisibility(mSwitchFastLock ? View.VISIBLE : View.GONE);
        } else if (id == R.id.sw_sound_vibration) {
            if (mSwitchSoundVibrationLock) {
                SPUtils.getInstance(this).put("fastClockinSoundVibration",false);
            } else {
                SPUtils.getInstance(this).put("fastClockinSoundVibration",true);
            }
            mSwitchSoundVibrationLock = !mSwitchSoundVibrationLock;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start) {
            // Each tap builds the option list for the current tab and opens a new popup, passing
            // the field's current text along with the options.
            List<String> tList = new ArrayList<>();
            if(strWorkType.equals("toWork")){
                tList.add("上班前2小时");
                tList.add("上班前1小时");
                tList.add("上班前30分钟");
            }else{
                tList.add("下班时间");
                tList.add("下班后5分钟");
                tList.add("下班后10分钟");
                tList.add("下班后15分钟");
                tList.add("下班后30分钟");
                // On the leaving-work tab, "下班后1小时" is offered as a start only when the end is not
                // already set to it, and the end list applies the same rule the other way round.
                // This keeps both fields from being set to it together through these lists.
                // Example: when the end shows it, the start list has five entries.
                if(!TextUtils.equals(tv_end.getText().toString(),"下班后1小时"))
                    tList.add("下班后1小时");
            }

            timePopupWindow = new TimePopupWindow(this);
            timePopupWindow.addView(tList, tv_start.getText().toString());
            // The field passed here is the view that onItemClickLister receives as v; its id
            // selects the start or end key, and the chosen text is shown in it.
            timePopupWindow.setOnTimeMenuClickListener(tv_start,this);
            timePopupWindow.setBlurBackgroundEnable(false);
            timePopupWindow.setClipChildren(false);
            timePopupWindow.showPopupWindow();
        } else if (id == R.id.tv_end) {
            List<String> tList = new ArrayList<>();
            if(strWorkType.equals("toWork")){
                tList.add("上班时间");
                tList.add("上班后15分钟");
                tList.add("上班后30分钟");
                tList.add("上班后1小时");
            }else{
                if(!TextUtils.equals(tv_start.getText().toString(),"下班后1小时"))
                    tList.add("下班后1小时");
                tList.add("下班后2小时");
                tList.add("下班后3小时");
            }

            timePopupWindow = new TimePopupWindow(this);
            timePopupWindow.addView(tList, tv_end.getText().toString());
            timePopupWindow.setOnTimeMenuClickListener(tv_end,this);
            timePopupWindow.setBlurBackgroundEnable(false);
            timePopupWindow.setClipChildren(false);
            timePopupWindow.showPopupWindow();
        }
    }

    @Override
    public void onItemClickLister(View v, String time) {
        // Closes the popup stored by onClick, then saves the choice under a key formed from mode,
        // start/end and tab; any view other than tv_start counts as the end. Example: on the
        // leaving-work tab in reminder mode, choosing "下班后2小时" for the end field stores it under
        // "remindClockinEndTime_fromWork".
        timePopupWindow.dismiss();
        if(strWorkType.equals("toWork")){
            if(strOperate.equals("fast")){
                if (v.getId() == R.id.tv_start)
                    SPUtils.getInstance(SettingActivity.this).put("fastClockinStartTime_toWork",time);
                else
                    SPUtils.getInstance(SettingActivity.this).put("fastClockinEndTime_toWork",time);
            }else{
                if (v.getId() == R.id.tv_start)
                    SPUtils.getInstance(SettingActivity.this).put("remindClockinStartTime_toWork",time);
                else
                    SPUtils.getInstance(SettingActivity.this).put("remindClockinEndTime_toWork",time);
            }
        }else{
            if(strOperate.equals("fast")){
                if (v.getId() == R.id.tv_start)
                    SPUtils.getInstance(SettingActivity.this).put("fastClockinStartTime_fromWork",time);
                else
                    SPUtils.getInstance(SettingActivity.this).put("fastClockinEndTime_fromWork",time);
            }else{
                if (v.getId() == R.id.tv_start)
                    SPUtils.getInstance(SettingActivity.this).put("remindClockinStartTime_fromWork",time);
                else
                    SPUtils.getInstance(SettingActivity.this).put("remindClockinEndTime_fromWork",time);
            }
        }
        ((TextView)v).setText(time);
    }
}
