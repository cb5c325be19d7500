package com.eltario.ilink.avchatkit.teamavchat.common;

/**
 * 会议工具方法。
 */
public class MeetingUtils {
    /**
     * 服务端的参会状态（0 未入会、1 已入会、2 已离开、4 已拒绝）换算为会议界面成员的状态
     * （0 呼叫中、1 已入会、3 已离开、4 已拒绝）。
     */
    public static int InitUserStatus(int userStatus) {
        switch (userStatus) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
