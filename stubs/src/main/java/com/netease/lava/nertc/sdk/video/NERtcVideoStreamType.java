package com.netease.lava.nertc.sdk.video;

/** Stand-in for NERTC's video stream types (see com.netease.lava.nertc.sdk.NERtc). */
public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub
}
