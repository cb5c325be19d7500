/*
 * Lists the read-receipt tabs, each tied to the view id that hosts its fragment; only READ exists.
 */
package com.eltario.android.im.session.model;

import com.eltario.android.im.R;

/**
 * 已读回执详情的页签：已读页，带承载已读列表的视图
 */
public enum AckMsgTab {
    READ(R.id.read_ack_msg_fragment);

    public final int fragmentId;

    AckMsgTab(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}
