/*
 * Tracks @-mentions while a message is composed: one robot with its display name, and a list of
 * mentioned team members. reset clears all of them after sending.
 */
package com.netease.nim.uikit.business.ait;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入中的 @：记录 @ 到的机器人与群成员，发送后清空
 */
public class AitManager {
    private String aitRobot;
    private String aitRobotName;
    private final List<String> aitTeamMembers = new ArrayList<>();

    /** @ 一个机器人（同一时间只 @ 一个机器人） */
    public void insertAitRobot(String account, String name, int start) {
        // Overwrites any earlier robot, so only the latest one is kept.
        aitRobot = account;
        aitRobotName = name;
    }

    public String getAitRobot() {
        return aitRobot;
    }

    public List<String> getAitTeamMember() {
        return aitTeamMembers;
    }

    /** 去掉文字中的 "@机器人名 " */
    public String removeRobotAitString(String text, String robotAccount) {
        if (text == null || !TextUtils.equals(robotAccount, aitRobot) || aitRobotName == null) {
            return text;
        }
        // Removes the mention with its trailing space first, then any bare mention; for example,
        // "@Bot hi" with name Bot becomes "hi".
        return text.replace("@" + aitRobotName + " ", "").replace("@" + aitRobotName, "");
    }

    public void reset() {
        aitRobot = null;
        aitRobotName = null;
        aitTeamMembers.clear();
    }
}
