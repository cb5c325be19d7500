package com.netease.lava.nertc.sdk;

/** Stand-in for NERTC's engine parameters (see NERtc): the code sets none. */
public class NERtcParameters {
}
