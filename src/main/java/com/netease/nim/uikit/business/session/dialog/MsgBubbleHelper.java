/*
 * Holds the one ordered list of PopupItem keys that MsgBubbleDialog walks to decide which menu
 * buttons appear and in what order. The list is filled once, in a static block when the class
 * loads, and getInstance lazily creates a shared instance whose getActionList returns that list.
 */
package com.netease.nim.uikit.business.session.dialog;

import java.util.ArrayList;
import java.util.List;

public class MsgBubbleHelper {
    private static MsgBubbleHelper mInstance;
    private static List<String> actionList = new ArrayList<>();

    static {
        actionList.add(PopupItem.earPhone);
        actionList.add(PopupItem.copy);
        actionList.add(PopupItem.reply);
        actionList.add(PopupItem.forward);
        actionList.add(PopupItem.revoke);
        actionList.add(PopupItem.delete);
        actionList.add(PopupItem.resend);
        actionList.add(PopupItem.voiceToText);
        actionList.add(PopupItem.multipleSelection);
        actionList.add(PopupItem.forwardToPerson);
        actionList.add(PopupItem.forwardToPTeam);
        actionList.add(PopupItem.ll_forword2oneslef);
        actionList.add(PopupItem.ll_forword2team);
        actionList.add(PopupItem.ll_share2person);
        actionList.add(PopupItem.ll_share2team);
        actionList.add(PopupItem.turnSchedule);
        actionList.add(PopupItem.turnTeamAnnount);
    }

    public static MsgBubbleHelper getInstance() {
        if (mInstance == null) {
            synchronized (MsgBubbleHelper.class) {
                if (mInstance == null) {
                    mInstance = new MsgBubbleHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The list itself is returned, not a copy, so a caller that changes it changes the order or
     * set of buttons for every later popup.
     */
    public List<String> getActionList() {
        return actionList;
    }
}
