/*
 * Detects team text messages that mention the current user. It flags the matching recent contact
 * with a tag bit and saves the change through the SDK message service.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Set;

/**
 * 群消息中的 @我：最近联系人以标记位记下"有人@我"
 */
public class TeamMemberAitHelper {
    /** 最近联系人"有人@我"的标记位 */
    public static final long RECENT_TAG_AIT = 2;

    /** 别人发的群文本消息中有 "@我的群昵称" 或 "@所有人" */
    public static boolean isAitMessage(IMMessage message) {
        // Rejects null messages, non-team sessions, non-text types, null content, a missing login
        // account and the user's own messages.
        if (message == null || message.getSessionType() != SessionTypeEnum.Team || message.getMsgType() != MsgTypeEnum.text
                || message.getContent() == null || NimUIKit.getAccount() == null
                || NimUIKit.getAccount().equals(message.getFromAccount())) {
            return false;
        }
        String content = message.getContent();
        String myName = TeamHelper.getTeamMemberDisplayName(message.getSessionId(), NimUIKit.getAccount());
        // Matching is a plain substring search, so a display name of Li also matches "@Lisa"; the
        // literal "@所有人" counts as well.
        return content.contains("@" + myName) || content.contains("@所有人");
    }

    /** 有 @我 的消息时给最近联系人打上标记 */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> aitMessages) {
        // Nothing is tagged or saved when the recent contact or the message set is null or empty.
        if (recent == null || aitMessages == null || aitMessages.isEmpty()) {
            return;
        }
        // Adds RECENT_TAG_AIT with CommonUtil.addTag, then saves the changed recent contact with
        // updateRecent.
        CommonUtil.addTag(recent, RECENT_TAG_AIT);
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }
}
