/*
 * Lowercase string keys for a one-to-one session and a team session.
 */
package com.netease.nim.uikit.business.session.redpacket.constant;

public interface RedpacketType {
    String p2p = "p2p";
    String team = "team";
}
