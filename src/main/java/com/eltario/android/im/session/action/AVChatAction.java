/*
 * Adds a call entry to the chat input panel, with its icon and label picked by the call type given
 * at construction. A tap records a trace point, then shows a bottom menu with voice and video
 * options. Picking one stores the meeting type on the shared MeetingContact singleton and, if the
 * network is available, routes to the meeting start screen for this chat's account. launchMeeting
 * also sets the entrance on that singleton before navigating, so both values are in place when the
 * target screen opens.
 */
package com.eltario.android.im.session.action;

import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

public class AVChatAction extends BaseAction {

    private AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        // Icon and label come from the same test: AUDIO gets the audio selector and the voice call
        // string, and any other value, null included, gets the video pair.
        super(avChatType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector : R.drawable.message_plus_video_chat_selector,
                avChatType == AVChatType.AUDIO ? R.string.voice_call : R.string.video_meeting);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        TracePointManager.getInstance().tracePoint(1, "APP02", "APP02_003", "APP02_003_008");

        // These are assigned on the class, not on this menu, so the style and theme also apply to
        // later dialogs built through the library.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        // The order of the menu text array defines the indexes the switch below handles: 0 is
        // voice, 1 is video.
        BottomMenu.build((AppCompatActivity) getActivity()).setTitle(R.string.start_meeting).setMenuTextList(new String[]{getContainer().activity.getString(R.string.voice_call), getContainer().activity.getString(R.string.video_meeting)}).setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:  //语音会议
                        // The meeting type is stored before the network check, so it stays set
                        // even when only the offline toast is shown.
                        MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.AUDIO_MEETING_P2P);
                        if (NetworkUtil.isNetAvailable(getActivity())) {
                            launchMeeting("P2PAUDIO");
                        } else {
                            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
                        }
                        break;
                    case 1: //视频会议
                        MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_P2P);
                        if (NetworkUtil.isNetAvailable(getActivity())) {
                            launchMeeting("P2PVEDIO");
                        } else {
                            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
                        }
                        break;
                }
            }
        }).setShowCancelButton(true).show();
    }

    public void startAudioVideoCall(AVChatType avChatType) {
    }


    public void startMeeting() {
    }

    public void launchMeeting(String meetingType) {

        // The route path and extra keys are plain strings that must match what the target screen
        // reads; avchattype carries the string passed in and accounts the current chat account.
        MeetingContact.getInstance().setMeetingEntrance(NOTIFICATIONkey.SourceType.P2P_ENTRANCE.getValue());
        ARouter.getInstance().
                build("/ilink/activity/im/activity/StartMeetingActivity")
                .withString("avchattype", meetingType)
                .withString("startMeetingType", MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE)
                .withString("accounts", getAccount())
                .navigation();


    }
}
