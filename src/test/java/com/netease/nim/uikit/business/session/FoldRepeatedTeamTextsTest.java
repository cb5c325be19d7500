package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.event.NeedRemoveMessageItemEvent;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * 群里接连收到相同的文本：消息页把后两条折叠到第一条下（按发送人记数），聊天里只留第一条，其上显示共 3 条
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FoldRepeatedTeamTextsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String teamId;

    @Before
    public void aliceIsInATeam() throws Exception {
        server = BackendServer.start(0);
        AbstractDatabaseManager.initOpenHelper(app);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setIMAccount(app, "alice");
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo("alice", "token"), null);
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目组");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("bob", "carol"))
                .setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        teamId = result.getTeam().getId();
                    }
                });
    }

    @After
    public void stop() {
        server.stop();
    }

    private NimStore.Msg arrives(String from) throws Exception {
        NimStore.Msg msg = (NimStore.Msg) MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "收到");
        Field account = NimStore.Msg.class.getDeclaredField("fromAccount");
        account.setAccessible(true);
        account.set(msg, from);
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    private static RecyclerView shown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void repeatsFoldUnderTheFirstText() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecentContactNewFragment()).commitNow();
        NimUIKit.startTeamSession(home, teamId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        NimStore.Msg head = arrives("bob");
        arrives("carol");
        NimStore.Msg third = arrives("bob");

        List<MergeMsgEntity> rows = MergeMsgDBManager.getBeMergedMsgEntityByHeadMsgId(head.getUuid(), teamId);
        assertEquals(2, rows.size());
        assertEquals(third.getUuid(), RxBus.getInstance().getStickyEvent(NeedRemoveMessageItemEvent.class).getMessage().getUuid());

        RecyclerView list = shown(chat);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_merge).getVisibility());
        assertEquals("3", ((TextView) row.findViewById(R.id.merge_item_num)).getText().toString());

        // “+1”：自己也发一条同样的文字
        row.findViewById(R.id.rl_add_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<IMMessage> latest = NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(teamId, SessionTypeEnum.Team, 0), QueryDirectionEnum.QUERY_OLD, 1, true);
        assertEquals("alice", latest.get(0).getFromAccount());
        assertEquals("收到", latest.get(0).getContent());

        NimUIKit.startTeamSession(home, teamId);
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown(again).getAdapter().getItemCount());
    }
}
