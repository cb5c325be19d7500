/*
 * Holds the key names used for custom notification payload fields, and an enum that maps integer
 * notification type codes to named types.
 */
package com.netease.nim.uikit.business.session.constant;

public class CustomNotificationCostant {

    public static final int ID = 100;
    public static final String MSGTYPE = "MSGTYPE";
    public static final String EXTAND = "EXTAND";
    public static final String SOURCE_MSG_ID = "SOURCE_MSG_ID";
    public static final String RECEIVE_CONTENT = "RECEIVE_CONTENT";
    public static final String ACTION_ACCOUNT = "ACTION_ACCOUNT";
    public static final String NOTIFICATIONTYPE = "NOTIFICATIONTYPE";
    public static final String SESSIONID = "SESSIONID";
    public static final String receive_state = "receive_state";


    //存放广播类型数据
    public enum NotificationType {
        MSG_RECEIVED(1),  // 消息收到自定义通知
        MSG_FRIENDRELATIONSHIP_CHANGE(2),//好友关系改变通知
        UNKNOWN(-1);

        /**
         * The integer code carried in the notification, which typeOfValue matches against.
         */
        private int value;

        NotificationType(int value) {
            this.value = value;
        }

        /**
         * Scans every constant in declaration order. An unmatched code such as 3 returns UNKNOWN,
         * and so does -1, which is UNKNOWN's own value.
         */
        public static NotificationType typeOfValue(int value) {
            for (NotificationType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return this.value;
        }
    }


}
