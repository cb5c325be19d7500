package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * 群消息回执：bob 在群里 @所有人，alice 的消息上出现"收到"，点后回执报给服务端并记在消息上
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageReactionTest {
    private BackendServer server;
    private Team team;

    @Before
    public void bobAsksTheTeamForAReceipt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo("alice", "token"), null);
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目组");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("bob"))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        team = result.getTeam();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        NimStore.Msg notice = (NimStore.Msg) MessageBuilder.createTextMessage(team.getId(), SessionTypeEnum.Team, "@所有人\u2002请查收周报");
        Field from = NimStore.Msg.class.getDeclaredField("fromAccount");
        from.setAccessible(true);
        from.set(notice, "bob");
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
        server.stop();
    }

    @Test
    public void receivedReportsTheReceiptAndKeepsItOnTheMessage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startTeamSession(host, team.getId());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.messageListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_action).getVisibility());

        row.findViewById(R.id.ll_received).performClick();
        for (int i = 0; i < 200 && server.store.table("msg_receipts").size() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.store.table("msg_receipts").size());
        JsonObject receipt = server.store.table("msg_receipts").get(0).getAsJsonObject();
        assertEquals("alice", receipt.get("im_acc_id").getAsString());
        assertEquals("[手势ok]", receipt.get("replay_content").getAsString());
        @SuppressWarnings("unchecked")
        List<Map> kept = (List<Map>) NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(
                Collections.singletonList(receipt.get("im_msg_id").getAsString())).get(0).getLocalExtension().get("receivestatus");
        assertEquals("alice,[手势ok]", kept.get(0).get("account"));
        assertTrue((Boolean) kept.get(0).get("status"));
    }
}
