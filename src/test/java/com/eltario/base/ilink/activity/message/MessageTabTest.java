/*
 * Robolectric tests of the message tab. An instant message is delivered through ImTestSupport, the
 * tab's recycler list is polled until the message text shows, and then taps on rows and on the
 * header are checked by the activity each one starts. Each test logs in through a fresh
 * StartTestSupport and stops it afterwards. The second test puts the older MessageNewFragment into
 * a bare FragmentActivity and drives it the same way.
 */
package com.eltario.base.ilink.activity.message;

import static com.eltario.base.ilink.StartTestSupport.shows;
import static com.eltario.base.ilink.StartTestSupport.tap;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eltario.android.im.ImTestSupport;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.message.fragment.MessageNewFragment;
import com.eltario.base.ilink.activity.messagecenter.activity.MessageCenterActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息页：列出最近会话（最后一条消息与未读），点会话进入聊天；顶部入口打开 LINK 消息中心，其上显示重要消息的未读数。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private StartTestSupport s;
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        s = new StartTestSupport();
        // logIn hands back the HomeActivity whose 消息 tab the first test reads.
        home = s.logIn();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void listsConversationsAndOpensChatAndMessageCentre() throws Exception {
        // The message is delivered before the tab is read, and its text 明天见 is what the list is
        // later polled for and tapped by.
        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "明天见");
        View tab = StartTestSupport.tab(home, "消息").getView();
        View list = tab.findViewById(R.id.msg_rv);
        waitUntil(() -> shows(list, "明天见"));
        TextView linkBadge = tab.findViewById(R.id.message_coment_message_center);
        // The message-centre badge must be visible and read exactly "1". A hidden badge or any
        // other count keeps the condition false.
        waitUntil(() -> linkBadge.isShown() && "1".equals(linkBadge.getText().toString()));

        assertTrue(tap(list, "明天见"));
        // Only the suffix of the started class name is compared. getNextStartedActivity also takes
        // the recorded intent off Robolectric's queue.
        assertTrue(shadowOf(s.app).getNextStartedActivity().getComponent().getClassName().endsWith("MessageActivity"));

        tab.findViewById(R.id.rl_message_center).performClick();
        s.next(MessageCenterActivity.class);
    }

    /** The older message tab, which no screen of the program hosts: shown in a screen of its own. */
    @Test
    public void olderMessageTabListsConversationsAndOpensChat() throws Exception {
        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "周五交报告");
        FragmentActivity host = s.start(FragmentActivity.class, null);
        MessageNewFragment tab = new MessageNewFragment();
        // commitNow attaches the fragment synchronously, so getView below already has the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View list = tab.getView().findViewById(R.id.msg_rv);
        waitUntil(() -> shows(list, "周五交报告"));

        assertTrue(tap(list, "周五交报告"));
        assertTrue(shadowOf(s.app).getNextStartedActivity().getComponent().getClassName().endsWith("MessageActivity"));
    }
}
