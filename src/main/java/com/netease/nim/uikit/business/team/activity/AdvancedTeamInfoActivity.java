/*
 * Holds a static manager flag for team screens and sends a custom notification from the current
 * user.
 */
package com.netease.nim.uikit.business.team.activity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * 群资料界面的公共部分：当前用户是否为群管理员，及向群成员发自定义通知
 */
public class AdvancedTeamInfoActivity {
    /** 当前用户是否为所看群的管理员 */
    public static boolean isSelfManager = false;

    /** 给 account 发一条关于群 teamId 的自定义通知 */
    public static void sendCustomNotification(String content, String teamId, String account, SessionTypeEnum sessionType) {
        // Addressed by session id account and the given session type, with the current account as
        // sender and content sent as given.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(sessionType);
        notification.setFromAccount(NimUIKit.getAccount());
        notification.setContent(content);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
