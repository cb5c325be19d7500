package com.netease.lava.nertc.sdk.stats;

/** Stand-in for a NERTC statistics record (see NERtcStatsObserver); the code reads no field of it. */
public class NERtcVideoRecvStats {
}
