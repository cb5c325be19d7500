/*
 * Shows a summary screen after a meeting ends. onCreate reads the meeting type, start time,
 * duration text, emcee account and joined and unjoined counts from the intent extras. It records
 * an end-of-call behavior event chosen by the type, then fills the text views. While filling them
 * it reformats the start time and resolves the emcee account to a display name through the NIM
 * user service. The title-bar back button and the system back key both close the screen.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.ilink.avchatkit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

public class MeetingFinishActivity extends AppCompatActivity {

    private String meetingType = "";
    private String startTime = "";
    private String meetingTime = "";
    private String joinedNumber = "";
    private String unjoinedNumber = "";
    private String emcee = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate. The launching intent must carry a Bundle, because
        // getExtras() returns null otherwise and the first lookup throws.
        meetingType = this.getIntent().getExtras().getString("meetingType", "");
        startTime = this.getIntent().getExtras().getString("startTime", "");
        meetingTime = this.getIntent().getExtras().getString("meetingTime", "");
        emcee = this.getIntent().getExtras().getString("emcee", "");
        // getInt yields 0 for a missing count, so the view shows "0" rather than staying blank.
        joinedNumber = String.valueOf(this.getIntent().getExtras().getInt("joinedNumber"));
        unjoinedNumber = String.valueOf(this.getIntent().getExtras().getInt("unjoinedNumber"));
        super.onCreate(savedInstanceState);
        initTheme();
        setContentView(R.layout.activity_meetingfinish);

        // Only the exact string VIDEO selects the video event. Any other type, including an empty
        // one, is recorded as an audio call end.
        if (meetingType.equals("VIDEO")) {
            BehaviorRequestCenter.getInstance(this);
            BehaviorRequestCenter.collectAcion("event_video_videoMeetingcallEnd");
        } else {
            BehaviorRequestCenter.getInstance(this);
            BehaviorRequestCenter.collectAcion("event_video_audioMeetingcallend");
        }

        // An exception at any step skips the remaining setText calls, which leaves those views at
        // their layout defaults. An example is no user info for emcee. A start time that does not
        // parse is shown as received.
        try {
            startTime = TimeUtils.string2String(startTime, TimeUtils.DEFAULT_FORMAT6);

            ((TextView) findViewById(R.id.tv_meetingtype)).setText(meetingType);
            ((TextView) findViewById(R.id.tv_start_time)).setText(startTime);
            ((TextView) findViewById(R.id.tv_meeting_time)).setText(meetingTime);
            ((TextView) findViewById(R.id.tv_joined_number)).setText(joinedNumber);
            ((TextView) findViewById(R.id.tv_unjoined_number)).setText(unjoinedNumber);
            ((TextView) findViewById(R.id.tv_emcee)).setText("主持人：" + NIMClient.getService(UserService.class).getUserInfo(emcee).getName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title-bar button goes through onBackPressed, so it closes the screen the same way
        // the system back key does.
        findViewById(R.id.ibtn_titlebar_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingFinishActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sets black status and navigation bars with light status-bar icons. fitsSystemWindows keeps
     * the content below the status bar, and keyboardEnable lets the layout adjust when the
     * keyboard opens.
     */
    protected void initTheme() {
        //使用沉浸式通知栏
        ImmersionBar.with(this).statusBarColor(com.netease.nim.uikit.R.color.black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .navigationBarColor(com.netease.nim.uikit.R.color.black).init();
    }
}
