/*
 * Loads the read-receipt details of one team message and publishes them through LiveData that the
 * page and its lists observe. init first asks TeamService for the team's members and drops the
 * sender. It then fetches the receipt details for the remaining accounts and posts the result to
 * teamMsgAckInfo. The message field marks a request as done or running, and any failure clears it
 * so that a later init retries.
 */
package com.eltario.android.im.session.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一条群消息的已读回执详情（已读、未读的成员），界面与两个列表共用一份
 */
public class AckMsgViewModel extends ViewModel {

    private final MutableLiveData<TeamMsgAckInfo> teamMsgAckInfo = new MutableLiveData<>();
    /**
     * Set before the query starts, so repeated init calls for the same message also return early
     * while the query is still running.
     */
    private IMMessage message;

    /** 同一条消息只查一次：界面和两个列表都会调用 */
    public void init(final IMMessage message) {
        // isTheSame compares the new message with the stored one; a different message replaces it
        // and starts a new query.
        if (this.message != null && this.message.isTheSame(message)) {
            return;
        }
        this.message = message;
        final TeamService teamService = NIMClient.getService(TeamService.class);
        teamService.queryMemberList(message.getSessionId()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                // 回执只问发送者以外的成员
                Set<String> accounts = new HashSet<>();
                // The HashSet keeps each account once, even if the member list repeats it.
                for (TeamMember member : members) {
                    if (!TextUtils.equals(member.getAccount(), message.getFromAccount())) {
                        accounts.add(member.getAccount());
                    }
                }
                teamService.fetchTeamMessageReceiptDetail(message, accounts).setCallback(new RequestCallback<TeamMsgAckInfo>() {
                    @Override
                    public void onSuccess(TeamMsgAckInfo info) {
                        // LiveData.setValue must run on the main thread, so this line depends on
                        // the SDK delivering the callback there.
                        teamMsgAckInfo.setValue(info);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Clearing message lets the next init for this same message query again
                        // instead of returning early.
                        AckMsgViewModel.this.message = null;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        AckMsgViewModel.this.message = null;
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // The member query failed, so the receipt fetch never starts; clearing message
                // allows a retry.
                AckMsgViewModel.this.message = null;
            }

            @Override
            public void onException(Throwable exception) {
                AckMsgViewModel.this.message = null;
            }
        });
    }

    public MutableLiveData<TeamMsgAckInfo> getTeamMsgAckInfo() {
        return teamMsgAckInfo;
    }
}
