/*
 * Drives the receipt flow on a team message that mentions the signed-in user. Setup builds a text
 * message whose remote extension holds one mention block naming ImTestSupport.ME, and lisi
 * delivers it to his team. The test opens that team chat and taps the received action on the
 * message row. It then checks the two places the receipt must land: the server's msg_receipts
 * table and the message's local extension. A second tap must take the receipt back out of the
 * server table.
 */
package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltario.android.im.ImTestSupport;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群消息回执：李四在群里 @我，我的消息上出现"收到"，点后回执报给服务端并记在消息上，再点即撤回
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReactionTest {
    private ImTestSupport s;
    private NimStore.Msg mention;

    @Before
    public void lisiAsksHisTeamForAReceipt() throws Exception {
        s = new ImTestSupport();
        String team = s.othersTeam("项目组");
        // The cast relies on MessageBuilder returning the store's own message type, so
        // remoteExtension can be assigned directly on it.
        mention = (NimStore.Msg) MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "@张三\u2002请看周报");
        Map<String, Object> ait = new HashMap<>();
        ait.put("aittext", "@张三");
        ait.put("account", ImTestSupport.ME);
        Map<String, Object> data = new HashMap<>();
        // The extension nests as follows: a MSGBLOCK list holds a block with type 1 and data, the
        // data holds an AITBLOCK list, and that list holds the mention text and account. Each list
        // is copied into an ArrayList because Collections.singletonList is immutable.
        data.put("AITBLOCK", new ArrayList<>(Collections.singletonList(ait)));
        Map<String, Object> block = new HashMap<>();
        block.put("type", 1);
        block.put("data", data);
        mention.remoteExtension = new HashMap<>();
        mention.remoteExtension.put("MSGBLOCK", new ArrayList<>(Collections.singletonList(block)));
        // lisi's mention of me arrives in his team
        ImTestSupport.arrives("lisi", mention);
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void receivedReportsTheReceiptKeepsItOnTheMessageAndIsTakenBack() throws Exception {
        MessageActivity activity = s.teamChat("项目组");
        // Position 0 is the mention, the only message delivered in setup, and its row must show
        // the action bar because the message mentions ME.
        View row = ImTestSupport.messages(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_action).getVisibility());

        row.findViewById(R.id.ll_received).performClick();
        // The wait needs only a non-empty table, and the next assertion demands exactly 1, so one
        // tap must store exactly one receipt.
        ImTestSupport.waitUntil(() -> s.server.store.table("msg_receipts").size() > 0);
        assertEquals(1, s.server.store.table("msg_receipts").size());
        JsonObject receipt = s.server.store.table("msg_receipts").get(0).getAsJsonObject();
        assertEquals(mention.getUuid(), receipt.get("im_msg_id").getAsString());
        assertEquals(ImTestSupport.ME, receipt.get("im_acc_id").getAsString());
        assertEquals("[手势ok]", receipt.get("replay_content").getAsString());
        // The receipt is also kept locally under receivestatus. The first entry's account joins
        // the account and the reply text with a comma, as in zhangsan,[手势ok], and its status is
        // true.
        @SuppressWarnings("unchecked")
        List<Map> kept = (List<Map>) NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(
                Collections.singletonList(mention.getUuid())).get(0).getLocalExtension().get("receivestatus");
        assertEquals("zhangsan,[手势ok]", kept.get(0).get("account"));
        assertTrue((Boolean) kept.get(0).get("status"));

        // The row is looked up again instead of reusing row, so the tap reaches whatever view is
        // currently bound at position 0; the wait passes only once msg_receipts is empty again.
        ImTestSupport.messages(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_received).performClick();
        ImTestSupport.waitUntil(() -> s.server.store.table("msg_receipts").size() == 0);
    }
}
