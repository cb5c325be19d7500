package com.eltario.android.im.session.extension;

/**
 * Wire codes for the "type" key. Each must stay unique and have a case in
 * CustomAttachParser.parse. Codes are not in numeric order, and DefaultCustomAttachment reports 0.
 */
public interface CustomAttachmentType {

    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int MultiRetweet = 15;  //合并转发
    int AVChatMessageType = 18;
    int CustomMessageType = 16;
    int TeamAnnounce = 19;
    int notifymsg = 999;    //员工信息变更

    //考勤卡片消息
    int clockInRemind = 20; //考勤提醒
    int clockInWeekly = 21; //周报提醒
    int clockInAbnormal = 22;   //考勤异常提醒

    int groupPermission = 23;//申请加入群聊
    int todo = 25;//待办
    int RedPacketBack = 26; //红包申诉
    int shareMeeting = 33;  //会议共享
    int todo2 = 27;//ToDo
    int zhibo = 29; //直播
    int newfriends = 34;//新加好友
    int scheduleMsgType = 30;//日程
    int scheduleTipMsgType = 31;//日程变化通知
    int newEmployeeHelper = 28;//新员工助手
    int todoNum = 32;//TodoNum
    int updateOnlineFile = 35;  //更新在线文件


}
