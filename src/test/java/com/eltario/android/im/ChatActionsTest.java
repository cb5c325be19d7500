/*
 * Drives the chat screen under Robolectric through ImTestSupport, which logs in and opens chats
 * the way a user would, then checks views, toasts and the SDK's local message store. Team tests
 * first build a fresh team with newTeam, which fills chat and teamId. The row, send and longPress
 * helpers read chat, and lastMessage reads teamId, so they must run after one of those fields is
 * set. Each test gets a new ImTestSupport in setUp and stops it in tearDown.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.eltario.android.im.file.browser.FileBrowserActivity;
import com.eltario.android.im.session.activity.AckMsgInfoActivity;
import com.eltario.android.im.session.activity.SendAckMsgActivity;
import com.eltario.android.im.session.fragment.UnreadAckMsgFragment;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectGuideActivity;
import com.netease.nim.uikit.business.contact.selector.activity.MyFriendSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat of a team made from 发起群聊: its "more" actions (a message with read receipts whose row counts who has not read
 * it and opens who has, robots left out; a file), a message's long-press menu and a text row's height; a P2P chat's
 * meeting and file actions; a large team refuses receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    private ImTestSupport im;
    /**
     * Set only by newTeam, so it stays null in the P2P tests, which never call lastMessage.
     */
    private String teamId;
    private MessageActivity chat;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    private void newTeam() throws Exception {
        chat = im.newTeam();
        // The team's id is read back from the extra the chat screen was started with, because
        // newTeam returns only the screen.
        teamId = chat.getIntent().getStringExtra(MessageFragment.EXTRA_ACCOUNT);
    }

    /** The list's row at position, laid out on a phone screen. */
    private View row(int position) {
        // Lays out the message list first so that a holder exists for the position; an unbound
        // position would give null and fail here.
        return ImTestSupport.messages(chat).findViewHolderForAdapterPosition(position).itemView;
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        chat.findViewById(R.id.buttonSendMessage).performClick();
    }

    /** Long-presses the text of the row, checks the menu's entries and taps one. */
    private void longPress(View row, String entries, String entry) {
        // The long press goes to the text body, not to the whole row; the dialog it opens is read
        // below.
        row.findViewById(R.id.nim_message_item_text_body).performLongClick();
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            shown.add(ImTestSupport.text(menu.getChildAt(i), R.id.tv_action));
        }
        // Entries are joined by single spaces in on-screen order, so the expected string fixes
        // both which actions show and their order.
        assertEquals(entries, String.join(" ", shown));
        // The tapped child is found by the entry's index among the labels; an entry missing from
        // the menu has already failed the join check above.
        menu.getChildAt(shown.indexOf(entry)).performClick();
    }

    private IMMessage lastMessage() {
        List<IMMessage> messages = ImTestSupport.messages(teamId, SessionTypeEnum.Team);
        // The store returns messages oldest first, so the last element is the team's newest
        // message.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void meetingIsStartedFromTheChatOnlyWithNetwork() throws Exception {
        chat = im.friendChat("李四");
        // A null active network makes the device look offline for the voice-call attempt.
        shadowOf((android.net.ConnectivityManager) im.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ImTestSupport.action(chat, im.app.getString(R.string.video_meeting));
        ImTestSupport.choose(im.app.getString(R.string.voice_call));
        assertEquals(im.app.getString(R.string.network_is_not_available), ImTestSupport.toast());
        // The refused call leaves the meeting entrance at 0; only the connected attempt below sets
        // it to the P2P entrance value.
        assertEquals(0, MeetingContact.getInstance().getMeetingEntrance());

        shadowOf((android.net.ConnectivityManager) im.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        ImTestSupport.action(chat, im.app.getString(R.string.video_meeting));
        ImTestSupport.choose(im.app.getString(R.string.video_meeting));
        assertEquals(MeetingContact.MEETINGTYPE.VIDEO_MEETING_P2P, MeetingContact.getInstance().getMeetingType());
        assertEquals(NOTIFICATIONkey.SourceType.P2P_ENTRANCE.getValue(), MeetingContact.getInstance().getMeetingEntrance());
    }

    @Test
    public void receiptMessageIsComposedSentAndShowsWhoHasNotReadItWithoutRobots() throws Exception {
        newTeam();
        // the notice robot joins the team
        NimStore.get().addMembers(teamId, Collections.singletonList("notice_robot"));
        // The robot joins before the receipt is sent, so it is among the team's members when the
        // read counts are taken.
        ImTestSupport.action(chat, im.app.getString(R.string.input_panel_ack_msg));
        SendAckMsgActivity composer = im.next(SendAckMsgActivity.class);
        ((EditText) composer.findViewById(R.id.et_content)).setText("明早九点集合");
        composer.findViewById(R.id.tv_titlebar_right).performClick();
        // Hands the composer's result back to the chat, which sends the message; its text is then
        // checked in the store.
        ImTestSupport.answer(chat, composer);
        assertEquals("明早九点集合", lastMessage().getContent());

        View row = row(0);
        // The team holds me, 李四 and the robot, so the row counts two unread: 李四 and the robot.
        assertEquals("2人未读", ImTestSupport.text(row, R.id.message_item_ack));
        row.findViewById(R.id.message_item_ack).performClick();
        AckMsgInfoActivity detail = im.next(AckMsgInfoActivity.class);
        assertEquals("已读(0)", ImTestSupport.text(detail.getWindow().getDecorView(), R.id.tv_read));
        // The detail shows one unread and none read, so of the two counted on the row, the robot
        // is left out here.
        assertEquals("未读(1)", ImTestSupport.text(detail.getWindow().getDecorView(), R.id.tv_unread));
        for (Fragment list : detail.getSupportFragmentManager().getFragments()) {
            if (list instanceof SupportRequestManagerFragment) {
                continue; // Glide's, added by the rows' head portraits
            }
            RecyclerView rows = list.getView().findViewById(R.id.contact_recyclerview);
            // Each list's row count must match its tab: one row in the unread fragment and none in
            // the read one.
            assertEquals(list instanceof UnreadAckMsgFragment ? 1 : 0, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void longPressForwardsToAPersonAndATeamRevokesAndDeletes() throws Exception {
        newTeam();
        // A second team, made by lisi, gives the 转发到群 picker a target.
        String otherTeam = im.othersTeam("聚餐群");
        send("周五聚餐");
        longPress(row(0), "复制 回复 撤回 删除 转发给个人 转发到群", "转发给个人");
        ContactSelectGuideActivity people = im.next(ContactSelectGuideActivity.class);
        assertEquals("forwardone", people.getIntent().getStringExtra("type"));
        people.findViewById(R.id.ll_friend).performClick();
        MyFriendSelectActivity friends = im.next(MyFriendSelectActivity.class);
        // Retries the tap until the friends list shows 李四; backing out afterwards hands the
        // selection to the guide screen.
        ImTestSupport.waitUntil(() -> ImTestSupport.tap(friends.findViewById(R.id.rv_myfriends), "李四"));
        friends.onBackPressed();
        ImTestSupport.answer(people, friends);
        people.findViewById(R.id.ll_sumbit).performClick();
        // Submitting sends the forward and returns to the chat; the copy is then read as the first
        // message of the P2P session with lisi.
        ImTestSupport.answer(chat, people);
        assertEquals("周五聚餐", ImTestSupport.messages("lisi", SessionTypeEnum.P2P).get(0).getContent());

        longPress(row(0), "复制 回复 撤回 删除 转发给个人 转发到群", "转发到群");
        ContactSelectActivity teams = im.next(ContactSelectActivity.class);
        // The team list has no id to find it by, so it is taken as the second child of the
        // toolbar's parent.
        ListView rows = (ListView) ((ViewGroup) teams.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        int position = ((android.widget.ArrayAdapter<String>) rows.getAdapter()).getPosition("聚餐群");
        rows.performItemClick(rows.getChildAt(position), position, position);
        // The choice must be confirmed with the platform's OK button before the message goes out.
        ImTestSupport.tap(teams.getWindow().getDecorView(), im.app.getString(android.R.string.ok));
        ImTestSupport.answer(chat, teams);
        assertEquals("周五聚餐", ImTestSupport.messages(otherTeam, SessionTypeEnum.Team).get(0).getContent());

        longPress(row(0), "复制 回复 撤回 删除 转发给个人 转发到群", "撤回");
        // Revoking replaces the text in place: the row and the stored last message both show the
        // notice, and the team still holds one message.
        assertEquals("你撤回了一条消息", ImTestSupport.text(row(0), R.id.nim_message_item_text_body));
        assertEquals("你撤回了一条消息", lastMessage().getContent());
        assertEquals(1, ImTestSupport.messages(teamId, SessionTypeEnum.Team).size());

        // A revoked message offers only 删除, which empties both the list and the store.
        longPress(row(0), "删除", "删除");
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.messageListView)).getAdapter().getItemCount());
        assertTrue(ImTestSupport.messages(teamId, SessionTypeEnum.Team).isEmpty());
    }

    @Test
    public void oneLineTextIsOneLineHigh() throws Exception {
        newTeam();
        send("好的");
        View row = row(0);
        // Equal heights for the text and its bubble mean the body adds no height beyond the
        // one-line text.
        assertEquals(row.findViewById(R.id.nim_message_item_text_body).getHeight(), row.findViewById(R.id.nim_message_item_body).getHeight());
    }

    @Test
    public void receiptsAreRefusedInLargeTeams() throws Exception {
        List<String> members = new ArrayList<>();
        // The 100 extra members plus me, passed to othersTeam, put the team past the limit that
        // the toast names.
        for (int i = 0; i < 100; i++) {
            members.add("user" + i);
        }
        im.othersTeam("全员群", members.toArray(new String[0]));
        chat = im.teamChat("全员群");
        ImTestSupport.action(chat, im.app.getString(R.string.input_panel_ack_msg));
        assertEquals("已读回执适用于小于100人的群", ImTestSupport.toast());
    }

    @Test
    public void chosenFileIsSent() throws Exception {
        newTeam();
        // The file is written under external storage so that the file browser's list includes it
        // by name.
        File file = new File(Environment.getExternalStorageDirectory(), "周报.docx");
        Files.write(file.toPath(), "report".getBytes());
        ImTestSupport.action(chat, im.app.getString(R.string.input_panel_file));
        FileBrowserActivity browser = im.next(FileBrowserActivity.class);
        ListView files = browser.findViewById(R.id.lv_file);
        int position = ((android.widget.ArrayAdapter<String>) files.getAdapter()).getPosition("周报.docx");
        files.performItemClick(null, position, position);

        // Returning the browser's result makes the chat send the file, and the attachment keeps
        // the file's name.
        ImTestSupport.answer(chat, browser);
        assertEquals("周报.docx", ((FileAttachment) lastMessage().getAttachment()).getDisplayName());
    }

    @Test
    public void p2pChatPanelOpensTheFileBrowserAndBackingOutSendsNothing() throws Exception {
        chat = im.friendChat("李四");
        ImTestSupport.action(chat, im.app.getString(R.string.input_panel_file));
        FileBrowserActivity browser = im.next(FileBrowserActivity.class);
        // Backing out returns no file, so the chat sends nothing to lisi.
        browser.onBackPressed();
        ImTestSupport.answer(chat, browser);
        assertTrue(ImTestSupport.messages("lisi", SessionTypeEnum.P2P).isEmpty());
    }
}
