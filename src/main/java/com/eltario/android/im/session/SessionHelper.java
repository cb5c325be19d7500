/*
 * Sets up the NIM UIKit for this app and opens chat screens. init maps each message attachment
 * class to the view holder that draws it. It also installs a LocationProvider that sends pick and
 * show requests to this app's location activities, and sets the extra input-panel actions for
 * one-to-one and team sessions. init has to run before any session screen opens, so these settings
 * are in place when the UIKit reads them. startP2PSession and startTeamSession pass straight to
 * NimUIKit.
 */
package com.eltario.android.im.session;

import android.content.Context;

import com.eltario.android.im.location.activity.MyLocationActivity;
import com.eltario.android.im.location.activity.ShowLocationActivity;
import com.eltario.android.im.session.action.AVChatAction;
import com.eltario.android.im.session.action.AckMessageAction;
import com.eltario.android.im.session.action.FileAction;
import com.eltario.android.im.session.extension.AVChat.AVChatAttachment;
import com.eltario.android.im.session.extension.ClockInAbnormalAttachment;
import com.eltario.android.im.session.extension.ClockInRemindAttachment;
import com.eltario.android.im.session.extension.ClockInWeeklyAttachment;
import com.eltario.android.im.session.extension.GroupPermissionAttachment;
import com.eltario.android.im.session.extension.NewEmployeeHelperAttachment;
import com.eltario.android.im.session.extension.NoWordsAttachment;
import com.eltario.android.im.session.extension.NotificationMsgAttachment;
import com.eltario.android.im.session.extension.OnlineFileUpdateAttachment;
import com.eltario.android.im.session.extension.TeamAnnounceAttachment;
import com.eltario.android.im.session.extension.TodoNumHelperAttachment;
import com.eltario.android.im.session.extension.TodoP2PAttachment;
import com.eltario.android.im.session.extension.WorkNotifyAttachment;
import com.eltario.android.im.session.extension.ZhiBoAttachment;
import com.eltario.android.im.session.viewholder.MsgViewHolderAVChat;
import com.eltario.android.im.session.viewholder.MsgViewHolderAnnount;
import com.eltario.android.im.session.viewholder.MsgViewHolderClockInAbnormal;
import com.eltario.android.im.session.viewholder.MsgViewHolderClockInRemind;
import com.eltario.android.im.session.viewholder.MsgViewHolderClockinWeekly;
import com.eltario.android.im.session.viewholder.MsgViewHolderFile;
import com.eltario.android.im.session.viewholder.MsgViewHolderGroupPermission;
import com.eltario.android.im.session.viewholder.MsgViewHolderNewEmployeeHelper;
import com.eltario.android.im.session.viewholder.MsgViewHolderNotificationMsg;
import com.eltario.android.im.session.viewholder.MsgViewHolderOnlineFileUpdate;
import com.eltario.android.im.session.viewholder.MsgViewHolderQuickReply;
import com.eltario.android.im.session.viewholder.MsgViewHolderTodoNumHelper;
import com.eltario.android.im.session.viewholder.MsgViewHolderTodoP2P;
import com.eltario.android.im.session.viewholder.MsgViewHolderUniversalImageText;
import com.eltario.android.im.session.viewholder.MsgViewHolderWorkNotify;
import com.eltario.android.im.session.viewholder.MsgViewHolderZhiBo;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.extension.QuickReplyAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderLocation;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

import java.util.ArrayList;

/**
 * 会话：程序启动时登记本程序的自定义消息条目、选位置界面与"更多"里的操作（init），打开单聊、群聊
 */
public class SessionHelper {

