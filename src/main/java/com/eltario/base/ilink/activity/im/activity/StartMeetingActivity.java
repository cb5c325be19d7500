/*
 * Pre-call screen that starts or joins an audio or video meeting. onCreate reads MeetingParams
 * from the "params" extra, and initView lets the ARouter-injected route fields override the call
 * type, start type and accounts. For "P2PAUDIO" and "P2PVEDIO", initView starts the call at once
 * with the default toggle states. For "VIDEO" and "AUDIO", the user sets microphone, camera and
 * speaker, and tv_start packs those flags into jsonObject, asks for a permission, stores the
 * meeting name in MeetingContact and ContactLocalMeeting, then hands off to IMManage or
 * launchActivity. The front camera preview opens in surfaceCreated and is released in
 * surfaceDestroyed or onDestroy, and a sticky success event closes the screen.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.utl.Util;
import com.eltario.baseabilitysdk.view.surfaceview.ResizeAbleSurfaceView;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.common.Handlers;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.ContactLocalMeeting;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingRoomSuceessFinshActivityEvent;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *   音视频-启动会议界面
 */
@Route(path = "/ilink/activity/im/activity/StartMeetingActivity")
public class StartMeetingActivity extends DPBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Log tag used for the two preview-start errors.
     */
    private final static String TAG = "ChrisAcvitity";
    /**
     * Preview view; each time a preview starts it is resized from the selected preview size,
     * passing height first, then width.
     */
    private ResizeAbleSurfaceView surfaceView;
    /**
     * Open front camera shared by the surface callbacks, onResume, onDestroy and the camera
     * toggle; null before surfaceCreated, after a release, or when no front camera opens.
     */
    private Camera mCamera;
    /**
     * Holder of surfaceView, set in onResume only when avchattype is "VIDEO"; stopeCamera,
     * refreshCamera and surfaceDestroyed read it.
     */
    private SurfaceHolder mHolder;
    private LinearLayout avchat_enable_video;
    /**
     * Sent as KEY_CAMERA; true starts the preview in the toggle, and it starts true, so the camera
     * is on by default.
     */
    boolean videoMute = true;//判断当前是否开启摄像头
    /**
     * Sent as KEY_SILENCE and flipped by the avchat_enable_audio button.
     */
    boolean microphoneMute = false;//判断当前是否开启麦克风
    /**
     * Icon view of the toggle tapped last: the first child of the tapped LinearLayout.
     */
    View view;
    private LinearLayout avchat_enable_audio;
    private LinearLayout avchat_volume;
    private RelativeLayout r2;
    /**
     * Sent as KEY_LOADSPEAKER and flipped by the avchat_volume button.
     */
    boolean speakerMode = true;//true 通话外扬声器 false 通话听筒
    /**
     * Call type that the code compares against "VIDEO", "AUDIO", "P2PAUDIO" and "P2PVEDIO";
     * replaced by the params extra in onCreate, then by route_avchattype in initView.
     */
    private String avchattype="VIDEO";
    /**
     * Copied from meetingParams in initView; onResume and the video start callback compare it with
     * JOIN_APPOINTMENTMEETING_TYPE.
     */
    private String startMeetingType="";
    /**
     * Launch options passed to IMManage; every start path rewrites the three KEY_ flags just
     * before passing it on.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Filled by the ARouter injector from the "startMeetingType" extra; applied only when not
     * empty.
     */
    @Autowired(name = "startMeetingType")
    String route_startMeetingType;
    /**
     * A non-empty value makes initView build a fresh MeetingParams of this type.
     */
    @Autowired(name = "avchattype")
    String route_avchattype;
    /**
     * Meeting settings for this screen: taken from the "params" extra, or newly built in initView
     * when route_avchattype is given.
     */
    private MeetingParams meetingParams;
    /**
     * Single peer account; when present, initView pairs it with the caller's own account in the
     * params.
     */
    @Autowired(name = "accounts")
    String route_accounts;
    /**
     * Start form, shown for every type except the two direct call types.
     */
    private RelativeLayout rl_need_startmeetingview;
    /**
     * Layout shown instead of the start form for "P2PAUDIO" and "P2PVEDIO".
     */
    private FrameLayout  rl_notneed_startview;

    /**
     * Reads the "params" extra before super.onCreate, so avchattype holds its value before any
     * later setup reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK=false;
        ALLOW_TITLEBAR_SHOW = false;
        if (getIntent().getExtras() != null) {
            // The extra is a serializable or parcelable MeetingParams; when it is absent,
            // meetingParams stays null and avchattype keeps "VIDEO".
            meetingParams = (MeetingParams)getIntent().getExtras().get("params");
            if (meetingParams!=null){
                avchattype = meetingParams.getAvchattype();
            }
        }
        super.onCreate(savedInstanceState);
        // The global layout listener registered here is removed again in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void initView() {
        rl_need_startmeetingview = findViewById(R.id.rl_need_startmeetingview);
        rl_notneed_startview= findViewById(R.id.rl_notneed_startview);
        UserData.getInstance().setImLogin(true);
        // Injection runs here, after the views exist, and fills the three route_ fields from the
        // intent extras.
        ARouter.getInstance().inject(this);
        // A route type discards any params from onCreate, so the start type and accounts below are
        // written into this new object.
        if (!TextUtils.isEmpty(route_avchattype)){
            meetingParams =new MeetingParams();
            avchattype=route_avchattype;
            meetingParams.setAvchattype(avchattype);
        }
        if (!TextUtils.isEmpty(route_startMeetingType)){
            meetingParams.setStartMeetingType(route_startMeetingType);
        }
        // Builds a two-entry list with the caller first: own account "a" and route account "b"
        // give ["a", "b"].
        if (route_accounts!=null){
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(AVChatKit.getAccount());
            accounts.add(route_accounts);
            meetingParams.setAccounts(accounts);
        }

        // An empty type leaves the screen before any view is set up.
        if (avchattype.isEmpty()) {
            onBackPressed();
            return;
        }
        // Direct calls skip the form, because the switch below starts them immediately.
        if(avchattype.equals("P2PAUDIO")||avchattype.equals("P2PVEDIO")){
            rl_need_startmeetingview.setVisibility(View.GONE);
            rl_notneed_startview.setVisibility(View.VISIBLE);
        }else {
            rl_need_startmeetingview.setVisibility(View.VISIBLE);
            rl_notneed_startview.setVisibility(View.GONE);
        }

        surfaceView = findViewById(R.id.surfaceView);
        surfaceView = findViewById(R.id.surfaceView);
        r2 = findViewById(R.id.r2);
        findViewById(R.id.avchat_enable_audio).setOnClickListener(this);
        findViewById(R.id.avchat_enable_video).setOnClickListener(this);
        findViewById(R.id.avchat_volume).setOnClickListener(this);
        // The start type decides the flow: an appointment join only relabels the button, and every
        // other type goes through the switch on avchattype.
        startMeetingType=meetingParams.getStartMeetingType();
        if (startMeetingType.equals(MeetingParams.JOIN_APPOINTMENTMEETING_TYPE)){
            ((TextView)findViewById(R.id.tv_start)).setText("进入会议");
        }
        else {
            // "VIDEO" and "AUDIO" only set the camera row's visibility and wait for tv_start; the
            // two direct types start the call here; any other type does nothing.
            switch (avchattype) {
                case "VIDEO":
                    r2.setVisibility(View.VISIBLE);
                    break;
                case "AUDIO"://语音
                    r2.setVisibility(View.GONE);
                    break;
                case "P2PAUDIO"://语音
                    r2.setVisibility(View.GONE);
                    try {
                        // No toggle can have been tapped yet, so the defaults are sent: false,
                        // true, true.
                        jsonObject.put("KEY_SILENCE", microphoneMute);
                        jsonObject.put("KEY_CAMERA", videoMute);
                        jsonObject.put("KEY_LOADSPEAKER", speakerMode);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_video_audioMeetingcall");
                    MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.AUDIO_MEETING);
                    // A typed name is used trimmed; when the field is empty, the name is the
                    // user's display name plus a suffix, so user "A" gives "A发起的语音会议".
                    if (!TextUtils.isEmpty(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim())) {
                        ContactLocalMeeting.getInstance().setTeamName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                        MeetingContact.getInstance().setMeetingName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                    }
                    else {
                        ContactLocalMeeting.getInstance().setTeamName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的语音会议");
                        MeetingContact.getInstance().setMeetingName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的语音会议");
                    }
                    // A single meeting starts a call with the own IM account. A multi meeting
                    // first switches the meeting type to VIDEO_MEETING_GROUP and then starts a
                    // group call with the accounts list. Any other start type starts nothing.
                    if(meetingParams.getStartMeetingType().equals(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE)){
                        IMManage.startMeeting(UserData.getInstance().getIMAccount(this),this,new RecentContactNewFragment(),AVChatType.AUDIO,jsonObject);
                    }
                    else if (meetingParams .getStartMeetingType().equals(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE)){
                        MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_GROUP);
                        IMManage.startMeetingGroup(AVChatKit.getAccount(),meetingParams.getAccounts(),this,new RecentContactNewFragment(),AVChatType.AUDIO,jsonObject);
                    }


                    break;
                // Same flow as "P2PAUDIO", but with the video meeting type, the video event name,
                // the video name suffix and AVChatType.VIDEO.
                case "P2PVEDIO"://视频
                    r2.setVisibility(View.GONE);
                    try {
                        jsonObject.put("KEY_SILENCE", microphoneMute);
                        jsonObject.put("KEY_CAMERA", videoMute);
                        jsonObject.put("KEY_LOADSPEAKER", speakerMode);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_video_videoMeetingcall");
                    MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING);
                    if (!TextUtils.isEmpty(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim())) {
                        ContactLocalMeeting.getInstance().setTeamName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                        MeetingContact.getInstance().setMeetingName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                    }
                    else {
                        ContactLocalMeeting.getInstance().setTeamName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的视频会议");
                        MeetingContact.getInstance().setMeetingName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的视频会议");
                    }
                    if(meetingParams.getStartMeetingType().equals(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE)){
                        IMManage.startMeeting(UserData.getInstance().getIMAccount(this),this,new RecentContactNewFragment(),AVChatType.VIDEO,jsonObject);
                    }
                    else if (meetingParams .getStartMeetingType().equals(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE)){
                        MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_GROUP);
                        IMManage.startMeetingGroup(AVChatKit.getAccount(),meetingParams.getAccounts(),this,new RecentContactNewFragment(),AVChatType.VIDEO,jsonObject);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startmeeting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.tv_start).setOnClickListener(this);
        // Returning false lets the EditText still handle the touch itself after its cursor is made
        // visible.
        findViewById(R.id.et_meetingname).setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((EditText)findViewById(R.id.et_meetingname)).setCursorVisible(true);
                return false;
            }
        });
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        // Closes this screen once the meeting room reports a successful start. The sticky event
        // is removed, so a start screen opened after the meeting does not close at once.
        if (baseEvent instanceof  MeetingRoomSuceessFinshActivityEvent ){
            RxBus.getInstance().removeStickyEvent(MeetingRoomSuceessFinshActivityEvent.class);
            if (((MeetingRoomSuceessFinshActivityEvent)baseEvent).isSccess()){
                finish();
            }
        }
    }

    /**
     * The three toggles each flip one flag, swap the icon, set the label and show a toast;
     * tv_start reads those flags when it starts the meeting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avchat_enable_audio:
                // The label changed below is the second child of the matching row: r3 for audio,
                // r2 for camera, r4 for speaker.
                view = ((LinearLayout) v).getChildAt(0);
                microphoneMute = !microphoneMute;
                view.setBackgroundResource(microphoneMute ? R.drawable.t_avchat_microphone_selector
                        : R.drawable.t_avchat_microphone_mute_selector);
                ((TextView) (((RelativeLayout) findViewById(R.id.r3)).getChildAt(1))).setText(microphoneMute ? R.string.avchat_silent_reversal
                        : R.string.avchat_silent);
                if (microphoneMute) {
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(),getString(R.string.avchat_silent_off),Toast.LENGTH_SHORT);
                }else {
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(),getString(R.string.avchat_silent_on),Toast.LENGTH_SHORT);
                }
                break;
            case R.id.avchat_enable_video:
                view = ((LinearLayout) v).getChildAt(0);
                // Unlike the other toggles, the camera toggle also starts or stops the live
                // preview, so the screen matches the KEY_CAMERA value that is sent.
                videoMute = !videoMute;
                view.setBackgroundResource(videoMute ? R.drawable.t_avchat_camera_selector
                        : R.drawable.t_avchat_camera_mute_selector);
                ((TextView) (((RelativeLayout) findViewById(R.id.r2))
                        .getChildAt(1))).setText(videoMute ? R.string.avchat_camera
                        : R.string.avchat_camera_reversal);
                if (videoMute) {
                    // 开启摄像头并预览
                    refreshCamera();
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(),getString(R.string.avchat_camera_on),Toast.LENGTH_SHORT);

                } else {
                    // 停止摄像头并关闭预览
                    stopeCamera();
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(),getString(R.string.avchat_camera_off),Toast.LENGTH_SHORT);
                }
                break;
            case R.id.avchat_volume:
                view = ((LinearLayout) v).getChildAt(0);
                speakerMode = !speakerMode;
                view.setBackgroundResource(speakerMode ? R.drawable.t_avchat_speaker_selector
                        : R.drawable.t_avchat_speaker_mute_selector);
                ((TextView) (((RelativeLayout) findViewById(R.id.r4))
                        .getChildAt(1))).setText(speakerMode ? R.string.avchat_loadspeaker
                        : R.string.avchat_loadspeaker_reversal);
                if (speakerMode) {
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(), getString(R.string.avchat_voice_on), Toast.LENGTH_SHORT);
                } else {
                    com.eltario.baseabilitysdk.utils.toast.ToastUtils.showToast(getActivity(), getString(R.string.avchat_voice_off), Toast.LENGTH_SHORT);
                }
                break;

            case R.id.iv_goback:
                onBackPressed();
                break;
            case R.id.tv_start:
                // A meeting starts only when the IM login flag is set, which initView sets to
                // true; otherwise a toast is shown.
                if (UserData.getInstance().getImLogin()) {

                    // Repeated taps are ignored, so one tap starts one meeting.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        try {
                            // The flags are captured at tap time, so the last toggle states are
                            // sent.
                            jsonObject.put("KEY_SILENCE", microphoneMute);
                            jsonObject.put("KEY_CAMERA", videoMute);
                            jsonObject.put("KEY_LOADSPEAKER", speakerMode);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The limit counts untrimmed characters: a 25-character name shows a toast
                        // and stops before any permission prompt.
                        if (((EditText)findViewById(R.id.et_meetingname)).getText().toString().length()>24){
                            ToastComponent.info(getActivity(), getString(R.string.meetingname_too));
                            return;
                        }

                        // "VIDEO" requests camera permission and "AUDIO" requests record-audio
                        // permission; other types do nothing on this button.
                        if (avchattype.equals("VIDEO")) {
                            RxPermissionsUtils.cameraPermissionApply(this, new RxPermissionsUtils.RxPermissionListener() {

                                @Override
                                public void accept() {
                                    BehaviorRequestCenter.getInstance(getActivity());
                                    BehaviorRequestCenter.collectAcion("event_video_videoMeetingcall");
                                    MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING);
                                    if (!TextUtils.isEmpty(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim())) {
                                        ContactLocalMeeting.getInstance().setTeamName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                                        MeetingContact.getInstance().setMeetingName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                                    }
                                    else {
                                        ContactLocalMeeting.getInstance().setTeamName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的视频会议");
                                        MeetingContact.getInstance().setMeetingName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的视频会议");
                                    }

                                    // The video flow handles three start types: a single call, a
                                    // group call with the type switched to VIDEO_MEETING_GROUP,
                                    // and an appointment join through launchActivity.
                                    if (meetingParams.getStartMeetingType().equals(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE)) {
                                        IMManage.startMeeting(UserData.getInstance().getIMAccount(StartMeetingActivity.this), StartMeetingActivity.this, new RecentContactNewFragment(), AVChatType.VIDEO, jsonObject);
                                    } else if (meetingParams.getStartMeetingType().equals(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE)) {
                                        MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_GROUP);
                                        IMManage.startMeetingGroup(AVChatKit.getAccount(), meetingParams.getAccounts(), StartMeetingActivity.this, new RecentContactNewFragment(), AVChatType.VIDEO, jsonObject);
                                    } else if (startMeetingType.equals(MeetingParams.JOIN_APPOINTMENTMEETING_TYPE)) {//加入会议
                                        // A join passes an empty team id and the meeting's IM ID
                                        // as the room name; the meeting type was set to
                                        // VIDEO_MEETING just above, so launchActivity opens
                                        // TeamAVChatActivity.
                                        launchActivity("", meetingParams.getImMeetingID(), meetingParams.getAccounts(), meetingParams.getMeetingName());
                                    }
                                }

                                @Override
                                public void refuse() {
                                    // Refusing the permission leaves the screen; noAsk leaves it
                                    // open without starting anything.
                                    StartMeetingActivity.this.onBackPressed();
                                }
                                            @Override
                            public void noAsk() {

                            }
                            });

                        }else if (avchattype.equals("AUDIO")) {
                            RxPermissionsUtils.recordAudioPermissionApply(this, new RxPermissionsUtils.RxPermissionListener() {
                                            @Override
                                            public void accept() {
                                                // Same naming and start logic as the video callback,
                                                // but with audio values and no appointment-join
                                                // branch.
                                                BehaviorRequestCenter.getInstance(getActivity());
                                                BehaviorRequestCenter.collectAcion("event_video_audioMeetingcall");
                                                MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.AUDIO_MEETING);
                                                if (!TextUtils.isEmpty(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim())) {
                                                    ContactLocalMeeting.getInstance().setTeamName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                                                    MeetingContact.getInstance().setMeetingName(((EditText)findViewById(R.id.et_meetingname)).getText().toString().trim());
                                                }
                                                else {
                                                    ContactLocalMeeting.getInstance().setTeamName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的语音会议");
                                                    MeetingContact.getInstance().setMeetingName(NIMClient.getService(UserService.class).getUserInfo(AVChatKit.getAccount()).getName() + "发起的语音会议");
                                                }
                                                if(meetingParams.getStartMeetingType().equals(MeetingContact.MEETINGTYPE.SINGLE_MEETING_TYPE)){
                                                    IMManage.startMeeting(UserData.getInstance().getIMAccount(StartMeetingActivity.this),StartMeetingActivity.this,new RecentContactNewFragment(),AVChatType.AUDIO,jsonObject);
                                                }
                                                else if (meetingParams .getStartMeetingType().equals(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE)){
                                                    MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_GROUP);
                                                    IMManage.startMeetingGroup(AVChatKit.getAccount(),meetingParams.getAccounts(),StartMeetingActivity.this,new RecentContactNewFragment(),AVChatType.AUDIO,jsonObject);
                                                }
                                            }

                                            @Override
                                            public void refuse() {
                                                // Refusing the microphone permission leaves the
                                                // screen.
                                                StartMeetingActivity.this.onBackPressed();
                                            }
                                            @Override
                                            public void noAsk() {
                                            }
                                        });


                        }

                    }

                }
                else {

                    ToastComponent.info(this, getString(R.string.toast_video_meeting_build));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // For video, the surface callback is added on every resume, so surfaceCreated opens the
        // camera again after surfaceDestroyed released it. An appointment join shows the meeting's
        // name and locks the field; otherwise the hint is built from the user name.
        super.onResume();
        if (avchattype.equals("VIDEO")) {
            mHolder = surfaceView.getHolder();
            mHolder.addCallback(this);
            if (startMeetingType.equals(MeetingParams.JOIN_APPOINTMENTMEETING_TYPE)) {
                ((EditText)findViewById(R.id.et_meetingname)).setText(meetingParams.getMeetingName());
                ((EditText)findViewById(R.id.et_meetingname)).setEnabled(false);
            }
            else {
                ((EditText)findViewById(R.id.et_meetingname)).setEnabled(true);
                ((EditText)findViewById(R.id.et_meetingname)).setHint(UserData.getInstance().getUserName(getActivity()) + getString(R.string.toast_initiate_video_meeting));
            }
        }
        else if (avchattype.equals("AUDIO")) {
            ((EditText)findViewById(R.id.et_meetingname)).setHint(UserData.getInstance().getUserName(getActivity()) + getString(R.string.toast_initiate_voice_meeting));
        }

        // When the camera is still open, meaning the surface was not destroyed, the preview is
        // restarted on the current holder and surfaceCreated is not waited for.
        if (avchattype.equals("VIDEO")) {
            if (mCamera != null) {
                // 复用已打开的摄像头，先停止预览
                mCamera.stopPreview();
                surfaceView.resize(mCamera.getParameters().getPreviewSize().height, mCamera.getParameters().getPreviewSize().width);
                try {
                    // 摄像头预览显示控制
                    mCamera.setPreviewDisplay(mHolder);
                    // 启动摄像头预览
                    mCamera.startPreview();
                } catch (IOException e) {
                    Log.d(TAG,"Error setting camera preview: " + e.getMessage());
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released here as well, in case it is still held when the activity ends.
        if (avchattype.equals("VIDEO")) {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }


    /**
     * Opens the front camera when the surface appears; with no front camera, mCamera stays null
     * and no preview runs.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 打开摄像头
        mCamera = getCameraInstance();
        if (mCamera == null) {
            return;
        }
        // Takes the preview size that getCameraInstance chose, height first.
        surfaceView.resize(mCamera.getParameters().getPreviewSize().height, mCamera.getParameters().getPreviewSize().width);
        try {
            // 摄像头预览显示控制
            mCamera.setPreviewDisplay(holder);
            // 启动摄像头预览
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG,"Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * The preview is restarted on the new surface before the display orientation is set.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // 摄像头屏幕刷新
        refreshCamera();
        // 控制摄像头显示方向
        int rotation = getDisplayOrientation();
        if (mCamera != null) {
            mCamera.setDisplayOrientation(rotation);
        }
    }

    /**
     * Drops the callback and releases the camera so it is free while hidden; onResume adds the
     * callback again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder.removeCallback(this);
        // 摄像头数据预览控制
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            // 关闭摄像头预览
            mCamera.stopPreview();
            // 释放摄像头
            mCamera.release();
            mCamera = null;
        }
    }

    // 打开摄像头对象
    public static Camera getCameraInstance() {
        // Returns the first front-facing camera that opens. An open failure is printed and
        // skipped; if no front camera opens, null is returned.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        Camera cam = null;
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(i);
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        if (cam == null) {
            return null;
        }
        // Chooses the supported preview size with the largest area: 640x480 (307200) loses to
        // 1280x720 (921600). Because the test is strict, a tie keeps the earlier size.
        Camera.Parameters param = cam.getParameters();

        // 选择合适的预览尺寸
        List<Camera.Size> sizeList = param.getSupportedPreviewSizes();

        // 取面积最大的预览尺寸
        Camera.Size size = sizeList.get(0);
        for (int i = 1; i < sizeList.size(); i++) {
            Camera.Size cur = sizeList.get(i);
            // 判断最大尺寸
            if (cur.width * cur.height > size.width * size.height) {
                size = cur;
            }
        }
        param.setPreviewSize(size.width, size.height);
        cam.setParameters(param);
        return cam;
    }

    // 控制图像的正确显示方向
    private int getDisplayOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int paramParams ;
        switch (display.getRotation()) {

            case Surface.ROTATION_0:
                paramParams = 0;
                break;
            case Surface.ROTATION_90:
                paramParams = 90;
                break;
            case Surface.ROTATION_180:
                paramParams = 180;
                break;
            case Surface.ROTATION_270:
                paramParams = 270;
                break;
            default:
                paramParams = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return (info.orientation - paramParams + 360) % 360;
    }

    // 停止预览并显示黑色背景
    private void stopeCamera() {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        surfaceView.setBackground(getResources().getDrawable(R.color.black));
    }

    // 重新开始预览
    private void refreshCamera() {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        surfaceView.setBackground(null);
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
        }
    }
    /**
     * The first layout pass records the full visible height. Later, if the height shrinks, for
     * example when the keyboard opens, the action bar's bottom margin becomes the difference plus
     * 60 px: 1920 to 1200 gives 720 + 60 = 780. When the height matches again, the margin returns
     * to 80 dp.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int windowHeight = rect.height();
            if (mWindowHeight == 0) {
                mWindowHeight = windowHeight;
            }
            else {
                final View view = findViewById(R.id.linearLayout_action_groups);
                RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                if (mWindowHeight != windowHeight) {
                    linearLayoutParams.bottomMargin = (mWindowHeight - windowHeight + 60);
                }
                else {
                    linearLayoutParams.bottomMargin = Util.dpTopx(StartMeetingActivity.this,80.0f);
                }
                view.setLayoutParams(linearLayoutParams);
            }
        }
    };

    /**
     * Visible window height from the first layout pass; 0 means it has not been measured yet.
     */
    private int mWindowHeight = 0;

    /**
     * Posts the launch 200 ms later on the shared handler. While the main task is still launching,
     * the runnable calls this method again, which posts another 200 ms delay, so it keeps retrying
     * until the launch is free.
     */
    private void launchActivity(String teamId, String roomName, ArrayList<String> accounts, String teamName) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (AVChatKit.isMainTaskLaunching()) {
                    // 检测到WelComeActivity正在启动，延迟启动TeamAVChatActivity
                    LogUtil.ui("launch TeamAVChatActivity delay for WelComeActivity is Launching");
                    launchActivity(teamId, roomName, accounts, teamName);
                } else {
                    // Builds a new options object, separate from the field jsonObject, with the
                    // current toggle flags and an empty participant value.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("KEY_SILENCE", microphoneMute);
                        jsonObject.put("KEY_CAMERA", videoMute);
                        jsonObject.put("KEY_LOADSPEAKER", speakerMode);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    jsonObject.put("KEY_PATICIPANTS","");//会话成员
                    // An AUDIO_MEETING type opens TeamAChatActivity; any other type opens
                    // TeamAVChatActivity.
                    if (MeetingContact.getInstance().getMeetingType().equals(MeetingContact.MEETINGTYPE.AUDIO_MEETING)){
                        TeamAChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName,jsonObject);
                    }else {
                        TeamAVChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName,jsonObject);
                    }
                }
            }
        };
        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(runnable, 200L);
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    protected void initTheme() {
        // Both branches set a transparent status bar with light font and a pan keyboard mode; the
        // navigation-bar branch also sets a black title background.
        boolean hasNavigationBar = ImmersionBar.hasNavigationBar(this);
        if (hasNavigationBar) {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(false, 0.5f)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .init();
            setTitleBackgroundColor(getResources().getColor(R.color.black));
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(false, 0.5f)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .transparentStatusBar()
                    .init();
        }
    }
}
