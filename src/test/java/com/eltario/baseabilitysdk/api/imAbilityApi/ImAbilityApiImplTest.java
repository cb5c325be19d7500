package com.eltario.baseabilitysdk.api.imAbilityApi;

import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.eltario.android.im.ImTestSupport;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A team message that @s me offers "收到"; tapping it reports my receipt to the server, tapping again takes it back. */
@RunWith(RobolectricTestRunner.class)
public class ImAbilityApiImplTest {
    private ImTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void receiptOfAMentionIsReportedAndTakenBack() throws Exception {
        String team = s.othersTeam("项目组");
        NimStore.Msg mention = (NimStore.Msg) MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "@张三\u2002请看周报");
        Map<String, Object> ait = new HashMap<>();
        ait.put("aittext", "@张三");
        ait.put("account", ImTestSupport.ME);
        Map<String, Object> data = new HashMap<>();
        data.put("AITBLOCK", new ArrayList<>(Arrays.asList(ait)));
        Map<String, Object> block = new HashMap<>();
        block.put("type", 1);
        block.put("data", data);
        mention.remoteExtension = new HashMap<>();
        mention.remoteExtension.put("MSGBLOCK", new ArrayList<>(Arrays.asList(block)));
        // lisi's mention of me arrives in his team
        s.arrives("lisi", mention);

        MessageActivity chat = s.recentChat("项目组");
        chat.findViewById(R.id.messageListView).findViewById(R.id.ll_received).performClick();
        waitUntil(() -> s.server.store.table("msg_receipts").size() == 1);
        JsonObject receipt = s.server.store.table("msg_receipts").get(0).getAsJsonObject();
        assertEquals(mention.getUuid(), receipt.get("im_msg_id").getAsString());
        assertEquals(ImTestSupport.ME, receipt.get("im_acc_id").getAsString());
        assertEquals("[手势ok]", receipt.get("replay_content").getAsString());

        chat.findViewById(R.id.messageListView).findViewById(R.id.ll_received).performClick();
        waitUntil(() -> s.server.store.table("msg_receipts").size() == 0);
    }
}
