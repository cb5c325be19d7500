/*
 * Holds AckMsgDetailItem, an immutable pair of a team id and a member account;
 * UserInfoAckMsgAdapter turns each pair into one row of a read or unread member list.
 */
package com.eltario.android.im.session.adapter;

/**
 * 已读回执详情的条目
 */
public class AckMsgDetailAdapter {

    /** 群里的一个成员 */
    public static class AckMsgDetailItem {
        private final String tid;
        private final String account;

        public AckMsgDetailItem(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }
    }
}
