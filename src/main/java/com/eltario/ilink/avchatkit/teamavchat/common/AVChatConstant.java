/*
 * Shared constants and process-wide static state for audio and video calls: message-description
 * keys, a model key with point-to-point and team values, string codes "1" to "4" for call kinds, a
 * float-window flag, a call start time and view references. All mutable fields are plain statics
 * with no synchronization.
 */
package com.eltario.ilink.avchatkit.teamavchat.common;

import android.view.ViewGroup;

import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageRecyclerView;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public class AVChatConstant {

    public static final String AUDIO_CALL_MESSAGE_DESC = "AUDIO_CALL_MESSAGE_DESC";
    public static final String AUDIO_CALL_MESSAGE_DECLINE_DESC = "AUDIO_CALL_MESSAGE_DECLINE_DESC";

    public static final String VIDEO_CALL_MESSAGE_DESC = "VIDEO_CALL_MESSAGE_DESC";
    public static final String VIDEO_CALL_MESSAGE_DECLINE_DESC = "VIDEO_CALL_MESSAGE_DECLINE_DESC";
    public static boolean isShowFloatWindow = false;
    public static final String KEY_MODEL = "KEY_MODEL";

    //点对点
    public static final String P2PMODEL = "P2PMODEL";

    // 群
    public static final String TEAMMODEL = "TEAMMODEL";



    /**
     * Codes split one-to-one from one-to-many and audio from video; they are strings, so compare
     * them with equals.
     */
    public static final String ONE_TO_ONE_AUDIO_CALL = "1";

    public static final String ONE_TO_MULTIPE_AUDIO_CALL = "2";

    public static final String ONE_TO_ONE_VIDEO_CALL = "3";

    public static final String ONE_TO_MULTIPE_VIDEO_CALL = "4";
    public static long audioCallStartTime;//记录开始message瞬间时间

    /**
     * These static view slots hold UI objects that any class can read or replace.
     */
    public static NERtcVideoView mVideoViewLayout;
    public static PageRecyclerView mGongGeViewLayout;
    public static ViewGroup viewGroup;
}
