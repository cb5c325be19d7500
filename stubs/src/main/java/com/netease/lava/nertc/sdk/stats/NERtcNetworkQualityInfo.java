package com.netease.lava.nertc.sdk.stats;

/** Stand-in for NERTC's network quality report of one user (see NERtcStatsObserver). */
public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
