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
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群消息回执：李四在群里 @所有人，我的消息上出现"收到"，点后回执报给服务端并记在消息上
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReactionTest {
    private ImTestSupport s;

    @Before
    public void lisiAsksHisTeamForAReceipt() throws Exception {
        s = new ImTestSupport();
        String team = NimStore.get().createTeam("lisi", Arrays.asList("zhangsan"));
        NimStore.get().updateTeam(team, TeamFieldEnum.Name, "项目组");
        NimStore.Msg notice = (NimStore.Msg) MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "@所有人\u2002请查收周报");
        Field from = NimStore.Msg.class.getDeclaredField("fromAccount");
        from.setAccessible(true);
        from.set(notice, "lisi");
        Map<String, Object> ait = new HashMap<>();
        ait.put("aittext", "@所有人");
        ait.put("account", "");
        Map<String, Object> data = new HashMap<>();
        data.put("AITBLOCK", new ArrayList<>(Collections.singletonList(ait)));
        Map<String, Object> block = new HashMap<>();
        block.put("type", 1);
        block.put("data", data);
        notice.remoteExtension = new HashMap<>();
        notice.remoteExtension.put("MSGBLOCK", new ArrayList<>(Collections.singletonList(block)));
        NIMClient.getService(MsgService.class).saveMessageToLocal(notice, true);
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void receivedReportsTheReceiptAndKeepsItOnTheMessage() throws Exception {
        MessageActivity activity = s.teamChat("项目组");
        View row = ImTestSupport.messages(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_action).getVisibility());

        row.findViewById(R.id.ll_received).performClick();
        ImTestSupport.waitUntil(() -> s.server.store.table("msg_receipts").size() > 0);
        assertEquals(1, s.server.store.table("msg_receipts").size());
        JsonObject receipt = s.server.store.table("msg_receipts").get(0).getAsJsonObject();
        assertEquals("zhangsan", receipt.get("im_acc_id").getAsString());
        assertEquals("[手势ok]", receipt.get("replay_content").getAsString());
        @SuppressWarnings("unchecked")
        List<Map> kept = (List<Map>) NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(
                Collections.singletonList(receipt.get("im_msg_id").getAsString())).get(0).getLocalExtension().get("receivestatus");
        assertEquals("zhangsan,[手势ok]", kept.get(0).get("account"));
        assertTrue((Boolean) kept.get(0).get("status"));
    }
}
