/*
 * Lets the user join a running meeting by typing an 11-character meeting ID and tapping start. A
 * click checks the room with checkMeetingRoomByIMMeetingId. If the room qualifies, the screen
 * requests meeting details and finishes, and baseIntnetCallBack copies name, initiator, ID and
 * type into the MeetingContact singleton. launchActivity then fetches the details again on a
 * delayed handler, adds them to a settings JSON and opens the audio or video meeting activity.
 * roomID and list are shared by the click handler and both callbacks, so they are set before any
 * request is sent.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.common.Handlers;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;

import java.util.ArrayList;
import java.util.List;

public class JoinMeetingCommandEntanceActivity extends DPBaseActivity {

    private EditText et_meetingname;
    private TextView tv_start;
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joinmeetingcommandentrance;
    }

    @Override
    protected void initView() {
        et_meetingname = (EditText)findViewById(R.id.et_meetingname);
        tv_start = (TextView)findViewById(R.id.tv_start);

        // Keeps the error label hidden until a rejected entry shows it.
        showError(false, "");
    }

    @Override
    protected void initListener() {
        setTitleBarText("进入会议");
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked: "12345678901" passes, while " 1234567890 "
                // (10 after trimming) fails; digits are not enforced.
                if(et_meetingname.getText().toString().trim().length()!=11){
                    showError(true,getString(R.string.toast_password_number_error));
                    ToastComponent.info(getActivity(),getString(R.string.toast_password_number_error));
                }else {
                    roomID = et_meetingname.getText().toString().trim();
                    // The list is reset to hold only the current account on every accepted click,
                    // and this list is what gets passed as the meeting accounts.
                    list.clear();
                    list.add(AVChatKit.getAccount());
                    AVChatMeetingRequestManager.checkMeetingRoomByIMMeetingId(JoinMeetingCommandEntanceActivity.this, roomID, new BaseIntnetCallBack<IInMeetingStateEntity>() {
                        @Override
                        public void doSuccess(String results) {

                        }

                        @Override
                        public void doSuccessData(List<IInMeetingStateEntity> data) {
                            // Only the first entity is read, and a null or empty list does nothing
                            // at all, with no toast or dialog.
                            if (data != null && data.size() > 0) {
                                IInMeetingStateEntity entity = data.get(0);
                                // Joining goes ahead only when is_online is 1 and
                                // is_in_meeting_root is anything but 1. The other two cases show
                                // single-button dialogs and keep the screen open for another try.
                                if (1 == entity.getIs_online()) {
                                    if (1 != entity.getIs_in_meeting_root()) {
                                        AVChatMeetingRequestManager.getMeetingDetailByRoomName(JoinMeetingCommandEntanceActivity.this, roomID, baseIntnetCallBack);
                                        // Finishes right after sending the request, so
                                        // baseIntnetCallBack and launchActivity run after this
                                        // screen is gone; launchActivity posts and starts the
                                        // meeting screen through AVChatKit.getContext() instead of
                                        // this activity.
                                        finish();
                                    } else {
                                        DialogComponent.setDialogCustomSingle(getActivity(), getString(R.string.notice_multideviceused), getString(R.string.iknow), null);
                                    }
                                } else {
                                    DialogComponent.setDialogCustomSingle(getActivity(), getString(R.string.notice_meetingended), getString(R.string.iknow), null);
                                }

                            }
                            return;
                        }

                        @Override
                        public void doFailed(String error) {
                            ToastComponent.info(getActivity(),getString(R.string.meeting_nostart));

                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the meeting details for roomID. An empty list shows the join-error toast, and any
     * exception while copying fields is caught and only printed. teamId and teamName are passed as
     * empty strings.
     */
    BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> baseIntnetCallBack = new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
        @Override
        public void doSuccess(String results) {

        }

        @Override
        public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> data) {
            try {
                if(data==null||data.size()==0 ){
                    ToastComponent.info(getActivity(),getString(R.string.toast_join_room_error));
                }else {
                    QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity = data.get(0);
                    if(queryAllPaticipantsDetailInfoEntity!=null){
                        MeetingContact.getInstance().setMeetingName(queryAllPaticipantsDetailInfoEntity.getMeeting_name());
                        MeetingContact.getInstance().setEmcee(queryAllPaticipantsDetailInfoEntity.getInitiator_accid());
                        MeetingContact.getInstance().setMeetingID(queryAllPaticipantsDetailInfoEntity.getMeeting_id());
                        // Type 0 maps to AUDIO_MEETING and every other value, such as 1, maps to
                        // VIDEO_MEETING; launchActivity later reads this to choose the activity.
                        MeetingContact.getInstance().setMeetingType(queryAllPaticipantsDetailInfoEntity.getMeeting_type()==0?MeetingContact.MEETINGTYPE.AUDIO_MEETING: MeetingContact.MEETINGTYPE.VIDEO_MEETING);
                        launchActivity("", roomID, list,"");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void doFailed(String error) {

        }
    };
    /**
     * 呼出设备或者会议
     * @param teamId
     * @param roomName
     */
    private void launchActivity(final String teamId, final String roomName, final ArrayList<String> accounts, final String teamName) {
        // Runs 200 ms after posting. While AVChatKit.isMainTaskLaunching() is true, it calls
        // launchActivity again, which posts a fresh runnable, so the launch is retried every 200
        // ms until that check turns false.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!AVChatKit.isMainTaskLaunching()) {
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        // These are the starting call settings; the participant details join them
                        // under KEY_PATICIPANTS only if the second details request returns data.
                        jsonObject.put("KEY_SILENCE", false);
                        jsonObject.put("KEY_CAMERA", false);
                        jsonObject.put("KEY_LOADSPEAKER", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AVChatMeetingRequestManager.getMeetingDetailByRoomName(getActivity(), roomName, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
                        @Override
                        public void doSuccess(String results) {

                        }

                        @Override
                        public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> data) {
                            if (data == null || data.size() == 0) {
                                ToastComponent.info(getActivity(), getString(R.string.toast_join_room_error));
                                return;
                            }
                            jsonObject.put("KEY_PATICIPANTS", data.get(0));
                            // Depends on MeetingContact's type having been set in
                            // baseIntnetCallBack earlier: AUDIO_MEETING opens TeamAChatActivity,
                            // and anything else opens TeamAVChatActivity.
                            if (MeetingContact.getInstance().getMeetingType().equals(MeetingContact.MEETINGTYPE.AUDIO_MEETING)) {

                                TeamAChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName, jsonObject);
                            } else {
                                TeamAVChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName, jsonObject);

                            }
                        }

                        @Override
                        public void doFailed(String error) {

                        }
                    });

                } else {
                    LogUtil.ui("launch TeamAVChatActivity delay for WelComeActivity is Launching");
                    launchActivity(teamId, roomName, accounts, teamName);
                }

            }
        };

        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(runnable, 200);

    }

    /**
     * Switches the error_tv label between visible with the given text and GONE, which also removes
     * its space from the layout.
     */
    public void showError(boolean show, String error) {
        if (show) {
            findViewById(R.id.error_tv).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.error_tv)).setText(error);
        } else {
            findViewById(R.id.error_tv).setVisibility(View.GONE);
        }
    }
    /**
     * The trimmed ID from the last accepted click, used as the room name for both details requests
     * and for the launch.
     */
    private String roomID;
    ArrayList<String> list = new ArrayList<>();
}
