package com.netease.lava.nertc.sdk.stats;

/** Stand-in for NERTC's call statistics (see NERtcStatsObserver). */
public class NERtcStats {
    public long upRtt;
    public long downRtt;
    public int txVideoPacketLossRate;
    public int rxVideoPacketLossRate;
    public int memoryAppUsageRatio;
}
