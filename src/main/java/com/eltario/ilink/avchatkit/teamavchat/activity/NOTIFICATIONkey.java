/*
 * Shared vocabulary for meeting notifications: string constants used as keys in notification
 * payloads, plus four enums that map integer codes to entrance, all-silence state, media type and
 * notification type. Each enum keeps its code in a private field and turns a code back into a
 * constant through typeOfValue. typeOfValue scans the constants in order and returns UNKNOWN when
 * none matches, so decoding never yields null.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

public class NOTIFICATIONkey {
    //视频  语音通话   1-语音，2-视频
    public static final String MEDIATYPE = "MEDIATYPE";
    //视频  语音通话   通知类型
    public static final String NOTIFICATIONTYPE = "NOTIFICATIONTYPE";
    public static final String ROOMID = "ROOMID";
    public static final String ROOMNAME = "ROOMNAME";
    public static final String STATUS = "STATUS";
    //群聊 :邀请人
    public static final String OACCOUNT = "OACCOUNT";
    //群聊 : 邀请人列表
    public static final String MEMBERS = "MEMBERS";
    //群聊 : 会议id
    public static final String MEETINGID = "MEETINGID";
    public static final String TEAMID = "TEAMID";
    public static final String TEAMNAME = "TEAMNAME";
    public static final String EMCEESATE = "EMCEESATE";
    public static final String EMCEEACCOUNT = "EMCEEACCOUNT";
    public static final String COMINGACCOUNT = "COMINGACCOUNT";
    public static final String CHATID = "CHATID";
    public static final String CHATACCOUNT = "CHATACCOUNT";
    public static final String MEETINGNAME = "MEETINGNAME";
    public static final String MEETINGENTRANCE = "MEETINGENTRANCE";
    public static final String ALLSILENCE = "ALLSILENCE";
    public static final String MUTEACCOUNT = "MUTEACCOUNT";
    /**
     * Unlike the other keys this one is lower case, so payloads must use "id" exactly.
     */
    public static final String ID = "id";
    public static final String CAMERA_ACCOUNT = "CAMERA_ACCOUNT";
    public static final String SILENCE_ACCOUNT = "SILENCE_ACCOUNT";
    public static final String REMOVE_ACCOUNT = "REMOVE_ACCOUNT";


    //视频  语音通话   扩展字段
    public static final String EXTAND = "EXTAND";

    //视频  语音通话   扩展字段 内部包含的属性key值
    public static final String EXTAND_STATUS = "EXTAND_STATUS";
    public static final String EXTAND_ALLSILENCE = "EXTAND_ALLSILENCE";
    public static final String EXTAND_CAMERA = "EXTAND_CAMERA";
    public static final String EXTAND_SILENCE = "EXTAND_SILENCE";

    //会议入口
    public enum SourceType {
        MEETING_ENTRANCE(1), //"会议入口"),
        HISTORYMEETING_ENTRANCE(2),
        P2P_ENTRANCE(3), //"单聊界面"),
        TEAM_ENTRANCE(4), //"群聊界面"),
        SCHEDULE_ENTRANCE(5),  //"日程界面"),
        SELFINFO_ENTRANCE(6),  //"个人信息界面"),
        UNKNOWN(-1);  //未知

        private int value;

        private SourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the first constant whose code matches. For example, 5 gives SCHEDULE_ENTRANCE,
         * while 0 or 7 gives UNKNOWN. -1 also returns UNKNOWN, because that constant carries -1
         * itself.
         */
        public static SourceType typeOfValue(int value) {
            for (SourceType type : SourceType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

    //会议全体静音type
    public enum AllSilentType {

        /**
         * CLOSE is 0, so a payload value of 0 decodes to CLOSE, not UNKNOWN.
         */
        CLOSE(0), //"关闭"),
        OPEN(1), //"开启"),
        UNKNOWN(-1);  //未知

        private int value;

        private AllSilentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 1 gives OPEN; any code other than 0, 1 or -1 gives UNKNOWN.
         */
        public static AllSilentType typeOfValue(int value) {
            for (AllSilentType type : AllSilentType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

    //直播会议type
    public enum MediaType {

        /**
         * Codes 1 and 2 follow the same 1-audio, 2-video convention as the MEDIATYPE key.
         */
        AUDIO(1), //音频"),
        VIDEO(2), //视频"),
        UNKNOWN(-1);  //未知

        private int value;

        private MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 3, or any code other than 1, 2 and -1, decodes to UNKNOWN.
         */
        public static MediaType typeOfValue(int value) {
            for (MediaType type : MediaType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }


    //通知类型
    public enum NotificationType {
        /**
         * Codes run from 1 to 19 with no gaps or duplicates, so each code in that range decodes to
         * exactly one constant.
         */
        MEETING_INVITE(1), //发起会议"),
        ENDING_MEETING(2), //"结束会议"),
        REFUSE_MEETING(3), //"拒绝会议"),
        DISSOLVE_NORMAL_TEAM(4), //"群聊解散"),
        UPDATEMEMBERS(5), //"更新群聊用户"),
        TRANSFEREMCEE(6), //"移交会议主持"),
        LOCKMEETING(7), //"锁定会议"),
        ALLSILENT(8), //"全场静音"),
        OUTOFMEETING(9), //"踢出会议"),
        ONESILENT(10), //"关闭个人麦克风"),
        CAMERAOPENORCLOSE(11), //"关闭个人摄像头"),
        CALLERACKSYNC(12), //"主叫轮巡询问接受者是否响应。"),
        SHARESCREEN(13), //分享屏幕,
        SILENCECALLBACK(14), //其他端关闭主麦,
        SETSPEAKER(15), //麦克风设置,
        MULTISWITCH(16), //多设备参会开关,
        BUSY(17), //忙线中,
        USERTRANSCRIBE(18), //剔除用户,
        DEVICESWITCH(19),  //webrtc刷新设备，
        UNKNOWN(-1);  //未知

        private int value;

        private NotificationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * For example, 8 returns ALLSILENT and 20 returns UNKNOWN. Callers get UNKNOWN rather than
         * null for any code not listed.
         */
        public static NotificationType typeOfValue(int value) {
            for (NotificationType type : NotificationType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

}
