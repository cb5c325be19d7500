package com.eltario.ilink.avchatkit.teamavchat.activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.TeamAVChatProfile;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.common.MeetingUtils;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageIndicatorView;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageRecyclerView;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import java.util.ArrayList;
import java.util.List;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {
    private String roomId;
    private String teamId;
    private View surfaceLayout;
    private View p2pSurfaceLayout;
    private ArrayList<String> accounts = new ArrayList<>();
    /**
     * Set to "会议" for multi-party and "通话" for two-party in showSurfaceLayout.
     */
    private String meetingEndType = "会议";

    List<QueryAllPaticipantsDetailInfoEntity.ParticipantsData> participantsData = new ArrayList<>();

    boolean microphoneMute = false;
    boolean speakerMode = true;
    boolean isMultiModel = true;

    private ImageView iv_goback_multiview;
    private NavigationTabStrip navigationTabStrip;
    private ViewPager message_vp;
    private PagerAdapter pagerAdapter;
    private PageIndicatorView
            indicatorr;
    private PageRecyclerView recyclerView;
    //用于显示网络质量
    private TextView network_state_tv;
    private ImageView network_state_iv;
    private LinearLayout ll_screenrecord;
    private RelativeLayout avchat_setting_layout;
    private LinearLayout ll_networkstate;
    private RelativeLayout morePreview;
    private LinearLayout single_preview;
    private RelativeLayout rl_top_part;
    private TextView tv_meetingname;
    private TextView tv_acceptandall;
    private TextView tv_all_silent;
    private TextView tv_members_manage;
    private TextView tv_tolk;
    private boolean isallsilent = false;
    private List<DepartmentModel> allDepartmentModelList = new ArrayList<>();

    private TextView flasher;
    private List<View> mTabs = new ArrayList<>();
    private String updateTypeAdd = "UPDATEADD";
    private List<TeamAVChatItem> data;
    private List<MemberItem> joinedMembers = new ArrayList<>();
    private List<MemberItem> unjoinedMembers = new ArrayList<>();
    private MembersMangerAdapter membersMangerAdapterJoined;
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;
    private QueryAllPaticipantsDetailInfoEntity.ParticipantsData adverseParticipantsData;
    private boolean hasNotSendCommon = true;

    /**
     * Shared callback for fire-and-forget requests; only a failure is shown, as a toast with the
     * returned message.
     */
    BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccessData(List<Void> list) {
        }

        @Override
        public void doFailed(String msg) {
            ToastComponent.info(TeamAChatActivity.this, msg);
        }

        @Override
        public void doSuccess(String msg) {
        }
    };
    QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity;
    private TextView tv_allsilent;
    /**
     * Static, so the moderator account and isEmee are shared by every instance of this activity
     * and outlive it.
     */
    private static String emcee = "";
    private static boolean isEmee;

    /**
     * Picks the multi-party or the two-party layout from isMultiModel. The meeting name, bottom
     * menu and grid views are always read from surfaceLayout, whichever one is visible.
     */
    private void showSurfaceLayout() {
        if (!isMultiModel) {
            meetingEndType = "通话";
            surfaceLayout.setVisibility(View.INVISIBLE);
            p2pSurfaceLayout.setVisibility(View.VISIBLE);
            p2pSurfaceLayout.findViewById(R.id.avchat_enable_audio).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.hangup).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.avchat_loadspeaker).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.iv_goback_nultiview).setOnClickListener(normalClickListener);

        } else {
            meetingEndType = "会议";
            p2pSurfaceLayout.setVisibility(View.INVISIBLE);
            surfaceLayout.setVisibility(View.VISIBLE);
        }

        tv_meetingname = surfaceLayout.findViewById(R.id.tv_meetingname);
        tv_meetingname.setText(MeetingContact.getInstance().getMeetingName());

        tv_acceptandall = surfaceLayout.findViewById(R.id.tv_acceptandall);
        // This also binds tv_all_silent and tv_members_manage, which get listeners further down,
        // so it must run before those calls.
        showBottomMenu();
        recyclerView = (PageRecyclerView) surfaceLayout.findViewById(R.id.recycler_view);
        indicatorr = surfaceLayout.findViewById(R.id.indicatorr);
        ll_networkstate = surfaceLayout.findViewById(R.id.ll_networkstate);
        ll_networkstate.setOnClickListener(normalClickListener);
        network_state_iv = surfaceLayout.findViewById(R.id.network_state_iv);
        network_state_tv = surfaceLayout.findViewById(R.id.network_state_tv);

        single_preview = surfaceLayout.findViewById(R.id.single_preview);
        morePreview = surfaceLayout.findViewById(R.id.todo_rl);
        rl_top_part = surfaceLayout.findViewById(R.id.rl_top_part);
        avchat_setting_layout = surfaceLayout.findViewById(R.id.avchat_setting_layout);
        ll_screenrecord = surfaceLayout.findViewById(R.id.ll_screenrecord);
        flasher = surfaceLayout.findViewById(R.id.flasher);
        iv_goback_multiview = surfaceLayout.findViewById(R.id.iv_goback_nultiview);

        //指示器设置顶部距离合适的位置
        ViewGroup.LayoutParams src = indicatorr.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams;
        if ((src instanceof ViewGroup.LayoutParams)) {
            layoutParams = (ViewGroup.MarginLayoutParams) src;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(src);
        }
        // The top margin is in dp, so its pixel size scales with density. For example, 24dp is
        // 72px at density 3.
        layoutParams.setMargins(0, SizeUtils.dp2px(this, 24.0F), 0, 0);
        indicatorr.setLayoutParams(layoutParams);

        surfaceLayout.findViewById(R.id.add_menber).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.add_menber1).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.iv_expand_up).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.achat_enable_allsilence).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_switch_camera).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_enable_audio).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_loadspeaker).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_shield_user).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.hangup).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.iv_copy).setOnClickListener(normalClickListener);
        tv_all_silent.setOnClickListener(normalClickListener);
        tv_members_manage.setOnClickListener(normalClickListener);
        surfaceLayout.findViewById(R.id.ll_handover_emcee).setOnClickListener(normalClickListener);
        iv_goback_multiview.setOnClickListener(normalClickListener);

        SwitchButton switchbutton = surfaceLayout.findViewById(R.id.audio_switchButton_lock);
        // On a lock toggle the local profile is updated first, then each joined member is notified
        // one by one, then the server lock status is set.
        switchbutton.setOnCheckedChangeListener((view, isChecked) -> {
            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(isChecked);
            for (MemberItem memberItem : membersMangerAdapterJoined.getData()) {
                sendCustomNotificationLockMeeting(roomId, teamId, memberItem.getAccount(), null, isChecked);
            }
            //调用锁定会议接口
            AVChatMeetingRequestManager.updateLockStatus(this, MeetingContact.getInstance().getMeetingID(), AVChatMeetingRequestManager.returnIntByBool(isChecked), baseIntnetCallBack);
        });
        // 初始化
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(this, roomId, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
            @Override
            public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> list) {
                participantsData.clear();
                // clear() empties the previous list, then the field is replaced by the list from
                // the response.
                participantsData = list.get(0).getList();
                // With no participants, nothing below runs: moderator state, accounts and tiles
                // all keep their previous values. list.get(0) is read before this check.
                if (participantsData == null || participantsData.size() == 0) {
                    return;
                }
                emcee = list.get(0).getModerator_accid();
                // Only a non-empty moderator account equal to our own sets isEmee. This method
                // only ever sets it to true and never clears it.
                if (!emcee.isEmpty() && emcee.equals(AVChatKit.getAccount())) {
                    isEmee = true;
                }
                // Common user data goes out at most once per instance: only for the moderator,
                // only while queryAllPaticipantsDetailInfoEntity is still null, and
                // hasNotSendCommon is then cleared.
                if (isEmee && hasNotSendCommon && queryAllPaticipantsDetailInfoEntity == null) {
                    sendCommonUserMutualData(list.get(0));
                    hasNotSendCommon = false;
                }

                // In a two-party call the counterpart is picked by position. The moderator takes
                // entry 0 and everyone else takes entry 1, so a non-moderator needs at least two
                // entries in the list.
                if (!isMultiModel) {//就是通话场景
                    if (isEmee) {
                        adverseParticipantsData = participantsData.get(0);
                    } else {
                        adverseParticipantsData = participantsData.get(1);
                    }
                    getUserInfoByIMId("2", adverseParticipantsData.getAcc_id());
                    Glide.with(TeamAChatActivity.this).load(adverseParticipantsData.getUser_img()).into((HeadImageView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_avatar_image));
                    ((TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_user_name)).setText(adverseParticipantsData.getUser_name());
                }

                accounts.clear();
                // Capacity is size + 1 because our own tile is inserted at index 0 below. For
                // example, 4 participants including us gives 3 other tiles plus our own, 4 in
                // total.
                data = new ArrayList<>(participantsData.size() + 1);
                targetdata = new ArrayList<>(participantsData.size() + 1);
                for (int i = 0; i < participantsData.size(); i++) {
                    QueryAllPaticipantsDetailInfoEntity.ParticipantsData participantsData = TeamAChatActivity.this.participantsData.get(i);
                    // Our own account is skipped here. It is added separately at the head of both
                    // lists.
                    if (!participantsData.getAcc_id().equals(AVChatKit.getAccount())) {
                        DepartmentModel departmentModel = new DepartmentModel();
                        departmentModel.setIm_accid(participantsData.getAcc_id());
                        allDepartmentModelList.add(departmentModel);
                        data.add(new TeamAVChatItem(1, teamId, participantsData.getAcc_id(), participantsData.getUid(), participantsData.getUser_name()
                                , MeetingUtils.InitUserStatus(participantsData.getUser_status()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getSilence_flag()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getVideo_flag()))
                        );
                        // targetdata gets its own TeamAVChatItem with the same values, so changing
                        // another member's item in data does not touch targetdata.
                        targetdata.add(new TeamAVChatItem(1, teamId, participantsData.getAcc_id(), participantsData.getUid(), participantsData.getUser_name()
                                , MeetingUtils.InitUserStatus(participantsData.getUser_status()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getSilence_flag()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getVideo_flag()))
                        );
                        accounts.add(participantsData.getAcc_id());
                        updateMembersView(2, updateTypeAdd, participantsData.getAcc_id());
                    }
                }
                // Only a flag of 1 forces our microphone muted. Any other value leaves
                // microphoneMute as it was; it is not reset to false.
                if (list.get(0).getAll_silence_flag() == 1) {
                    microphoneMute = true;
                }
                //自己添加到最前面
                TeamAVChatItem item = new TeamAVChatItem(1, teamId, AVChatKit.getAccount()); //会议上显示的是自己是否被静音
                item.setSilence(microphoneMute);
                item.state = 1;
                item.setUid(AVChatKit.getUid());
                data.add(0, item);
                // Unlike the other members, our own tile is the same object in data and
                // targetdata, so a change through one list shows in the other.
                targetdata.add(0, item);
                if (data == null || data.size() == 0) {
                    return;
                }
                // Called again now that the moderator is known, so the moderator controls can
                // appear.
                showBottomMenu();//显示最下面的会议控制栏
                initRecyclerView();//绘制画面
                checkPermission();
            }

            @Override
            public void doFailed(String msg) {

            }

            @Override
            public void doSuccess(String msg) {

            }
        });
    }


    /**
     * Refreshes speaker, all-silence and microphone in that order, then applies the speaker and
     * mic state to the engine. Local audio is enabled exactly when microphoneMute is false.
     */
    public void initControlState() {
        setButtonState(0);
        NERtcEx.getInstance().setSpeakerphoneOn(speakerMode);
        setButtonState(1);
        setButtonState(2);
        NERtc.getInstance().enableLocalAudio(!microphoneMute);
    }

    /**
     * Index 0 is the speaker, 1 is all-silence, 2 is the microphone; any other value does nothing.
     * Views are located by child position: child 0 is the icon and child 1 of r2/r3/r4 is the
     * title, so reordering those layouts breaks these casts.
     */
    public void setButtonState(int index) {
        switch (index) {
            case 0://扬声器
                View loadspeakerview = isMultiModel ? ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_loadspeaker)).getChildAt(0) : ((LinearLayout) p2pSurfaceLayout.findViewById(R.id.avchat_loadspeaker)).getChildAt(0);
                TextView loadSpeakerTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r2)).getChildAt(1);
                loadSpeakerTitleTv.setText(speakerMode ? R.string.avchat_loadspeaker : R.string.avchat_loadspeaker_reversal);
                loadspeakerview.setBackgroundResource(speakerMode ? R.drawable.t_avchat_speaker_selector : R.drawable.t_avchat_speaker_mute_selector);
                break;
            case 1://全员静音
                View allsilenceview = ((LinearLayout) surfaceLayout.findViewById(R.id.achat_enable_allsilence)).getChildAt(0);
                TextView allSilenceTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r3)).getChildAt(1);
                allSilenceTitleTv.setText(speakerMode ? R.string.avchat_silentall_reversal : R.string.avchat_silentall);
                // Non-moderators get a grey title and the audience drawable whatever isallsilent
                // holds.
                if (isEmee) {
                    allSilenceTitleTv.setTextColor(getResources().getColor(R.color.white));
                    allsilenceview.setBackgroundResource(isallsilent ? R.drawable.t_achat_allsilence_selector : R.drawable.t_achat_allsilence_mute_selector);
                } else {
                    allSilenceTitleTv.setTextColor(Color.parseColor("#A5A8AD"));
                    allsilenceview.setBackgroundResource(R.drawable.t_achat_allsilence_selector_audience);

                }
                break;
            case 2://麦克风
                View microphoneview = isMultiModel ? ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0) : ((LinearLayout) p2pSurfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0);
                TextView micTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r4)).getChildAt(1);
                micTitleTv.setText(microphoneMute ? R.string.avchat_silent_reversal : R.string.avchat_silent);
                // The icon is swapped only when child 0 is an ImageView; other view types keep
                // their drawable.
                if (microphoneview instanceof ImageView) {
                    ((ImageView) microphoneview).setImageResource(microphoneMute ? R.drawable.t_avchat_microphone_selector : R.drawable.t_avchat_microphone_mute_selector);
                }
                break;
        }

    }

    /**
     * Besides toggling the moderator panel, this binds tv_all_silent, tv_members_manage and
     * tv_tolk. The handover row is hidden in both branches.
     */
    public void showBottomMenu() {
        ((TextView) surfaceLayout.findViewById(R.id.tv_passwordofmeeting)).setText(roomId);
        tv_all_silent = surfaceLayout.findViewById(R.id.tv_silent);
        tv_members_manage = surfaceLayout.findViewById(R.id.tv_members_manage);
        tv_tolk = surfaceLayout.findViewById(R.id.tv_tolk);
        if (isEmee) {
            surfaceLayout.findViewById(R.id.ll_emcee).setVisibility(View.VISIBLE);
            surfaceLayout.findViewById(R.id.ll_handover_emcee).setVisibility(View.GONE);
            freshAllSilenceView();
        } else {
            surfaceLayout.findViewById(R.id.ll_emcee).setVisibility(View.GONE);
            surfaceLayout.findViewById(R.id.ll_handover_emcee).setVisibility(View.GONE);
        }
    }

    public void freshAllSilenceView() {
        // Returns without change until tv_allsilent is bound.
        if (tv_allsilent == null) {
            return;
        }
        if (isallsilent) {
            tv_allsilent.setText(getString(R.string.avchat_notallsilent_button));
        } else {
            tv_allsilent.setText(getString(R.string.avchat_allsilent_button));
        }
        View allsilenceview = ((LinearLayout) surfaceLayout.findViewById(R.id.achat_enable_allsilence)).getChildAt(0);
        allsilenceview.setBackgroundResource(isallsilent ? R.drawable.t_achat_allsilence_selector : R.drawable.t_achat_allsilence_mute_selector);
    }

    /**
     * Any exception from tab setup is printed and swallowed, leaving the member pager partly set
     * up.
     */
    public void initMembersManage(View view) {
        navigationTabStrip = view.findViewById(R.id.navigationTabStrip_members);
        message_vp = view.findViewById(R.id.vp_members);
        try {
            initTabviews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTabviews() throws Exception {
        message_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                message_vp.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are the views in mTabs, addressed by position.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mTabs.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mTabs.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page count as changed, so notifyDataSetChanged
                // rebuilds all pages from mTabs.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        message_vp.setAdapter(pagerAdapter);
        // The counts are captured once here, for example "已入会(3)", and do not follow later changes
        // to the member lists.
        navigationTabStrip.setTitles(new String[]{"已入会(" + joinedMembers.size() + ")", "未入会(" + unjoinedMembers.size() + ")"});

        navigationTabStrip.setViewPager(message_vp, 0);
        message_vp.setCurrentItem(0);
        // Both member adapters must already exist; a null one throws and is caught in
        // initMembersManage.
        membersMangerAdapterJoined.notifyDataSetChanged();
        membersMangerAdapterUnJoined.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    private List<TeamAVChatItem> targetdata;

}
