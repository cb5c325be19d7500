/*
 * Tests the one-to-one chat's settings screen: setUp opens a chat with 李四, sends a text and opens
 * 设置, and each test then works the screen's switches, rows and dialogs. Results are checked
 * through the NIM services (stick-top sessions, notify flag, team member count), the harness's
 * message store and toasts, and the intents the app starts. One test reaches the same screen
 * through the app_todo helper chat instead and checks that it shows fewer rows.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.eltario.android.im.session.activity.MessageInfoActivity;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings of a one-to-one chat (opened from the chat's 设置 action by its route with the peer's account). */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoActivityTest {
    private ImTestSupport im;
    private MessageInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
        MessageActivity chat = im.friendChat("李四");
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("你好");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        screen = infoOf(chat);
    }

    /** The chat's 设置 action. */
    private MessageInfoActivity infoOf(MessageActivity chat) throws Exception {
        // The right-hand action bar view is the chat's 设置 entry; the settings screen is then taken
        // from the harness.
        chat.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        return im.next(MessageInfoActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    @Test
    public void pinMuteAndClearTheChat() throws Exception {
        ((CompoundButton) screen.findViewById(R.id.switchbutton_msgsticktop)).setChecked(true);
        // Scans every stick-top session and ends true if any of them is lisi's, so order and other
        // pinned chats don't matter.
        boolean pinned = false;
        for (StickTopSessionInfo info : NIMClient.getService(MsgService.class).queryStickTopSessionBlock()) {
            pinned |= info.getSessionId().equals("lisi");
        }
        assertTrue(pinned);

        ((CompoundButton) screen.findViewById(R.id.switchbutton_msgnodisturb)).setChecked(true);
        // Turning on the no-disturb switch is expected to turn off message notification for lisi's
        // account.
        assertEquals(false, NIMClient.getService(FriendService.class).isNeedMessageNotify("lisi"));

        screen.findViewById(R.id.clear_msg_record).performClick();
        // Clearing asks for confirmation in a dialog; the latest dialog shown is the one confirmed
        // here.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_input_dialog_confirm).performClick();
        assertEquals(0, ImTestSupport.messages("lisi", SessionTypeEnum.P2P).size());
        assertEquals(im.app.getString(R.string.success_clear), ImTestSupport.toast());
        // After clearing, the screen is expected to close itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingThePeerOpensTheirContactPage() throws Exception {
        screen.findViewById(R.id.user_layout).findViewById(R.id.imageViewHeader_teammember).performClick();
        // The start is polled with peek, which leaves the intent queued, and only then taken with
        // getNextStartedActivity, which removes it.
        ImTestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(im.app).peekNextStartedActivity() != null);
        // The contact page is keyed by the account lisi in the userCode extra, not by the display
        // name.
        assertEquals("lisi", org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity().getStringExtra("userCode"));
    }

    @Test
    public void helperAccountGetsTheReducedPage() throws Exception {
        // A message from app_todo makes a recent chat for it, so recentChat can open that helper's
        // settings.
        ImTestSupport.arrives("app_todo", MessageBuilder.createTextMessage("app_todo", SessionTypeEnum.P2P, "您有3条待办未处理"));
        MessageInfoActivity helper = infoOf(im.recentChat("app_todo"));
        assertEquals(im.app.getString(R.string.setting), ImTestSupport.text(helper.getWindow().getDecorView(), R.id.tv_title));
        // The helper's page hides the clear-record row but keeps notification settings.
        assertEquals(android.view.View.GONE, helper.findViewById(R.id.clear_msg_record).getVisibility());
        assertEquals(android.view.View.VISIBLE, helper.findViewById(R.id.ll_notification_settings).getVisibility());
    }

    @Test
    public void addingPeopleTurnsTheChatIntoAGroup() throws Exception {
        // 王五, a colleague of mine, found by the picker's search
        JsonObject wangwu = im.server.store.find("users", "user_code", "lisi").deepCopy();
        wangwu.addProperty("user_id", "3");
        wangwu.addProperty("user_code", "wangwu");
        wangwu.addProperty("user_name", "王五");
        wangwu.addProperty("im_accid", "wangwu");
        im.server.store.table("users").add(wangwu);

        screen.findViewById(R.id.create_team_layout).findViewById(R.id.imageViewHeader_teammember).performClick();
        ContactSelectActivity picker = im.next(ContactSelectActivity.class);
        ((EditText) ((android.view.ViewGroup) picker.findViewById(R.id.search_view)).getChildAt(0)).setText("王五");
        // Retries tapping until a result row with that label shows up, since search results arrive
        // later.
        ImTestSupport.waitUntil(() -> ImTestSupport.tap(picker.findViewById(R.id.rv_query_contact), "王五(示例公司)"));
        ImTestSupport.tap(picker.getWindow().getDecorView(), "确定");
        ImTestSupport.answer(screen, picker);

        // The next started activity is expected to be a team chat whose account extra is the new
        // team's id.
        Intent chat = org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity();
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("type"));
        com.netease.nimlib.sdk.team.model.Team team = NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class)
                .queryTeamBlock(chat.getStringExtra("account"));
        // Three members: me, lisi and the added 王五.
        assertEquals(3, team.getMemberCount());
    }
}
