/*
 * Process-wide singleton with flags for being in a multi-person meeting and for a locked meeting
 * room, both false until their setters change them.
 */
package com.eltario.ilink.avchatkit;

/**
 * 多人会议的状态：会议人数上限、是否在多人会议中、会议室是否已锁定。
 */
public class TeamAVChatProfile {
    /** 一个会议最多的人数 */
    public static final int VEDIO_CHAT_MAXNUM = 9;
    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();
    private boolean isTeamAVChatting = false;
    private boolean lockMeetingRoom = false;

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public void setTeamAVChatting(boolean teamAVChatting) {
        isTeamAVChatting = teamAVChatting;
    }

    public boolean isLockMeetingRoom() {
        return lockMeetingRoom;
    }

    public void setLockMeetingRoom(boolean lockMeetingRoom) {
        this.lockMeetingRoom = lockMeetingRoom;
    }
}
