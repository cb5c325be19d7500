/*
 * Resolves display names for users and session titles. Team sessions go to the team-name lookup,
 * and every other session type goes to the user-nickname lookup.
 */
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** 用户昵称，自己显示为"我"，查不到时为账号 */
    public static String getUserDisplayName(String account) {
        // The current account is matched first, so the user's own id never reaches the provider.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(account, NimUIKit.getAccount())) {
            return "我";
        }
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }

    /** 会话标题：单聊为对方昵称，群聊为群名 */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            return TeamHelper.getTeamName(id);
        }
        return getUserDisplayName(id);
    }
}
