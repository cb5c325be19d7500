/*
 * Creates an IM team from a list of accounts, then either hands the result to the caller's
 * callback or opens the team chat. Both public entry points go through createTeam. It filters the
 * member list, names the team after its people through makeTeamName and nameOf, and attaches the
 * default extension. On success it stores the new team's receipt and history switches in SPUtils,
 * posts a sticky IMTeamCreateEvent, then notifies. On failure it shows a toast and forwards the
 * error when a callback was given.
 */
package com.eltario.android.im.team;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.android.im.event.im.IMTeamCreateEvent;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamExtensionHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 建群：群名取成员昵称，扩展为默认的群设置（回执、新成员看历史消息都开），成功后打开群聊（并发出 IMTeamCreateEvent）
 */
public class TeamCreateHelper {

    /** 讨论组（普通群）；callback 为空时建成后打开群聊 */
    public static void createNormalTeam(final Context context, List<String> memberAccounts, boolean isNeedBack,
                                        final RequestCallback<CreateTeamResult> callback) {
        // Only this entry point can pass a callback; with one, the chat is not opened and the
        // caller decides what follows.
        createTeam(context, memberAccounts, TeamTypeEnum.Normal, callback);
    }

    /** 高级群，建成后打开群聊 */
    public static void createAdvancedTeam(final Context context, List<String> memberAccounts) {
        // The null callback makes createTeam open the chat itself on success.
        createTeam(context, memberAccounts, TeamTypeEnum.Advanced, null);
    }

    private static void createTeam(final Context context, List<String> memberAccounts, TeamTypeEnum type,
                                   final RequestCallback<CreateTeamResult> callback) {
        // 自己是群主，不在成员表里；重复的账号只加一次
        List<String> members = new ArrayList<>();
        // Example: if the current account is me, input [me, u1, u1, u2] gives [u1, u2].
        for (String account : memberAccounts) {
            if (!TextUtils.equals(account, NimUIKit.getAccount()) && !members.contains(account)) {
                members.add(account);
            }
        }
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // The name is built from the filtered list, so it names the creator once and each other
        // member once.
        fields.put(TeamFieldEnum.Name, makeTeamName(members));
        fields.put(TeamFieldEnum.Extension, TeamExtensionHelper.getInstance().createExtension());
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", members).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                Team team = result.getTeam();
                // 建群者的回执、历史消息开关，如 TeamExtensionHelper.put 改了扩展后所存
                TeamExtensionHelper helper = TeamExtensionHelper.getInstance();
                // Each flag is true only when the stored extension value equals 1; keys are per
                // team, msgack_ or msghistory_ followed by the team id.
                SPUtils.getInstance(context).put("msgack_" + team.getId(), helper.getInt(team, TeamExtensionHelper.ISNEEDRECEIPT) == 1);
                SPUtils.getInstance(context).put("msghistory_" + team.getId(), helper.getInt(team, TeamExtensionHelper.ISVIEWHISTORY) == 1);
                // Posted sticky before the callback runs or the chat opens, so a subscriber that
                // registers later still receives it.
                RxBus.getInstance().postSticky(new IMTeamCreateEvent(team));
                if (callback != null) {
                    callback.onSuccess(result);
                } else {
                    NimUIKit.startTeamSession(context, team.getId());
                }
            }

            @Override
            public void onFailed(int code) {
                // The error code is shown in the toast and then passed on unchanged.
                ToastHelper.showToast(context, "创建群失败：" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(context, "创建群失败");
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    /** 群名：自己和成员的昵称，以"、"隔开 */
    private static String makeTeamName(List<String> members) {
        // Starts with the current user's name, so an empty member list still gives a name.
        // Example: self named A, member u1 named B and member u2 with no name give "A、B、u2".
        StringBuilder name = new StringBuilder(nameOf(NimUIKit.getAccount()));
        for (String account : members) {
            name.append("、").append(nameOf(account));
        }
        return name.toString();
    }

    private static String nameOf(String account) {
        // Falls back to the raw account when the provider has no info or the name is empty.
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }
}
