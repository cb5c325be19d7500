package com.netease.lava.nertc.sdk.stats;

/** Stand-in for NERTC's per-speaker volume report (see com.netease.lava.nertc.sdk.NERtcCallbackEx). */
public class NERtcAudioVolumeInfo {
    public long uid;
    public int volume;
}
