/*
 * Maps call outcomes to the integer codes 0 to 3 and back; stateOfValue scans values() and falls
 * back to Success for any unknown code, so stateOfValue(7) gives Success.
 */
package com.eltario.android.im.session.extension.AVChat;

public enum AVChatRecordState {

    /***
     *
     *  0:音频接通
     *  1:未接通
     *  2:已拒绝
     *  3:已取消
     */

    //接通
    Success(0),
    //未接通
    Missed(1),
    //拒绝
    Rejected(2),
    //取消
    Canceled(3);

    private int value;

    AVChatRecordState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState state : AVChatRecordState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return Success;
    }

}
