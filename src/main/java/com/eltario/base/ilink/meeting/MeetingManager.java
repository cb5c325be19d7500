/*
 * Joins scheduled and ad-hoc video meetings by calling the meeting service first and then opening
 * a meeting screen. The static joinAppointmentMeeting registers the user and opens
 * StartMeetingActivity. The instance entry points first ask the server whether the user is already
 * in the room, possibly from another device. Their replies go to one of two shared detail
 * callbacks, which rejoin, open the start screen, or confirm a device switch before launching the
 * call screen. The instance fields roomID, list, map, params and iInMeetingStateEntity, plus the
 * static meetingParams, carry state between calls, so each callback acts on whatever the latest
 * entry method stored.
 */
package com.eltario.base.ilink.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.common.Handlers;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MeetingManager {
    /**
     * Used for service calls, strings and starting screens; when closeCurrent is true it is cast
     * to Activity and finished, so it must then be an Activity.
     */
    private Context context;
    /**
     * Replaced on every getInstance call and never read back inside this class.
     */
    private static MeetingManager meetingManager;

    /**
     * Static, so it is shared by the static join path and every instance;
     * joinAppointmentMeetingThenCheck builds it, and the same-device branch of
     * baseIntnetCallBackWith2StartMeeting passes it to launchStartMeeting.
     */
    private static MeetingParams meetingParams;

    /**
     * Set by both instance entry methods and read by the callbacks when they call launchActivity.
     */
    private String roomID;

    /**
     * Set only by joinAppointmentMeetingByRoomID; launchActivity reads its key_silence, key_camera
     * and key_loadspeaker flags, and it keeps its value across later calls on the same instance.
     */
    private JSONObject params;

    /**
     * Participant list handed to launchActivity; each entry method clears it and adds only the
     * current user's account.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * First element of the latest room-state reply; both detail callbacks return without action
     * while it is null.
     */
    private IInMeetingStateEntity iInMeetingStateEntity;

    /**
     * Copy of the join arguments as strings, so the callbacks can replay joinAppointmentMeeting
     * later; closeCurrent is stored as "1" or "0".
     */
    private Map<String, String> map = new ArrayMap<>();

    public MeetingManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call, so instance fields such as map and list start empty
     * each time; only the static meetingParams carries over.
     */
    public static MeetingManager getInstance(Context context) {

        meetingManager = new MeetingManager(context);
        return meetingManager;
    }

    /**
     * Sends p_id, im_meeting_id and schedule_date to the join endpoint, then builds fresh
     * MeetingParams and opens StartMeetingActivity. The meeting id prefers the server's value, so
     * a reply id of "" falls back to imMeetingID. An empty reply list leaves the id unset but
     * still opens the screen. On failure only a toast is shown.
     */
    public static void joinAppointmentMeeting(final Context context, final String p_id,final String imMeetingID, final String imMeetingName, final boolean closeCurrent, String scheduleDate) {
        Map<String, String> map = new HashMap<>();
        map.put("p_id", p_id);
        map.put("im_meeting_id", imMeetingID);
        map.put("schedule_date", scheduleDate);
        AVChatMeetingRequestManager.joinAppointmentMeeting(context, true, map, new BaseIntnetCallBack<ImMeetingId>() {
            @Override
            public void doSuccessData(List<ImMeetingId> responeData) {
                // Overwrites the shared static instance, so anything
                // joinAppointmentMeetingThenCheck stored there is lost.
                meetingParams = new MeetingParams();
                meetingParams.setAvchattype("VIDEO");
                if (responeData != null && responeData.size()>0) {
                    meetingParams.setImMeetingID(TextUtils.isEmpty(responeData.get(0).getIm_meeting_id()) ? imMeetingID : responeData.get(0).getIm_meeting_id());
                }
                meetingParams.setStartMeetingType(MeetingParams.JOIN_APPOINTMENTMEETING_TYPE);
                ArrayList<String> accounts = new ArrayList<>();
                // The participant list holds only the current user's IM account.
                accounts.add(UserData.getInstance().getIMAccount(context));
                meetingParams.setAccounts(accounts);
                meetingParams.setMeetingName(imMeetingName);

                Intent intent = new Intent(context, StartMeetingActivity.class);
                intent.putExtra("params", meetingParams);
                context.startActivity(intent);
                // The cast requires context to be an Activity whenever closeCurrent is true.
                if(closeCurrent){
                    ((Activity)context).finish();
                }
            }

            @Override
            public void doSuccess(String responeData) {

            }

            @Override
            public void doFailed(String failMsg) {
                ToastComponent.info(context,context.getString(R.string.toast_join_error));
            }
        });
    }

    /**
     * Registers for the meeting, then runs the in-room check. Unlike the static join, it puts the
     * passed roomID into meetingParams even if the server returns another id. It passes from = 1,
     * so any replay of the join sends no schedule date.
     */
    public void joinAppointmentMeetingThenCheck(final String p_id, final String roomID, final String imMeetingName, final boolean closeCurrent, String scheduleDate) {

        Map<String, String> map = new HashMap<>();
        map.put("p_id", p_id);
        map.put("im_meeting_id", roomID);
        map.put("schedule_date", scheduleDate);
        AVChatMeetingRequestManager.joinAppointmentMeeting(context, true, map, new BaseIntnetCallBack<ImMeetingId>() {
            @Override
            public void doSuccessData(List<ImMeetingId> responeData) {

                meetingParams = new MeetingParams();
                meetingParams.setAvchattype("VIDEO");
                meetingParams.setImMeetingID(roomID);
                meetingParams.setStartMeetingType(MeetingParams.JOIN_APPOINTMENTMEETING_TYPE);
                ArrayList<String> accounts = new ArrayList<>();
                accounts.add(UserData.getInstance().getIMAccount(context));
                meetingParams.setAccounts(accounts);
                meetingParams.setMeetingName(imMeetingName);
                // The meetingParams built just above is what launchStartMeeting opens when the
                // check finds the user already in the room on this device.
                joinAppointmentMeetingCheckMeeting(p_id, roomID, imMeetingName, closeCurrent, scheduleDate, 1);
            }

            @Override
            public void doSuccess(String responeData) {

            }

            @Override
            public void doFailed(String failMsg) {
                ToastComponent.info(context, context.getString(R.string.toast_join_error));
            }
        });
    }

    //预约会议MeetingID和IMMeetingId混用
    public void joinAppointmentMeetingCheckMeeting(String p_id, final String roomID, String imMeetingName, boolean closeCurrent, String schedule, int from) {
        // A from value of 1 marks a call from joinAppointmentMeetingThenCheck, and for it the schedule
        // date is dropped; any other value passes schedule through unchanged.
        String scheduleDate = from == 1 ? null : schedule;
        // With no room id there is nothing to check, so the join call goes out directly with the
        // empty id and relies on the server reply to supply one.
        if (TextUtils.isEmpty(roomID)) {
            joinAppointmentMeeting(context, p_id, roomID, imMeetingName, closeCurrent, scheduleDate);
            return;
        }
        // Resets the participant list so that a repeated call does not add the account twice.
        list.clear();
        this.roomID = roomID;
        list.add(AVChatKit.getAccount());

        // These values must be stored before the request, because the callbacks read them from the
        // field rather than from parameters. The room id is stored under both roomID and
        // imMeetingID.
        map.put("roomID", roomID);
        map.put("p_id", p_id);
        map.put("imMeetingID", roomID);
        map.put("imMeetingName", imMeetingName);
        map.put("closeCurrent", closeCurrent ? "1" : "0");
        // Null when from is 1.
        map.put("scheduleDate", scheduleDate);
        AVChatMeetingRequestManager.checkAppointmentMeetingByIMMeetingId(context, roomID, new BaseIntnetCallBack<IInMeetingStateEntity>() {
            @Override
            public void doSuccessData(List<IInMeetingStateEntity> responeData) {
                // An empty reply ends the flow silently, with no toast.
                if (responeData == null || responeData.size() <= 0) {
                    return;
                }
                iInMeetingStateEntity = responeData.get(0);
                //当前不在会议
                if (1 != iInMeetingStateEntity.getIs_in_meeting_root()) {
                    // Not in the meeting: replays the join with the stored arguments, which sends
                    // the join request again and opens the start screen.
                    joinAppointmentMeeting(context, map.get("p_id"), map.get("imMeetingID"), map.get("imMeetingName"), map.get("closeCurrent").equals("1"), map.get("scheduleDate"));
                } else {
                    // Already in the meeting: the detail reply is handled by
                    // baseIntnetCallBackWith2StartMeeting, which decides between same-device and
                    // other-device handling.
                    AVChatMeetingRequestManager.getMeetingDetailByRoomName(context, roomID, baseIntnetCallBackWith2StartMeeting);
                }
            }

            @Override
            public void doSuccess(String responeData) {

            }

            @Override
            public void doFailed(String failMsg) {
                // The server's failure text is shown as-is.
                ToastComponent.info(context, failMsg);
            }
        });

    }

    /**
     * Checks the room through the meeting-room endpoint instead of the appointment endpoint. If
     * the room is online, it fetches details into baseIntnetCallBack; otherwise it shows a
     * one-button notice with no callback.
     */
    public void joinAppointmentMeetingByRoomID(final String roomID, JSONObject params) {
        list.clear();
        this.roomID = roomID;
        list.add(AVChatKit.getAccount());
        // May be null, in which case launchActivity keeps its default audio and camera flags.
        this.params = params;
        AVChatMeetingRequestManager.checkMeetingRoomByIMMeetingId(context, roomID, new BaseIntnetCallBack<IInMeetingStateEntity>() {
            @Override
            public void doSuccessData(List<IInMeetingStateEntity> responeData) {
                if (responeData == null || responeData.size() <= 0) {
                    return;
                }
                iInMeetingStateEntity = responeData.get(0);
                //必须先查询会议是否存在  1会议存在，0会议已结束
                if (1 == iInMeetingStateEntity.getIs_online()) {
                    AVChatMeetingRequestManager.getMeetingDetailByRoomName(context, roomID, baseIntnetCallBack);
                } else {
                    //弹出二级弹窗
                    DialogComponent.setDialogCustomSingle(
                            context,
                            context.getString(R.string.notice_meetingended),
                            context.getString(R.string.iknow),
                            null);
                }

            }

            @Override
            public void doSuccess(String responeData) {

            }

            @Override
            public void doFailed(String failMsg) {
                ToastComponent.info(context, failMsg);
            }
        });
    }

    /**
     * Handles meeting details for joinAppointmentMeetingByRoomID. It first copies name, initiator,
     * id and type into the MeetingContact singleton, which launchActivity reads later. Then it
     * branches on the stored room state: not in the meeting, or same device, launches directly;
     * another device asks before switching. Exceptions are printed and swallowed, and doFailed
     * does nothing.
     */
    BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> baseIntnetCallBack = new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
        @Override
        public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> responeData) {
            try {
                if (responeData == null || responeData.size() == 0) {
                    ToastComponent.info(context, context.getString(R.string.toast_join_room_error));
                    return;
                }
                final QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity = responeData.get(0);
                // Either value missing aborts quietly, with no message to the user.
                if (queryAllPaticipantsDetailInfoEntity == null || iInMeetingStateEntity == null) {
                    return;
                }

                MeetingContact.getInstance().setMeetingName(queryAllPaticipantsDetailInfoEntity.getMeeting_name());
                MeetingContact.getInstance().setEmcee(queryAllPaticipantsDetailInfoEntity.getInitiator_accid());
                MeetingContact.getInstance().setMeetingID(queryAllPaticipantsDetailInfoEntity.getMeeting_id());
                // Type 0 maps to audio and any other value to video; for example, 2 gives
                // VIDEO_MEETING. launchActivity uses this to pick the screen.
                MeetingContact.getInstance().setMeetingType(queryAllPaticipantsDetailInfoEntity.getMeeting_type() == 0 ? MeetingContact.MEETINGTYPE.AUDIO_MEETING : MeetingContact.MEETINGTYPE.VIDEO_MEETING);

                // Re-reads the room state stored before the detail request; on this path it was
                // already 1, so the else branch is reached only if the field changed in between.
                if (1 == iInMeetingStateEntity.getIs_online()) { //会议存在
                    if (1 != iInMeetingStateEntity.getIs_in_meeting_root()) { //当前未在会议，直接加入
                        launchActivity("", roomID, list, "");
                    } else { //当前在会议
                        if (1 == iInMeetingStateEntity.getIs_same_device()) { //同设备，直接加入
                            launchActivity("", roomID, list, "");
                        } else { //非同设备，提示是否禁止掉其他设备
                            DialogComponent.setDialogCustomDouble(
                                    context,
                                    context.getString(R.string.notice_multideviceused),
                                    context.getString(R.string.cancel),
                                    context.getString(R.string.ok),
                                    new DialogComponent.CallBackDoubleButton() {
                                        @Override
                                        public void doConfirm() {
                                            //切换设备
                                            Map<String, String> map = new HashMap<>();
                                            // This local map shadows the field map; it carries
                                            // only the switch-device request body.
                                            map.put("user_code", UserData.getInstance().getUserCode(context));
                                            map.put("meeting_id", queryAllPaticipantsDetailInfoEntity.getMeeting_id());
                                            AVChatMeetingRequestManager.switchingDeviceJoinMeeting(context, map, new BaseIntnetCallBack<Void>() {
                                                @Override
                                                public void doSuccessData(List<Void> responeData) {
                                                    // Launches only after the server confirms the device
                                                    // switch; the team id and team name are empty on
                                                    // this path.
                                                    launchActivity("", roomID, list, "");
                                                }

                                                @Override
                                                public void doSuccess(String responeData) {

                                                }

                                                @Override
                                                public void doFailed(String failMsg) {
                                                    ToastComponent.info(context, context.getString(R.string.toast_join_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void doCancel() {
                                        }
                                    });
                        }

                    }
                } else { //会议不存在
                    //弹出二级弹窗
                    DialogComponent.setDialogCustomSingle(
                            context,
                            context.getString(R.string.notice_meetingended),
                            context.getString(R.string.iknow),
                            null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void doSuccess(String responeData) {

        }

        @Override
        public void doFailed(String failMsg) {
        }
    };

    /**
     * Handles meeting details for the appointment check path. It fills MeetingContact in the same
     * way as baseIntnetCallBack, then chooses among three paths. If the user is not in the room,
     * it replays the join. On the same device it opens StartMeetingActivity with the shared
     * meetingParams. On another device it asks, switches devices, and opens the call screen with
     * the stored meeting name.
     */
    BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> baseIntnetCallBackWith2StartMeeting = new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
        @Override
        public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> responeData) {
            try {
                if (responeData == null || responeData.size() == 0) {
                    ToastComponent.info(context, context.getString(R.string.toast_join_room_error));
                    return;
                }
                final QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity = responeData.get(0);
                if (queryAllPaticipantsDetailInfoEntity == null || iInMeetingStateEntity == null) {
                    return;
                }
                MeetingContact.getInstance().setMeetingName(queryAllPaticipantsDetailInfoEntity.getMeeting_name());
                MeetingContact.getInstance().setEmcee(queryAllPaticipantsDetailInfoEntity.getInitiator_accid());
                MeetingContact.getInstance().setMeetingID(queryAllPaticipantsDetailInfoEntity.getMeeting_id());
                MeetingContact.getInstance().setMeetingType(queryAllPaticipantsDetailInfoEntity.getMeeting_type() == 0 ? MeetingContact.MEETINGTYPE.AUDIO_MEETING : MeetingContact.MEETINGTYPE.VIDEO_MEETING);

                //当前未在会议，直接加入
                if (1 != iInMeetingStateEntity.getIs_in_meeting_root()) {
                    // Uses the values stored in the field map by
                    // joinAppointmentMeetingCheckMeeting.
                    joinAppointmentMeeting(context, map.get("p_id"), map.get("imMeetingID"), map.get("imMeetingName"), map.get("closeCurrent").equals("1"), map.get("scheduleDate"));
                } else {
                    if (1 == iInMeetingStateEntity.getIs_same_device()) { //同设备，直接加入
                        // The constant-first comparison yields false rather than throwing when
                        // closeCurrent is missing.
                        launchStartMeeting(meetingParams, "1".equals(map.get("closeCurrent")));
                    } else { //非同设备，提示是否禁止掉其他设备
                        DialogComponent.setDialogCustomDouble(
                                context,
                                context.getString(R.string.notice_multideviceused),
                                context.getString(R.string.cancel),
                                context.getString(R.string.ok),
                                new DialogComponent.CallBackDoubleButton() {
                                    @Override
                                    public void doConfirm() {
                                        //切换设备
                                        Map<String, String> map = new HashMap<>();
                                        map.put("user_code", UserData.getInstance().getUserCode(context));
                                        map.put("meeting_id", queryAllPaticipantsDetailInfoEntity.getMeeting_id());
                                        AVChatMeetingRequestManager.switchingDeviceJoinMeeting(context, map, new BaseIntnetCallBack<Void>() {
                                            @Override
                                            public void doSuccessData(List<Void> responeData) {
                                                // MeetingManager.this is needed here, because the
                                                // local map inside doConfirm hides the field that
                                                // holds imMeetingName.
                                                launchActivity("", roomID, list, MeetingManager.this.map.get("imMeetingName"));
                                            }

                                            @Override
                                            public void doSuccess(String responeData) {

                                            }

                                            @Override
                                            public void doFailed(String failMsg) {
                                                ToastComponent.info(context, "进入会议失败,请稍后重试");
                                            }
                                        });
                                    }

                                    @Override
                                    public void doCancel() {
                                    }
                                });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void doSuccess(String responeData) {

        }

        @Override
        public void doFailed(String failMsg) {
        }
    };


    /**
     * Opens the start screen with the given parameters and, when asked, finishes the current
     * screen; this requires context to be an Activity.
     */
    private void launchStartMeeting(MeetingParams params, boolean closeCurrent) {
        Intent intent = new Intent(context, StartMeetingActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
        if(closeCurrent){
            ((Activity)context).finish();
        }
    }

    /**
     * Posts a task on the shared handler 200 ms later. If the main task is still launching, the
     * task logs and calls launchActivity again, which posts another 200 ms delay, with no retry
     * limit. Otherwise it builds the audio and camera flags, fetches participant details for
     * roomName, and starts the audio or video screen with AVChatKit's context.
     */
    private void launchActivity(final String teamId, final String roomName, final ArrayList<String> accounts, final String teamName) {
        Runnable launchTask = new Runnable() {
            @Override
            public void run() {
                if (!AVChatKit.isMainTaskLaunching()) {
                    final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    try {
                        // Defaults are microphone not silenced, camera off and loudspeaker on.
                        // They are written first so each key keeps a value if reading params fails
                        // part-way.
                        jsonObject.put("KEY_SILENCE", false);
                        jsonObject.put("KEY_CAMERA", false);
                        jsonObject.put("KEY_LOADSPEAKER", true);
                        // org.json getBoolean throws on a missing or non-boolean key. The catch
                        // below then keeps the flags already set. For example, if key_silence is
                        // present and key_camera is missing, silence comes from params, camera
                        // stays false and loudspeaker stays true.
                        if(params != null){
                            jsonObject.put("KEY_SILENCE", params.getBoolean("key_silence"));
                            jsonObject.put("KEY_CAMERA", params.getBoolean("key_camera"));
                            jsonObject.put("KEY_LOADSPEAKER", params.getBoolean("key_loadspeaker"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Details are fetched again here even when a caller has just fetched them;
                    // only the first element is attached, under KEY_PATICIPANTS. A failed request
                    // does nothing.
                    AVChatMeetingRequestManager.getMeetingDetailByRoomName(context, roomName, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
                        @Override
                        public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> responeData) {
                            if (responeData == null || responeData.size() == 0) {
                                ToastComponent.info(context, context.getString(R.string.toast_join_room_error));
                                return;
                            }
                            jsonObject.put("KEY_PATICIPANTS", responeData.get(0));
                            // The meeting type comes from the MeetingContact singleton, which the
                            // detail callbacks set before calling launchActivity.
                            if (MeetingContact.getInstance().getMeetingType().equals(MeetingContact.MEETINGTYPE.AUDIO_MEETING))
                                TeamAChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName, jsonObject);
                            else
                                TeamAVChatActivity.startActivity(AVChatKit.getContext(), false, teamId, roomName, accounts, teamName, jsonObject);
                        }

                        @Override
                        public void doSuccess(String responeData) {

                        }

                        @Override
                        public void doFailed(String failMsg) {

                        }
                    });

                } else {
                    LogUtil.ui("launch TeamAVChatActivity delay for WelComeActivity is Launching");
                    // Re-posting through launchActivity, rather than running the task now, keeps
                    // the 200 ms gap between checks.
                    launchActivity(teamId, roomName, accounts, teamName);
                }
            }
        };
        // 延迟启动
        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(launchTask, 200);
    }
}
