// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    String getCreator();

    String getExtension();

    int getMemberCount();

    boolean isMyTeam();

    boolean isAllMute();

    VerifyTypeEnum getVerifyType();

    TeamUpdateModeEnum getTeamUpdateMode();

    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
