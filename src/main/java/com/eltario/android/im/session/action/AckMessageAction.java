/*
 * Adds an acknowledgement message entry for team chats. A tap rejects teams above the size limit
 * with a toast, otherwise opens the compose screen under request code 8. When that screen returns,
 * its content becomes a team text message, flagged for acknowledgement only if the stored setting
 * for that team is on.
 */
package com.eltario.android.im.session.action;

import android.content.Intent;

import com.eltario.android.im.session.activity.SendAckMsgActivity;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public class AckMessageAction extends BaseAction {

    public AckMessageAction() {
        super(com.eltario.android.im.R.drawable.message_plus_ack_selector, com.eltario.android.im.R.string.input_panel_ack_msg);
    }

    @Override
    public void onClick() {
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // The check is strictly greater, so a team exactly at the limit passes; a team missing
        // from the cache skips the check and still opens the screen.
        if (team != null && team.getMemberCount() > TeamHelper.MAX_MSG_ACK_TEAM_NUMBER) {
            ToastHelper.showToast(getContainer().activity, "已读回执适用于小于" + TeamHelper.MAX_MSG_ACK_TEAM_NUMBER + "人的群");
            return;
        }
        // 跳转到发送回执界面
        SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 8) {
            String content = data.getStringExtra("extra_content");
            // The session type is fixed to Team here, whatever the container holds.
            IMMessage message = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team, content);
            // 判断群是否开启回执
            Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
            // The setting is read under "msgack_" plus the team id; a missing team or a false
            // setting sends the message without the ack flag.
            if (team != null && SPUtils.getInstance(getContainer().activity).getBoolean("msgack_" + team.getId())) {
                message.setMsgAck();
            }
            sendMessage(message);
        }
    }

}
