/*
 * Process-wide singleton that holds a local meeting's chat type and team name, so one screen can
 * set them and another can read them; both are null until set.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

import com.eltario.ilink.avchatkit.config.AVChatType;

public class ContactLocalMeeting {
    private static ContactLocalMeeting contactLocalMeeting;

    private AVChatType avChatType;
    private String teamName;

    /**
     * Created lazily with a double-checked lock, so concurrent first calls still share one
     * instance.
     */
    public static ContactLocalMeeting getInstance() {
        if (contactLocalMeeting == null) {
            synchronized (ContactLocalMeeting.class) {
                if (contactLocalMeeting == null) {
                    contactLocalMeeting = new ContactLocalMeeting();
                }
            }
        }
        return contactLocalMeeting;
    }

    public AVChatType getAvChatType() {
        return avChatType;
    }

    public void setAvChatType(AVChatType avChatType) {
        this.avChatType = avChatType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }


}
