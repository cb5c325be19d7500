/*
 * Works out which accounts a team message sent by the current user mentions, asks the IM team
 * service which of them have read it, and stores the answer in a local read-state table.
 * refreshTeamMsgReadState only loops over messages and hands each one to getReadStateAit.
 * getReadStateAit reads the "MSGBLOCK" list from the message's remote extension and collects the
 * accounts of "AITBLOCK" entries whose text appears in the message content. Only when at least one
 * account is found does it make a receipt request. The asynchronous success callback inserts or
 * updates one row per reader, keyed by message uuid and account, and then posts a sticky event
 * carrying the message; failures are printed or ignored.
 */
package com.netease.nim.uikit.business.session.module.list.imBHelper;

import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadState;
import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadStateDBManger;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.event.NeefFreshMessageItemEvent;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamMsgReadStateHelper {
    /**
     * A null or empty list does nothing; otherwise each message starts its own request, so n
     * messages can mean up to n network calls.
     */
    public static void refreshTeamMsgReadState(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (IMMessage msg : messages
                    ) {
                getReadStateAit(msg);

            }
        }

    }

    /**
     * Only messages whose sender is the current account are parsed; for any other message
     * useAccounts stays empty and no request is made. Any exception thrown while reading the
     * message is caught and printed by the outer catch, so callers never see a failure.
     */
    public static void getReadStateAit(final IMMessage msg) {
        // A set, so an account mentioned several times, or in several blocks, is sent in the
        // request only once.
        Set<String> useAccounts = new HashSet<>();
        try {
            if (msg.getFromAccount().equals(NimUIKit.getAccount())) {
                if (msg != null) {
                    // If a cast or lookup fails partway through the blocks, accounts already
                    // collected are kept and a request is still made for them.
                    try {
                        if (msg.getRemoteExtension() != null && msg.getRemoteExtension().get("MSGBLOCK") != null) {
                            ArrayList<Map> blocksMaps = (ArrayList<Map>) msg.getRemoteExtension().get("MSGBLOCK");
                            for (Map block : blocksMaps
                                    ) {
                                // The cast needs the stored "type" to be an Integer; any other
                                // value type throws and stops parsing of the remaining blocks.
                                if ((int) block.get("type") == 1) {

                                    Map<String, ArrayList<Map>> data = (Map<String, ArrayList<Map>>) block.get("data");
                                    ArrayList<Map> ait = data.get("AITBLOCK");
                                    if (ait != null) {
                                        for (int i = 0; i < ait.size(); i++) {
                                            Map aitObj = ait.get(i);
                                            String aitText = (String) aitObj.get("aittext");
                                            int index = 0;
                                            // Each hit moves the search start past the match; e.g.
                                            // content "@Ann hi @Ann" with aittext "@Ann" matches
                                            // at 0, then at 8, then stops. The account is added on
                                            // any hit at all, and the set keeps it once.
                                            while ((index = msg.getContent().indexOf(aitText, index)) != -1) {
                                                index = index + aitText.length();
                                                useAccounts.add((String) aitObj.get("account"));
                                            }
                                        }

                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            // No request is made unless at least one mention was found in the content.
            if (useAccounts.size() > 0) {
                // Passing the account set limits the receipt detail to the mentioned accounts, so
                // only their read state is written below.
                NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(msg, useAccounts).setCallback(new RequestCallback<TeamMsgAckInfo>() {
                    @Override
                    public void onSuccess(TeamMsgAckInfo teamMsgAckInfo) {
                        List<String> readUsers = teamMsgAckInfo.getAckAccountList();
                        if (readUsers != null && readUsers.size() != 0) {
                            for (String readUser : readUsers
                                    ) {
                                // Existing rows for this message and reader are looked up first. A
                                // new row is inserted only when none exist; otherwise every
                                // matching row is marked read, so repeated calls do not add
                                // duplicates.
                                List<TeamMsgReadState> teamMsgReadStates = TeamMsgReadStateDBManger.getTeamMsgReadState(msg.getUuid(), readUser);
                                if (teamMsgReadStates == null || teamMsgReadStates.size() == 0) {
                                    TeamMsgReadState teamMsgReadState = new TeamMsgReadState();
                                    teamMsgReadState.setMsgID(msg.getUuid());
                                    teamMsgReadState.setAccount(readUser);
                                    teamMsgReadState.setIsReaded(true);
                                    TeamMsgReadStateDBManger.insertTeamMsgReadState(teamMsgReadState);
                                } else {
                                    for (TeamMsgReadState teamMsgReadState : teamMsgReadStates
                                            ) {
                                        teamMsgReadState.setIsReaded(true);
                                        TeamMsgReadStateDBManger.updateTeamMsgReadState(teamMsgReadState);
                                    }

                                }
                            }
                            // Posted once per reply, after all rows are written, and only if
                            // someone has read the message. Being sticky, it also reaches a
                            // subscriber that registers later.
                            RxBus.getInstance().postSticky(new NeefFreshMessageItemEvent(msg));
                        }
                    }

                    // On failure or exception, nothing is written and no refresh event is posted.
                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
