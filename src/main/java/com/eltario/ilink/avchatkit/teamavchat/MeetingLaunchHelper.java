/*
 * Starts TeamAVChatActivity for a meeting, putting the call flag, room, team, invited accounts and
 * optional media settings from a JSON object into the intent extras.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingLaunchHelper {
    public static void meetingLaunch(Context context, boolean call, String teamId,
                                     String roomid, ArrayList<String> account, String teamName,
                                     JSONObject jsonObject) {
        // The static flag is cleared before the start, so it already reads false when the activity
        // is created or receives the new intent.
        TeamAVChatActivity.needFinish = false;
        Intent intent = new Intent();
        // NEW_TASK allows starting from a non-activity context. SINGLE_TOP reuses an instance
        // already on top of the stack, which gets the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //是否发起呼叫，房间号
        intent.setClass(context, TeamAVChatActivity.class);
        intent.putExtra("call", call);
        intent.putExtra("roomid", roomid);
        intent.putExtra("teamid", teamId);
        intent.putExtra("accounts", account);
        intent.putExtra("uid", 0);
        intent.putExtra("teamName", teamName);

        // A null jsonObject or a failed conversion is caught here, and the activity still starts
        // with only the extras added before the failure.
        try {
            intent.putExtra("KEY_SILENCE", jsonObject.getBoolean("KEY_SILENCE"));
            intent.putExtra("KEY_CAMERA", jsonObject.getBoolean("KEY_CAMERA"));
            intent.putExtra("KEY_LOADSPEAKER", jsonObject.getBoolean("KEY_LOADSPEAKER"));
            intent.putExtra("KEY_PATICIPANTS", (Serializable) jsonObject.getObject("KEY_PATICIPANTS", QueryAllPaticipantsDetailInfoEntity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        context.startActivity(intent);
    }
}
