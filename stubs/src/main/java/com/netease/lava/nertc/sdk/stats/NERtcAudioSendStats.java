package com.netease.lava.nertc.sdk.stats;

/** Stand-in for NERTC's local audio statistics (see NERtcStatsObserver). */
public class NERtcAudioSendStats {
    public int volume;
}
