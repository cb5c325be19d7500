package com.eltario.ilink.avchatkit.teamavchat.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.controll.AVChatSoundPlayer;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {
    private List<TeamAVChatItem> data;
    private TeamAVChatAdapter adapter;
    private ArrayList<String> accounts = new ArrayList<>();

    //会议结束类型
    private String meetingEndType = "会议";
    private ArrayList<String> allMeetingAccounts = new ArrayList<>();
    // config
    private long uid;
    private String roomId;      //频道id
    private String teamId;
    private String teamName;    //群名称
    private NERtcVideoView largeRender;

    // device status
    boolean videoMute = true;
    boolean microphoneMute = false;
    boolean microphoneMuteTemp = false;
    boolean speakerMode = true;
    boolean isMultiModel = true;            //判断是否为单聊或多聊
    boolean joinSuccess = false;
    boolean isRefuseed = false;
    boolean isCancel = false;
    private boolean receivedCall;           //是否接听呼叫
    private boolean isNormalFinish = true;  //是否主动挂断
    private boolean bottomBarFlag = true;
    private boolean isallsilent= false;
    private boolean destroyRTC;             //是否销毁RTC

    private Timer timer;            //计时器
    private Handler mainHandler;
    private View surfaceLayout;
    private Observer<CustomNotification> customNotificationObserver;
    private String startTtime;
    private String meetingTime;
    QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity;
    private static boolean isEmee=false;
	private static String emcee="";
	private static boolean needFinish = true;
	private FullScreenDialog mFullScreenDialog;
	private MembersMangerAdapter membersMangerAdapterJoined;
	UnJoinedMembersAdapter membersMangerAdapterUnJoined;
	private List<MemberItem> joinedMembers = new ArrayList<>();
	private List<MemberItem> unjoinedMembers = new ArrayList<>();
	private Context mContext;
	private TopRightMenu videoQulityDetailPopwindow;
	private List<TeamAVChatItem> targetdata;
	private boolean hasNotSendCommon=true;
	//音频的 任务栈id
	public static int currentTaskIdAudio;
	/**
	 * Launches the call screen. Clearing needFinish here is what lets onCreate continue, so
	 * launching the activity any other way makes it close at once. NEW_TASK allows a non-Activity
	 * context, and SINGLE_TOP reuses an instance already on top.
	 */
	public static void startActivity(Context context, boolean call, String teamId, String roomId, ArrayList<String> accounts,String teamName,JSONObject jsonObject) {
		needFinish = false;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(context, TeamAChatActivity.class);
		intent.putExtra("call", call);          //判断是否接听呼叫，false呼叫，true(自己)接听
		intent.putExtra("roomid", roomId);      //频道号
		intent.putExtra("teamid", teamId);      //群号
		intent.putExtra("accounts", accounts);
		intent.putExtra("uid",0);
		intent.putExtra("teamName",teamName);
		// Any exception here, such as a null jsonObject, skips the remaining keys. onIntent then
		// falls back to its defaults: camera off, microphone on, speaker on, no participants.
		try {
			intent.putExtra("KEY_SILENCE",jsonObject.getBoolean("KEY_SILENCE"));
			intent.putExtra("KEY_CAMERA",jsonObject.getBoolean("KEY_CAMERA"));
			intent.putExtra("KEY_LOADSPEAKER",jsonObject.getBoolean("KEY_LOADSPEAKER"));
			intent.putExtra("KEY_PATICIPANTS",(Serializable) jsonObject.getObject("KEY_PATICIPANTS",QueryAllPaticipantsDetailInfoEntity.class));
		}catch (Exception e){
			e.printStackTrace();
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// needFinish is static and is set back to true in onDestroy. An instance the system
		// recreates without going through startActivity finishes here before any RTC or observer
		// setup.
		if (needFinish) {
			Log.i("TeamAVChat", "这里执行了");
			finish();
			return;
		}
		RxBus.getInstance().postSticky(new MeetingRoomSuceessFinshActivityEvent(true));
		onEventReceiveToMainThreadNew();
		LogUtil.i("TeamAVChat", "TeamAChatActivity onCreate, savedInstanceState=" + savedInstanceState);
		dismissKeyguard();
		// Must run before setContentView, or the window feature request is rejected.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.team_avchat_activity);
		// onInit must come first because it creates mainHandler and largeRender for the later
		// steps. onIntent must come before the views are built, since they read the device flags
		// and participant data.
		onInit();
		onIntent();
		initNotification();
		findLayouts();      //初始化页面
		showViews();        //初始化页面
		setChatting(true);
		NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
	}

	@Override
	protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The in-call notifier is shown only while the screen is not visible. onStop turns it on
        // and onResume turns it off.
        activeCallingNotifier(false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activeCallingNotifier(true);
    }

	@Override
	protected void onUserLeaveHint() {
		// Records the task so the call can be brought back after the user leaves. finish and
		// onDestroy reset it to 0.
		currentTaskIdAudio= this.getTaskId();
		Log.i("onUserLeaveHint","onUserLeaveHint:"+currentTaskIdAudio);
		super.onUserLeaveHint();
	}

	@Override
	public void finish() {
		currentTaskIdAudio=0;
		super.finish();
	}

	@Override
    protected void onDestroy() {
		// On an abnormal exit this hangs up and returns below, before the RTC release block. That
		// block runs only when isNormalFinish is true.
		if(!isNormalFinish){
			hangup(false);
		}
		super.onDestroy();
		LogUtil.i("TeamAVChat", "TeamAChatActivity onDestroy");
		finishAndRemoveTask();
		currentTaskIdAudio=0;
		needFinish = true;
		if (timer != null) timer.cancel();
		if (mainHandler !=null) mainHandler.removeCallbacksAndMessages(null);
		activeCallingNotifier(false);
		setChatting(false);
		NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        if (!isNormalFinish)
			return;

		// destroyRTC makes leaveChannel and release run at most once, even if the steps above
		// throw.
		if (!destroyRTC) {
			try {
				if (customNotificationObserver != null) {
					NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
				}
				NERtc.getInstance().leaveChannel();
				NERtc.getInstance().release();
				finish();
			}catch (Exception e){
				e.printStackTrace();
			}
			destroyRTC = true;
			LogUtil.i("TeamAVChat", "destroy rtc & leave room, roomId=" + roomId);
		}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		LogUtil.i("TeamAVChat", "TeamAChatActivity onSaveInstanceState");
    }

    private void dismissKeyguard() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onInit() {
        // init render
        largeRender = new NERtcVideoView(this);
        mainHandler = new Handler(getMainLooper());
    }

    private void onIntent() {
        Intent intent = getIntent();
        receivedCall = intent.getBooleanExtra("call", false);
        roomId = intent.getStringExtra("roomid");
        teamId = intent.getStringExtra("teamid");
        uid = AVChatKit.getUid();
        videoMute = intent.getBooleanExtra("KEY_CAMERA",true);
		microphoneMute = intent.getBooleanExtra("KEY_SILENCE",false);
		speakerMode = intent.getBooleanExtra("KEY_LOADSPEAKER", true);
        queryAllPaticipantsDetailInfoEntity = (QueryAllPaticipantsDetailInfoEntity) intent.getSerializableExtra("KEY_PATICIPANTS");
		// All of this setup needs the participant list. Without it, accounts, teamName, isEmee and
		// the quality popup keep their earlier values. isEmee and emcee are static, so they can
		// carry over from a previous call.
		if (queryAllPaticipantsDetailInfoEntity != null&&queryAllPaticipantsDetailInfoEntity.getList()!=null) {
			if (queryAllPaticipantsDetailInfoEntity.getList().size() == 2) {
				isMultiModel = true;
			}else{
				isMultiModel = true;
			}
			if (intent.hasExtra("accounts") && intent.getSerializableExtra("accounts") != null) {
				accounts = (ArrayList<String>) intent.getSerializableExtra("accounts");
			}
			allMeetingAccounts.addAll(accounts);
			teamName = intent.getStringExtra("teamName");
			emcee = MeetingContact.getInstance().getEmcee();
			//判断自己是否为是主持人
			if (AVChatKit.getAccount().equals(emcee)) {
				isEmee=true;
			}else{
				isEmee=false;
			}
			// The host sends the participant data once per instance. hasNotSendCommon blocks a
			// second send if onIntent runs again.
			if (isEmee&&hasNotSendCommon) {
				sendCommonUserMutualData(queryAllPaticipantsDetailInfoEntity);
				hasNotSendCommon=false;
			}
			LogUtil.i("TeamAVChat", "onIntent, roomId=" + roomId + ", teamId=" + teamId + ", receivedCall=" + receivedCall + ", accounts="+accounts.size()+", teamName = "+teamName);
			videoQulityDetailPopwindow = new TopRightMenu(TeamAChatActivity.this,1);
		}
	}

    private View.OnClickListener settingBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // to fast click doing the ..event
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            // Every button using this listener must be a LinearLayout whose first child is its
            // icon. The cast and getChildAt(0) depend on this.
            LinearLayout parent = (LinearLayout) v;
            View childView = parent.getChildAt(0);
            if (id == R.id.avchat_switch_camera) {
                NERtcEx.getInstance().switchCamera();
            } else if (id == R.id.achat_enable_allsilence) {
            	// Only the host may toggle mute-all. Both directions flip the flag, redraw every
            	// member with updateMembersView, and push the new state. Only the toast text
            	// differs.
            	if(isallsilent){
					if (isEmee) {
						isallsilent=!isallsilent;
						freshAllSilenceView();
		            	// data must already be filled when this button is clicked, or the loop
		            	// throws.
		            	for(TeamAVChatItem teamitem:data){
							updateMembersView(0,"",teamitem.account);
						}
						setButtonState(1);
						updateSilenceAllStatus(isallsilent);
            			ToastUtils.showToast(TeamAChatActivity.this, "已全员解禁静音!",0);
					} else {
						ToastUtils.showToast(TeamAChatActivity.this, "非主持人不能全员静音!",0);
					}
				}else{
					if (isEmee) {
						isallsilent=!isallsilent;
						freshAllSilenceView();
		            	for(TeamAVChatItem teamitem:data){
							updateMembersView(0,"",teamitem.account);
						}
						setButtonState(1);
						updateSilenceAllStatus(isallsilent);
            			ToastUtils.showToast(TeamAChatActivity.this, "已全员静音!",0);
					} else {
						ToastUtils.showToast(TeamAChatActivity.this, "非主持人不能全员静音!",0);
					}
            	}
            } else if (id == R.id.avchat_enable_audio) {
                microphoneMute = !microphoneMute;
                // Keeps the user's own microphone choice separate from the current state.
                microphoneMuteTemp = microphoneMute;    //临时变量
                // enableLocalAudio takes the opposite of the mute flag. For example, mute = true
                // sends false and stops local capture.
                NERtc.getInstance().enableLocalAudio(!microphoneMute);
				for(TeamAVChatItem teamitem:data){
            		// Only the local user's own row is updated in the member list.
            		if(AVChatKit.getAccount().equals(teamitem.account)){
                    	teamitem.silence=microphoneMute;
                    	try {
							refreshAdapterItem(teamitem);
						} catch (Exception e) {
							e.printStackTrace();
						}
                	}
                }
	    		updateMembersView(0,"",AVChatKit.getAccount());
				updatePersonalStatueFun();
				setButtonState(2);
				if(microphoneMute){
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_silent_off),0);
				}else{
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_silent_on),0);
				}
            } else if (id == R.id.avchat_loadspeaker) {
                speakerMode = !speakerMode;
                NERtcEx.getInstance().setSpeakerphoneOn(speakerMode);
				setButtonState(0);
				if(speakerMode){
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_voice_on),0);
				}else{
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_voice_off),0);
				}
            } else if (id == R.id.avchat_shield_user) {
            } else if (id == R.id.hangup) {
            	final java.util.List<String> Hg = new java.util.ArrayList<>();
				// Index 0 is always "leave". Index 1, "end for everyone", exists only when the
				// current account is the host, so case 1 below is reachable only by the host.
				Hg.add("退出" + meetingEndType);
				if (AVChatKit.getAccount().equals(emcee)) {
					Hg.add("结束" + meetingEndType);
				}
				// DialogSettings style and theme are global. Each dialog sets its own before
				// building, or it inherits whatever the last one set.
				DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
				DialogSettings.theme = DialogSettings.THEME.DARK;
				BottomMenu.build(TeamAChatActivity.this)
                        .setTitle("是否退出" + meetingEndType)
                        .setTextColor(R.color.dialogButtonMUUIred)
                        .setMenuTextList(Hg.toArray(new String[Hg.size()]))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                            	switch(index){
                                	case 0:
                                    	hangup(false);
                                    	Log.i("HANGUPTeamAVChatHG","BottomMenu退出会议");
                                    	Intent intent = new Intent(TeamAChatActivity.this, MeetingFinishActivity.class);
                                    	Bundle mBundle = new Bundle();
                                    	mBundle.putString("meetingType", "语音" + meetingEndType);
                                    	mBundle.putString("startTime", startTtime);
                                    	mBundle.putString("meetingTime", meetingTime);
                                    	mBundle.putString("emcee", emcee);
										// If the member-management dialog was opened, its adapters
										// hold the current lists. Otherwise the plain lists are
										// counted.
										if (membersMangerAdapterJoined == null){
											mBundle.putInt("joinedNumber", joinedMembers.size());
										}else{
											mBundle.putInt("joinedNumber", membersMangerAdapterJoined.getData().size());
										}
										if (membersMangerAdapterUnJoined == null) {
											mBundle.putInt("unjoinedNumber", unjoinedMembers.size());
										}else{
											mBundle.putInt("unjoinedNumber", membersMangerAdapterUnJoined.getData().size());
										}
                                    	intent.putExtras(mBundle);
                                    	startActivity(intent);
                                    	finish();
                                    	break;
                                	case 1:
										// isCancel must be set before hangup(true) so the hangup
										// can see it. It applies only when the host ends a
										// two-person call that nobody has joined or refused yet.
										if (isEmee&&targetdata!=null&&targetdata.size()==2&&!joinSuccess&&!isRefuseed) {
										isCancel=true;
										}
                                		hangup(true);
                                    	Log.i("HANGUPTeamAVChatHG","BottomMenu结束会议");
                                    	Intent intent1 = new Intent(TeamAChatActivity.this, MeetingFinishActivity.class);
                                    	Bundle mBundle1 = new Bundle();
                            			mBundle1.putString("meetingType","语音" + meetingEndType);
                            			mBundle1.putString("startTime", startTtime);
                            			mBundle1.putString("meetingTime", meetingTime);
                            			mBundle1.putString("emcee", emcee);
										if (membersMangerAdapterJoined == null){
											mBundle1.putInt("joinedNumber", joinedMembers.size());
										}else{
											mBundle1.putInt("joinedNumber", membersMangerAdapterJoined.getData().size());
										}
										if (membersMangerAdapterUnJoined == null) {
											mBundle1.putInt("unjoinedNumber", unjoinedMembers.size());
										}else{
											mBundle1.putInt("unjoinedNumber", membersMangerAdapterUnJoined.getData().size());
										}
                                    	intent1.putExtras(mBundle1);
	                                	startActivity(intent1);
                                    	finish();
                                    	break;
            				}
                        }
                    })
                    .setShowCancelButton(true)
                    .show();

            } else if (id == R.id.add_menber) {
				// Switches the global dialog style to Material for this full-screen dialog. The
				// hangup menu switches it back to MIUI.
				DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
				DialogSettings.theme = DialogSettings.THEME.DARK;
                mFullScreenDialog =   FullScreenDialog.show(TeamAChatActivity.this, R.layout.activity_members_manage, new FullScreenDialog.OnBindView() {
                    @Override
                    public void onBind(FullScreenDialog dialog, View rootView) {
                       // An exception while binding leaves the dialog open but empty, instead of
                       // crashing the call.
                       try{
						   initMembersManage(rootView);
					   }catch (Exception e){
						   e.printStackTrace();
					   }
                    }
                }).setCancelImage(R.mipmap.drop_white_down).setTitle("人员管理");
            } else if (id == R.id.add_menber1) {
                // Adds a placeholder tile of type 1 for the team with an empty account.
                TeamAVChatItem item = new TeamAVChatItem(1, teamId, "");
                adapter.appendData(item);
            } else if (id == R.id.iv_expand_up) {
                ((ImageView) childView).setImageDrawable(getResources().getDrawable(bottomBarFlag ? R.drawable.icon_expand_down
                        : R.drawable.icon_expand_up));
                surfaceLayout.findViewById(R.id.ll_teamchat_actionbar).setVisibility(bottomBarFlag ? View.VISIBLE : View.GONE);
                bottomBarFlag = !bottomBarFlag;
            }
        }
    };

    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // wontAutoLogin covers states the SDK will not recover from on its own. Ringing stops,
            // the call is hung up and the screen closes.
            if (code.wontAutoLogin()) {
				AVChatSoundPlayer.instance().stop();
                hangup(false);
                Log.i("HANGUPTeamAVChatHG","userStatusObserver在线状态观察者");
                finish();
            }
        }
    };

	/**
	 * Only failures reach the user, shown as a toast. Success results are ignored.
	 */
	BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
		@Override
		public void doSuccess(String data) {

		}

		@Override
		public void doSuccessData(List<Void> info) {

		}

		@Override
		public void doFailed(String errorMessage) {
			ToastComponent.info(TeamAChatActivity.this,errorMessage);
		}
	};
}
