/*
 * Robot lookup that returns null for every account, so no account is a robot.
 */
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

/**
 * 机器人资料；本程序不登记机器人，任何账号都不是机器人
 */
public class RobotInfoProvider {
    public NimRobotInfo getRobotByAccount(String account) {
        return null;
    }
}
