/*
 * Defines the string keys that name message long-press menu actions. MsgBubbleHelper orders these
 * keys and MsgBubbleDialog turns them into labelled buttons, so a new key needs an entry in both
 * places to appear.
 */
package com.netease.nim.uikit.business.session.dialog;

/**
 * 消息长按
 **/
public interface PopupItem {

    //听筒/扬声器播放切换
    String earPhone = "earPhone";

    //复制
    String copy = "copy";

    //撤回
    String revoke = "revoke";

    //删除
    String delete = "delete";

    //转发
    String forward = "forward";

    //回复消息
    String reply = "reply";

    //多选
    String multipleSelection = "multipleSelection";

    //转发给个人
    String forwardToPerson = "forwardToPerson";

    //转发给群
    String forwardToPTeam = "forwardToPTeam";

    //重发
    String resend = "resend";

    /**
     * MsgBubbleDialog labels this key with R.string.forword2oneslef and the share icon.
     */
    String ll_forword2oneslef = "ll_forword2oneslef";

    /**
     * MsgBubbleDialog labels this key with R.string.forword2team and the share icon.
     */
    String ll_forword2team = "ll_forword2team";

    //通过IM分享给个人
    String ll_share2person = "ll_share2person";

    //通过IM分享给群
    String ll_share2team = "ll_share2team";

    //语音转文字
    String voiceToText = "voiceToText";

    //转日程
    String turnSchedule = "turnSchedule";

    //转公告
    String turnTeamAnnount = "turnTeamAnnount";

}
