/*
 * Tests the LINK message centre opened from the message tab's header. Each test logs in, opens
 * MessageCenterActivity, and then uses page to tap a tab and fetch the fragment it shows: index 0
 * is all, 1 is unread and 2 is sent. The store's vital_msgs rows are expected to hold V1 (明早九点开会),
 * received by the user, and 周报请于周五前提交, sent by the user. readFlag reads a receiver's state from a
 * row's receivers object so that reads and deletions are checked on the server side.
 */
package com.eltario.base.ilink.activity.messagecenter;

import static com.eltario.base.ilink.StartTestSupport.find;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.messagecenter.activity.ImportantMessageDetailActivity;
import com.eltario.base.ilink.activity.messagecenter.activity.MessageCenterActivity;
import com.eltario.base.ilink.activity.messagecenter.fragment.AllMessageFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.SentFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.UnreadFragment;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * LINK 消息中心（重要消息），从消息页顶部的入口打开：未读页列出未读消息，点开即已读；已发出页以发件人形式列出；删除只删自己的一份。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private StartTestSupport s;
    private MessageCenterActivity center;

    @Before
    public void openTheCentre() throws Exception {
        s = new StartTestSupport();
        // The user has a portrait of his own (at an address the run can't fetch); 李四 has none.
        s.server.store.find("users", "user_code", StartTestSupport.ME).addProperty("user_img_path", "http://127.0.0.1:9/mine.png");
        // The message centre is entered the way the user enters it, through the tab's
        // rl_message_center header.
        StartTestSupport.tab(s.logIn(), "消息").getView().findViewById(R.id.rl_message_center).performClick();
        center = s.next(MessageCenterActivity.class);
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Returns the receiver's flag from the row's receivers object, or -1 when accid has no entry
     * there. A removed own copy shows as -1.
     */
    private int readFlag(String id, String accid) {
        JsonObject m = s.server.store.find("vital_msgs", "vital_msg_info_id", id);
        return m.getAsJsonObject("receivers").has(accid) ? m.getAsJsonObject("receivers").get(accid).getAsInt() : -1;
    }

    @Test
    public void unreadTabListsUnreadMessageAndOpeningItMarksItRead() throws Exception {
        View unread = page(1, UnreadFragment.class);
        waitUntil(() -> find(unread, "明早九点开会") != null);
        // The message the user sent must not be listed as unread.
        assertTrue(find(unread, "周报请于周五前提交") == null);

        // The unread tab counts one message, so this first ll_important_message is the V1 row.
        unread.findViewById(R.id.ll_important_message).performClick();
        ImportantMessageDetailActivity detail = s.next(ImportantMessageDetailActivity.class);
        assertEquals("明早九点开会", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // Reading is checked on the stored row: the user's receiver flag must become 1.
        waitUntil(() -> readFlag("V1", "zhangsan") == 1);
    }

    @Test
    public void receivedMessageShowsItsSendersNameAndPortrait() throws Exception {
        View unread = page(1, UnreadFragment.class);
        waitUntil(() -> find(unread, "明早九点开会") != null);
        assertEquals("李四", ((TextView) unread.findViewById(R.id.tv_name)).getText().toString());
        ImageView head = unread.findViewById(R.id.iv_head);
        // 李四's name avatar, not the picture shown while the user's own portrait can't be fetched.
        waitUntil(() -> HeadPortraitUtils.mCacheMap.containsKey("李四")
                && !shadowOf(((BitmapDrawable) head.getDrawable()).getBitmap()).getDescription().contains("teamchatdefault"));
    }

    @Test
    public void sentTabShowsOwnMessagesAsSender() throws Exception {
        View sent = page(2, SentFragment.class);
        waitUntil(() -> find(sent, "周报请于周五前提交") != null);
        // Sent rows show the ll_sent_to block and hide the rl_person block.
        assertTrue(sent.findViewById(R.id.ll_sent_to).isShown());
        assertFalse(sent.findViewById(R.id.rl_person).isShown());
        assertTrue(find(sent, "明早九点开会") == null);
    }

    @Test
    public void receiverDeletesOnlyOwnCopy() throws Exception {
        View all = page(0, AllMessageFragment.class);
        waitUntil(() -> find(all, "明早九点开会") != null);
        View row = find(all, "明早九点开会");
        // Climbs parents from the matched text until reaching the view with id
        // ll_important_message, so the more button clicked next is the one on that row.
        while (row.getId() != R.id.ll_important_message) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The delete entry is found by its 删除 text in the dialog's own window.
        find(menu.getWindow().getDecorView(), "删除").performClick();
        waitUntil(() -> find(all, "明早九点开会") == null);
        // The user's entry is gone from receivers, yet the row remains in vital_msgs, so only the
        // user's copy was removed.
        assertEquals(-1, readFlag("V1", "zhangsan"));
        assertTrue(s.server.store.find("vital_msgs", "vital_msg_info_id", "V1") != null);
    }

    @Test
    public void tabsShowTheirCounts() throws Exception {
        // Expected counts are 2 on all, 1 on unread and 1 on sent. A tab showing no count yields
        // null and never matches.
        waitUntil(() -> "2".equals(tabCount(0)) && "1".equals(tabCount(1)) && "1".equals(tabCount(2)));
    }

    private View tabView(int i) {
        // The tab views sit in the TabLayout's first child, so child i of it is tab i.
        return ((ViewGroup) ((ViewGroup) center.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(i);
    }

    /** The count the user sees on tab i (null when that tab shows none). */
    private String tabCount(int i) {
        // Returns null when the tab has no textview_value or it is hidden.
        TextView count = tabView(i).findViewById(R.id.textview_value);
        return count != null && count.isShown() ? count.getText().toString() : null;
    }

    /** The page that a tap on tab i shows. */
    private View page(int i, Class<? extends Fragment> type) {
        tabView(i).performClick();
        // idle lets the tab switch finish before the attached fragments are searched.
        StartTestSupport.idle();
        // The fragment is matched by type rather than position, and a missing page fails the test
        // with an AssertionError.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }
}
