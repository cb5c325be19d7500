package com.eltario.ilink.avchatkit.teamavchat;

import android.content.Context;

/**
 * 多人会议进行中的通知栏提示：记录所属的群和会议名称。
 */
public class TeamAVChatNotification {
    private final Context context;
    private String teamId;
    private String teamName;

    public TeamAVChatNotification(Context context) {
        this.context = context;
    }

    public void init(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }
}
