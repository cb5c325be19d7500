package com.eltario.ilink.avchatkit.teamavchat.activity;

/**
 * String forms of notification types. They spell the same names as the matching NotificationType
 * constants, e.g. "MEETING_INVITE".
 */
public class NOTIFICATIONType {

    //群聊 :邀请通知
    public static final String MEETINGINVITE = "MEETING_INVITE";

    //群聊   结束会议 通知
    public static final String ENDINGMEETING = "ENDING_MEETING";

    //群聊   拒绝会议
    public static final String REFUSEMEETING = "REFUSE_MEETING";

    //群聊  解散群聊
    public static final String DISSOLVENORMALTEAM = "DISSOLVE_NORMAL_TEAM";


}
