/*
 * The constructor and init have empty bodies, so they can be called in any order without side
 * effects.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import android.content.Context;

/**
 * 多人会议进行中的通知栏提示；会议界面的 activeCallingNotifier 不显示它，所以这里不记任何东西
 */
public class TeamAVChatNotification {
    public TeamAVChatNotification(Context context) {
    }

    public void init(String teamId, String teamName) {
    }
}
