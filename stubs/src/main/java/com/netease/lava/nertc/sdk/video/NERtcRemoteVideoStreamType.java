package com.netease.lava.nertc.sdk.video;

/** Stand-in for NERTC's remote stream quality choice (see com.netease.lava.nertc.sdk.NERtc). */
public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh
}