    /**
     * Every call here writes to global UIKit state, so it belongs in one-time startup code rather
     * than in a screen.
     */
    public static void init() {
        // File messages use this app's holder for the SDK's own FileAttachment class, not the
        // UIKit default.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        // Two different AVChatAttachment classes share one holder: this app's session extension
        // and the team call kit. One-to-one and team call records are therefore drawn the same
        // way.
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
        NimUIKit.registerMsgItemViewHolder(com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment.class, MsgViewHolderAVChat.class);
        NimUIKit.registerMsgItemViewHolder(OnlineFileUpdateAttachment.class, MsgViewHolderOnlineFileUpdate.class);
        NimUIKit.registerMsgItemViewHolder(GroupPermissionAttachment.class, MsgViewHolderGroupPermission.class);
        NimUIKit.registerMsgItemViewHolder(WorkNotifyAttachment.class, MsgViewHolderWorkNotify.class);
        NimUIKit.registerMsgItemViewHolder(TodoP2PAttachment.class, MsgViewHolderTodoP2P.class);
        NimUIKit.registerMsgItemViewHolder(TodoNumHelperAttachment.class, MsgViewHolderTodoNumHelper.class);
        NimUIKit.registerMsgItemViewHolder(ClockInRemindAttachment.class, MsgViewHolderClockInRemind.class);
        NimUIKit.registerMsgItemViewHolder(ClockInAbnormalAttachment.class, MsgViewHolderClockInAbnormal.class);
        NimUIKit.registerMsgItemViewHolder(ClockInWeeklyAttachment.class, MsgViewHolderClockinWeekly.class);
        NimUIKit.registerMsgItemViewHolder(TeamAnnounceAttachment.class, MsgViewHolderAnnount.class);
        NimUIKit.registerMsgItemViewHolder(NewEmployeeHelperAttachment.class, MsgViewHolderNewEmployeeHelper.class);
        // NoWordsAttachment has no holder of its own and reuses the general image-text holder.
        NimUIKit.registerMsgItemViewHolder(NoWordsAttachment.class, MsgViewHolderUniversalImageText.class);
        NimUIKit.registerMsgItemViewHolder(ZhiBoAttachment.class, MsgViewHolderZhiBo.class);
        NimUIKit.registerMsgItemViewHolder(NotificationMsgAttachment.class, MsgViewHolderNotificationMsg.class);
        // QuickReplyAttachment comes from the UIKit and gets this app's holder.
        NimUIKit.registerMsgItemViewHolder(QuickReplyAttachment.class, MsgViewHolderQuickReply.class);
        // LocationAttachment gets the UIKit's own MsgViewHolderLocation, so tapping it ends up in
        // openMap below.
        NimUIKit.registerMsgItemViewHolder(LocationAttachment.class, MsgViewHolderLocation.class);
        // The UIKit calls requestLocation when the user picks a place to send, and openMap to show
        // a received place. Both only start an Activity.
        NimUIKit.setLocationProvider(new LocationProvider() {
            @Override
            public void requestLocation(Context context, Callback callback) {
                // The UIKit's callback is handed to MyLocationActivity, which reports the chosen
                // place back through it.
                MyLocationActivity.start(context, callback);
            }

            @Override
            public void openMap(Context context, double longitude, double latitude, String address) {
                // Arguments are passed in the UIKit's order, longitude before latitude.
                ShowLocationActivity.start(context, longitude, latitude, address);
            }
        });
        // 单聊：音视频会议、文件；群聊：文件、已读回执消息
        SessionCustomization p2p = new SessionCustomization();
        // Actions added here join the session's input panel in list order; a fresh list keeps p2p
        // and team from sharing entries.
        p2p.actions = new ArrayList<>();
        // AVChatType.VIDEO makes this entry start a video call rather than a voice-only one.
        p2p.actions.add(new AVChatAction(AVChatType.VIDEO));
        p2p.actions.add(new FileAction());
        // Used for every one-to-one session opened without a customization of its own, which
        // includes startP2PSession below.
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        SessionCustomization team = new SessionCustomization();
        team.actions = new ArrayList<>();
        // Team sessions get no call entry here; the file action comes first, then the read-receipt
        // message action.
        team.actions.add(new FileAction());
        team.actions.add(new AckMessageAction());
        // Used for every team session opened without its own customization, which includes
        // startTeamSession below.
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    public static void startP2PSession(Context context, String account) {
        // No customization is passed, so the common p2p one set in init applies; this relies on
        // init having run first.
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        // teamId is the NIM team ID; as above, the common team customization from init applies.
        NimUIKit.startTeamSession(context, teamId);
    }
}
