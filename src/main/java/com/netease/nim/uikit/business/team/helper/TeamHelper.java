/*
 * Team display helpers. Team and member names come from the UI kit's team and user-info providers
 * and fall back to the raw id when nothing better is found. Members are ordered by role, and a
 * toast reports invitees refused by the member cap.
 */
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Comparator;
import java.util.List;

public class TeamHelper {
    /** 群人数不超过此数才可发已读回执消息 */
    public static final int MAX_MSG_ACK_TEAM_NUMBER = 100;

    /** 群主在前，其次管理员，再其次普通成员 */
    public static final Comparator<TeamMember> teamMemberComparator = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember l, TeamMember r) {
            // Ranks lie in 0..2, so the subtraction cannot overflow. An owner against a plain
            // member gives 0 - 2 = -2, which puts the owner first, and members of equal rank
            // compare as 0.
            return rank(l) - rank(r);
        }

        private int rank(TeamMember member) {
            if (member.getType() == TeamMemberType.Owner) {
                return 0;
            } else if (member.getType() == TeamMemberType.Manager) {
                return 1;
            }
            // Any type other than owner or manager ranks last, including a null type.
            return 2;
        }
    };

    /** 群名；查不到群时为群号 */
    public static String getTeamName(String teamId) {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /** 群名片，没有时用用户昵称，再没有时用账号 */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
        // A missing member record and a blank team nickname both fall through to the user's
        // nickname, then to the account itself.
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }

    /** 邀请后有人因群人数上限没能入群 */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        if (failedAccounts != null && !failedAccounts.isEmpty()) {
            ToastHelper.showToast(context, "群人数已达上限，" + failedAccounts.size() + "人未能加入");
        }
    }
}
