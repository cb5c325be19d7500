package com.eltario.baseabilitysdk.api.imAbilityApi;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;


import android.view.View;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A team message that @s me offers "收到"; tapping it reports my receipt to the server, tapping again takes it back. */
@RunWith(RobolectricTestRunner.class)
public class ImAbilityApiImplTest {
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void receiptOfAMentionIsReportedAndTakenBack() throws Exception {
        // lisi's team 项目组, where lisi @s me
        String team = NimStore.get().createTeam("lisi", Arrays.asList(ContactsUserTestSupport.ME));
        NimStore.get().updateTeam(team, TeamFieldEnum.Name, "项目组");
        NimStore.Msg mention = (NimStore.Msg) MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "@张三\u2002请看周报");
        java.lang.reflect.Field from = NimStore.Msg.class.getDeclaredField("fromAccount");
        from.setAccessible(true);
        from.set(mention, "lisi");
        Map<String, Object> ait = new HashMap<>();
        ait.put("aittext", "@张三");
        ait.put("account", ContactsUserTestSupport.ME);
        Map<String, Object> data = new HashMap<>();
        data.put("AITBLOCK", new ArrayList<>(Arrays.asList(ait)));
        Map<String, Object> block = new HashMap<>();
        block.put("type", 1);
        block.put("data", data);
        mention.remoteExtension = new HashMap<>();
        mention.remoteExtension.put("MSGBLOCK", new ArrayList<>(Arrays.asList(block)));
        NIMClient.getService(MsgService.class).saveMessageToLocal(mention, true);

        View recent = ContactsUserTestSupport.tab(s.home, "消息").getView().findViewById(com.eltario.base.ilink.R.id.msg_rv);
        waitUntil(() -> ContactsUserTestSupport.tap(recent, "项目组"));
        MessageActivity chat = s.next(MessageActivity.class);
        chat.findViewById(R.id.messageListView).findViewById(R.id.ll_received).performClick();
        waitUntil(() -> s.server.store.table("msg_receipts").size() == 1);
        JsonObject receipt = s.server.store.table("msg_receipts").get(0).getAsJsonObject();
        assertEquals(mention.getUuid(), receipt.get("im_msg_id").getAsString());
        assertEquals(ContactsUserTestSupport.ME, receipt.get("im_acc_id").getAsString());
        assertEquals("[手势ok]", receipt.get("replay_content").getAsString());

        chat.findViewById(R.id.messageListView).findViewById(R.id.ll_received).performClick();
        waitUntil(() -> s.server.store.table("msg_receipts").size() == 0);
    }
}
