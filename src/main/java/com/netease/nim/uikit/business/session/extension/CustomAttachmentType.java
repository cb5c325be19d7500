package com.netease.nim.uikit.business.session.extension;

/**
 * Codes must stay unique. GroupPermissionAttachment also uses 23, which has no constant here.
 */
public interface CustomAttachmentType {
    /**
     * 猜拳
     */
    int Guess = 1;

    /**
     * 阅后即焚
     */
    int SnapChat = 2;

    /**
     * 贴图
     */
    int Sticker = 3;

    /**
     * 白板
     */
    int RTS = 4;

    /**
     * 红包
     */
    int RedPacket = 5;
    /**
     * 红包被领取
     * 对应的附件是 {@link RedPacketOpenedAttachment}
     */
    int OpenedRedPacket = 6;


    int CustomMessageType = 16;

    /**
     * 合并转发
     */
    int MultiRetweet = 15;

    /**
     * 音视频
     */
    int AVChatMessageType = 18;

    /**
     * 快捷回复：1 aitMe;2 aitOther;3 aitAll;4 replyMe;5 replyOther;6 normal;
     * 对应的附件是 {@link QuickReplyAttachment}
     */
    int QuickReply = 20;
}
