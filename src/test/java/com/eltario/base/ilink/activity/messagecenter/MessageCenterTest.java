package com.eltario.base.ilink.activity.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.messagecenter.activity.ImportantMessageDetailActivity;
import com.eltario.base.ilink.activity.messagecenter.activity.MessageCenterActivity;
import com.eltario.base.ilink.activity.messagecenter.fragment.AllMessageFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.SentFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.UnreadFragment;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * LINK 消息中心（重要消息）：未读页列出未读消息，点开即已读；已发出页以发件人形式列出；删除只删自己的一份。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, "zhangsan");
        UserData.getInstance().setIMAccount(app, "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

    private int readFlag(String id, String accid) {
        JsonObject m = server.store.find("vital_msgs", "vital_msg_info_id", id);
        return m.getAsJsonObject("receivers").has(accid) ? m.getAsJsonObject("receivers").get(accid).getAsInt() : -1;
    }

    @Test
    public void unreadTabListsUnreadMessageAndOpeningItMarksItRead() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View unread = page(center, UnreadFragment.class);
        waitUntil(() -> find(unread, "明早九点开会") != null);
        assertTrue(find(unread, "周报请于周五前提交") == null);

        unread.findViewById(R.id.ll_important_message).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(ImportantMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        ImportantMessageDetailActivity detail = Robolectric.buildActivity(ImportantMessageDetailActivity.class, open).setup().get();
        assertEquals("明早九点开会", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        waitUntil(() -> readFlag("V1", "zhangsan") == 1);
    }

    @Test
    public void sentTabShowsOwnMessagesAsSender() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View sent = page(center, SentFragment.class);
        waitUntil(() -> find(sent, "周报请于周五前提交") != null);
        assertTrue(sent.findViewById(R.id.ll_sent_to).isShown());
        assertFalse(sent.findViewById(R.id.rl_person).isShown());
        assertTrue(find(sent, "明早九点开会") == null);
    }

    @Test
    public void receiverDeletesOnlyOwnCopy() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View all = page(center, AllMessageFragment.class);
        waitUntil(() -> find(all, "明早九点开会") != null);
        View row = find(all, "明早九点开会");
        while (row.getId() != R.id.ll_important_message) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        find(menu.getWindow().getDecorView(), "删除").performClick();
        waitUntil(() -> find(all, "明早九点开会") == null);
        assertEquals(-1, readFlag("V1", "zhangsan"));
        assertTrue(server.store.find("vital_msgs", "vital_msg_info_id", "V1") != null);
    }

    @Test
    public void tabsShowTheirCounts() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitUntil(() -> "2".equals(tabCount(center, 0)) && "1".equals(tabCount(center, 1)) && "1".equals(tabCount(center, 2)));
    }

    /** The count the user sees on tab i (null when that tab shows none). */
    private static String tabCount(MessageCenterActivity center, int i) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) center.findViewById(R.id.tab_layout)).getChildAt(0);
        TextView count = strip.getChildAt(i).findViewById(R.id.textview_value);
        return count != null && count.isShown() ? count.getText().toString() : null;
    }

    private static View page(MessageCenterActivity center, Class<? extends Fragment> type) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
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
