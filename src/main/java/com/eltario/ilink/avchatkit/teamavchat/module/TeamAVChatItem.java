/*
 * Mutable model with public fields for one grid cell. The short constructor leaves uid, name,
 * state and the flags at their zero values, so state starts at 0. The long constructor chains to
 * it and fills in the rest, leaving usercode, videoLive and volume unset. The adapter reads type,
 * state, silence and videoSwitch directly when binding a cell, and it matches members by account.
 */
package com.eltario.ilink.avchatkit.teamavchat.module;

/**
 * 会议画面中的一个成员格子。type 1 为成员，2 为补满一页的空格子。
 * state：0 呼叫中，1 已入会，2 无应答，3 已离开，4 已拒绝，5 忙线，6 等待中。
 */
public class TeamAVChatItem {
    public int type;
    public String teamId;
    public String account;
    public long uid;
    public String name;
    public String usercode;
    public int state;
    public boolean silence;
    public boolean videoLive;
    public boolean videoSwitch;
    public int volume;

    public TeamAVChatItem(int type, String teamId, String account) {
        this.type = type;
        this.teamId = teamId;
        this.account = account;
    }

    public TeamAVChatItem(int type, String teamId, String account, long uid, String name, int state, boolean silence, boolean videoSwitch) {
        this(type, teamId, account);
        this.uid = uid;
        this.name = name;
        this.state = state;
        this.silence = silence;
        this.videoSwitch = videoSwitch;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }
}
