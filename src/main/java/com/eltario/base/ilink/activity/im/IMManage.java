/*
 * Logs in to NIM and starts meetings. doLogin passes the account and token to NimUIKit, and on the
 * start-up path opens HomeActivity once the login succeeds. startMeeting wraps one account in a
 * list for startMeetingGroup. startMeetingGroup creates the meeting on the server, fills the
 * shared MeetingContact and CommonNotificaitonModule singletons, sends invites and then calls
 * enterMeeting. enterMeeting fetches participant details for the room and only then opens
 * TeamAChatActivity, so each screen step waits for a server reply. imMsg2AppMsg is a separate
 * mapping from NIM recent contacts to message-list beans.
 */
package com.eltario.base.ilink.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.CustomNotificationSendManager;
import com.eltario.ilink.avchatkit.teamavchat.activity.ContactLocalMeeting;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 云信登录，以及发起会议：在服务端创建会议，向参会人发送会议邀请，再进入会议界面。
 */
public class IMManage {

    /**
     * 登录云信。type 为空时是应用启动后的登录，成功后进入首页并关闭当前界面；
     * 其它 type（实验室里的测试账号）只切换登录的账号。
     */
    public static void doLogin(final Context context, String account, String token, final String type) {
        // The login result arrives later in this callback, which uses the captured context and
        // type. Both failure paths only show a toast and stay on the current screen.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // TextUtils.isEmpty treats both null and "" as the launch case. Any other type
                // value leaves the current screen where it is.
                if (TextUtils.isEmpty(type)) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    // A non-Activity context, such as the application context, cannot start an
                    // activity without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that
                    // case.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // The caller screen is finished only when it is an Activity, so that back does
                    // not return to it from HomeActivity.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                // The NIM failure code is shown raw, for example "IM登录失败：302".
                ToastComponent.info(context, "IM登录失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastComponent.info(context, "IM登录失败：" + exception.getMessage());
            }
        });
    }

    /** 一个人发起会议，入会后再邀请其他人 */
    public static void startMeeting(String account, Activity activity, ModuleProxy proxy, AVChatType type, JSONObject options) {
        // The caller is both the host and the only participant. The invite loop in
        // startMeetingGroup skips the host's own account, so this path sends no invites.
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(account);
        startMeetingGroup(account, accounts, activity, proxy, type, options);
    }

    /**
     * 发起会议：会议名称取 MeetingContact 里已设好的名称，发起人为主持人。
     * 创建成功后向除自己以外的参会人发送会议邀请，然后以呼叫方进入会议界面。
     */
    public static void startMeetingGroup(final String account, final ArrayList<String> accounts, final Activity activity, ModuleProxy proxy, final AVChatType type, final JSONObject options) {
        // The chat type is stored before the request is sent, so it stays set even if the creation
        // fails.
        ContactLocalMeeting.getInstance().setAvChatType(type);
        // The name is read once and captured by the callback, so a later change in MeetingContact
        // does not affect this meeting.
        final String meetingName = MeetingContact.getInstance().getMeetingName();
        // The participants go to the server as a JSON array string. For example, accounts [a, b]
        // becomes ["a","b"].
        JSONArray participants = new JSONArray();
        for (String acc : accounts) {
            participants.put(acc);
        }
        // The host account, the caller's user code and AVChatKit's uid go along with the
        // serialized participant list. The rest of the work happens in doSuccessData.
        AVChatMeetingRequestManager.createMeeting(activity, meetingName, 1, type.getValue(),
                UserData.getInstance().getUserCode(activity), account, AVChatKit.getUid(), 0, "",
                participants.toString(), new BaseIntnetCallBack<CreateMeetingEntity>() {
                    @Override
                    public void doSuccess(String msg) {
                    }

                    @Override
                    public void doSuccessData(List<CreateMeetingEntity> list) {
                        // An empty or null result counts as a failure even though the request
                        // itself returned successfully.
                        if (list == null || list.isEmpty()) {
                            ToastComponent.info(activity, "会议创建失败");
                            return;
                        }
                        // Only the first entity is used. Its im_meeting_id becomes the room id,
                        // and its meeting_id is stored as the meeting id in both singletons.
                        CreateMeetingEntity meeting = list.get(0);
                        String roomId = meeting.getIm_meeting_id();
                        MeetingContact.getInstance().setMeetingID(meeting.getMeeting_id());
                        MeetingContact.getInstance().setEmcee(account);
                        // These singletons are filled before any invite is sent or the meeting
                        // screen opens. The team id is set to "" each time, so a value left from
                        // an earlier meeting is overwritten.
                        CommonNotificaitonModule notice = CommonNotificaitonModule.getInstance();
                        notice.setChatID(account);
                        notice.setRoomID(roomId);
                        notice.setTeamID("");
                        notice.setMeetingName(meetingName);
                        notice.setMEETINGID(meeting.getMeeting_id());
                        notice.setEmceeAccount(account);
                        // Example: with accounts [A, B, C] and host A, invites go to B and C, and
                        // each invite carries the full list [A, B, C].
                        for (String acc : accounts) {
                            if (!acc.equals(account)) {
                                CustomNotificationSendManager.sendCustomNotificationMeetingInviteType(acc, account, accounts);
                            }
                        }
                        // The sends are not awaited, so the host enters the meeting whatever the
                        // invites do.
                        enterMeeting(activity, roomId, accounts, meetingName, options);
                    }

                    @Override
                    public void doFailed(String msg) {
                        ToastComponent.info(activity, "会议创建失败：" + msg);
                    }
                });
    }

    /** 带着会议的参会人详情（KEY_PATICIPANTS）进入会议界面 */
    private static void enterMeeting(final Activity activity, final String roomId, final ArrayList<String> accounts,
                                     final String meetingName, final JSONObject options) {
        // Participant details are looked up by the NIM room id returned from the create call.
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(activity, roomId, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> data) {
                // An empty or null detail list stops the flow here with a toast, and the meeting
                // screen is not opened.
                if (data == null || data.isEmpty()) {
                    ToastComponent.info(activity, "进入会议失败");
                    return;
                }
                // The caller's options object itself is modified. It gains the first detail entity
                // under KEY_PATICIPANTS before being passed on.
                options.put("KEY_PATICIPANTS", data.get(0));
                // The account list passed on still includes the host.
                TeamAChatActivity.startActivity(activity, false, "", roomId, accounts, meetingName, options);
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(activity, "进入会议失败：" + msg);
            }
        });
    }

    /** 把云信最近会话包成消息页的条目，顺序不变（置顶标记由消息页的置顶步骤再定） */
    public static List<IntervalMessageBean> imMsg2AppMsg(List<RecentContact> recents) {
        // One bean is made per recent contact, in input order. An empty input gives an empty list.
        List<IntervalMessageBean> beans = new ArrayList<>();
        for (RecentContact recent : recents) {
            IntervalMessageBean bean = new IntervalMessageBean();
            bean.setImMsg(recent);
            beans.add(bean);
        }
        return beans;
    }
}
