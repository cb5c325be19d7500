package com.eltario.base.ilink.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.message.fragment.MessageNewFragment;
import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.base.ilink.activity.messagecenter.activity.MessageCenterActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * 消息页：列出最近会话（最后一条消息与未读），点会话进入聊天；顶部入口打开 LINK 消息中心，其上显示重要消息的未读数。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AbstractDatabaseManager.initOpenHelper(app);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, "zhangsan");
        UserData.getInstance().setUserName(app, "张三");
        UserData.getInstance().setIMAccount(app, "zhangsan");
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo("zhangsan", "token-zhangsan"), null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsConversationsAndOpensChatAndMessageCentre() throws Exception {
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("lisi", SessionTypeEnum.P2P, "明天见"), true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentContactNewFragment tab = new RecentContactNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View list = tab.getView().findViewById(R.id.msg_rv);
        waitUntil(() -> find(list, "明天见") != null);
        TextView linkBadge = tab.getView().findViewById(R.id.message_coment_message_center);
        waitUntil(() -> linkBadge.isShown() && "1".equals(linkBadge.getText().toString()));

        View row = find(list, "明天见");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("MessageActivity"));

        tab.getView().findViewById(R.id.rl_message_center).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderMessageTabListsConversationsAndOpensChat() throws Exception {
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("lisi", SessionTypeEnum.P2P, "周五交报告"), true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageNewFragment tab = new MessageNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View list = tab.getView().findViewById(R.id.msg_rv);
        waitUntil(() -> find(list, "周五交报告") != null);

        View row = find(list, "周五交报告");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("MessageActivity"));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out", condition.call());
    }
}
