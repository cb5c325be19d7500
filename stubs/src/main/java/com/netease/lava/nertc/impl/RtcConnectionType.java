package com.netease.lava.nertc.impl;

/** Stand-in for NERTC's network connection type codes (see com.netease.lava.nertc.sdk.NERtc). */
public class RtcConnectionType {
    public static final int CONNECTION_ETHERNET = 1;
    public static final int CONNECTION_WIFI = 2;
    public static final int CONNECTION_4G = 3;
    public static final int CONNECTION_3G = 4;
    public static final int CONNECTION_2G = 5;
    public static final int CONNECTION_UNKNOWN_CELLULAR = 6;
    public static final int CONNECTION_BLUETOOTH = 7;
    public static final int CONNECTION_NONE = 8;
    public static final int CONNECTION_VPN = 9;
}
