/*
 * Lists how a call ended, each with a fixed integer code that is stored in messages and mapped
 * back by stateOfValue.
 */
package com.eltario.ilink.avchatkit.teamavchat.immessage;

public enum  AVChatRecordState {
    Success(0), // 接听成功
    Missed(1),  //未接通
    Rejected(2), //已拒绝
    Canceled(3); //已取消

    private int value;
    private AVChatRecordState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order; an unmatched code, such as 7, returns Success, never null.
     */
    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState avChatRecordState : values()) {
            if (avChatRecordState.getValue() == value) {
                return avChatRecordState;
            }
        }
        return Success;
    }
}
