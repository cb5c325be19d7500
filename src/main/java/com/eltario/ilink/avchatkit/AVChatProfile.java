/*
 * Process-wide singleton holding two flags that start false and change only through their setters;
 * nothing in this class resets them by itself.
 */
package com.eltario.ilink.avchatkit;

/**
 * 进程内的会议状态：是否正在会议中，来电界面是否已经打开。
 */
public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private boolean isAVChatting = false;
    private boolean isStarted = false;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }
}
