/*
 * Drives the team announcement screens under Robolectric against the backend's store and the IM
 * message list. Each test gets a new helper and a new team, then opens the announcement list
 * straight by intent with an owner or member flag and reaches the editor through the list's add
 * row. After each save the tests check two things: the group_announcements table, and the
 * TeamAnnounceAttachment on the team's last message. publish and listed chain those steps, so the
 * edit, delete and read tests start from one stored announcement. Every step after a click polls
 * with waitUntil, except where a refusal is expected at once.
 */
package com.eltario.android.im;

import static com.eltario.android.im.ImTestSupport.text;
import static com.eltario.android.im.ImTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.eltario.android.im.session.extension.TeamAnnounceAttachment;
import com.eltario.android.im.team.activity.CreateOrEditTeamAnnounceActivity;
import com.eltario.android.im.team.activity.TeamAnnounceDetailActivity;
import com.eltario.android.im.team.activity.TeamAnnounceListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Team announcements: publish one (the team gets its card), list them, read one. */
@RunWith(RobolectricTestRunner.class)
public class TeamAnnounceTest {
    /**
     * A new helper per test gives the application, the backend's store and screen starting; it is
     * stopped after each test.
     */
    private ImTestSupport im;
    private String teamId;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
        // The team id is read from the "account" extra of the screen newTeam returns, and every
        // intent and store check in the class keys on it.
        teamId = im.newTeam().getIntent().getStringExtra("account");
    }

    @After
    public void tearDown() throws Exception {
        // Stopping here lets the next test's helper start its own server and screens.
        im.stop();
    }

    private JsonArray announcements() {
        return im.server.store.table("group_announcements");
    }

    /**
     * The team's announcements as its owner (teamType 1) or a member (0) sees them. Nothing in the program opens the
     * list: it is started by the intent of its route.
     */
    private TeamAnnounceListActivity list(int teamType) {
        // The list is built by im.start with just these two extras. teamType alone decides whether
        // the right-hand menu icon shows, as the edit test checks for 0 and 1.
        return im.start(TeamAnnounceListActivity.class,
                new Intent(im.app, TeamAnnounceListActivity.class).putExtra("teamId", teamId).putExtra("teamType", teamType));
    }

    /** The list's 添加. */
    private CreateOrEditTeamAnnounceActivity editor() throws Exception {
        // The add row is tapped on an owner list (type 1), and im.next starts the editor screen
        // the click asked for.
        list(1).findViewById(R.id.rl_add).performClick();
        return im.next(CreateOrEditTeamAnnounceActivity.class);
    }

    @Test
    public void publishedAnnouncementIsStoredAndSentToTheTeam() throws Exception {
        CreateOrEditTeamAnnounceActivity screen = editor();
        ((EditText) screen.findViewById(R.id.dt_content)).setText("周五下午开会");
        // Checked first because performClick fires even on a hidden view, so a hidden save action
        // would still pass without it.
        assertTrue(screen.findViewById(R.id.tv_titlebar_right).isShown());
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        // Reading the table before the editor finishes could find no row yet.
        waitUntil(() -> screen.isFinishing());

        // Row 0 is taken as the new one, which relies on the store holding no announcement before
        // this test.
        JsonObject row = announcements().get(0).getAsJsonObject();
        assertEquals(teamId, row.get("groupId").getAsString());
        // userName is the display name of the logged-in account, written with the row.
        assertEquals("张三", row.get("userName").getAsString());
        List<IMMessage> sent = ImTestSupport.messages(teamId, SessionTypeEnum.Team);
        // The last team message must carry the card, and its notice id must equal the stored row's
        // id so the card points at that row.
        TeamAnnounceAttachment card = (TeamAnnounceAttachment) sent.get(sent.size() - 1).getAttachment();
        assertEquals(row.get("id").getAsString(), card.getNoticeId());
        assertEquals("周五下午开会", card.getNoticeContent());
    }

    @Test
    public void emptyAnnouncementIsRefused() throws Exception {
        CreateOrEditTeamAnnounceActivity screen = editor();
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        // Asserted right after the click with no wait, so the empty text is refused before any row
        // is written.
        assertEquals("公告内容不能为空!", ImTestSupport.toast());
        assertEquals(0, announcements().size());
    }

    private String publish(String text) throws Exception {
        CreateOrEditTeamAnnounceActivity screen = editor();
        ((EditText) screen.findViewById(R.id.dt_content)).setText(text);
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> screen.isFinishing());
        // The last row is taken as the one just published, assuming new rows are appended.
        return announcements().get(announcements().size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** The list, once it shows the one announcement. */
    private TeamAnnounceListActivity listed(int teamType) throws Exception {
        TeamAnnounceListActivity list = list(teamType);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // RecyclerView children are laid-out rows, which appear only after the list loads, so the
        // count is polled.
        waitUntil(() -> rows.getChildCount() == 1);
        return list;
    }

    @Test
    public void ownerEditsAndDeletesAnAnnouncementMembersCannot() throws Exception {
        String id = publish("下周一放假");
        // A member's list (teamType 0) hides the menu icon that opens edit and delete.
        assertEquals(android.view.View.GONE, listed(0).findViewById(R.id.iv_right).getVisibility());

        TeamAnnounceListActivity owner = listed(1);
        owner.findViewById(R.id.iv_right).performClick();
        // The owner's menu icon opens a chooser, and choose picks its edit entry.
        ImTestSupport.choose("修改公告");
        CreateOrEditTeamAnnounceActivity editor = im.next(CreateOrEditTeamAnnounceActivity.class);
        EditText text = editor.findViewById(R.id.dt_content);
        // The editor first loads the stored text; waiting for it keeps the new text from being
        // overwritten by that load.
        waitUntil(() -> text.getText().toString().equals("下周一放假"));
        text.setText("下周二放假");
        editor.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> editor.isFinishing());
        // An edit changes row 0 in place, and the card sent for it keeps the same notice id.
        assertEquals("下周二放假", announcements().get(0).getAsJsonObject().get("message").getAsString());
        List<IMMessage> sent = ImTestSupport.messages(teamId, SessionTypeEnum.Team);
        TeamAnnounceAttachment card = (TeamAnnounceAttachment) sent.get(sent.size() - 1).getAttachment();
        assertEquals(id, card.getNoticeId());
        assertEquals("下周二放假", card.getNoticeContent());

        // The same owner list instance is reused; it is not started again after the edit.
        owner.findViewById(R.id.iv_right).performClick();
        ImTestSupport.choose("删除公告");
        // Deleting asks for confirmation in a dialog, whose confirm button is tapped here.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> announcements().size() == 0);
        waitUntil(() -> "删除成功".equals(ImTestSupport.toast()));
    }

    @Test
    public void teamAnnouncementsAreListedAndOneIsRead() throws Exception {
        publish("放假通知");
        ((RecyclerView) listed(1).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        TeamAnnounceDetailActivity detail = im.next(TeamAnnounceDetailActivity.class);
        // The detail content arrives after a load, while the publisher's name is asserted once the
        // content is there.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_content).equals("放假通知"));
        assertEquals("张三", text(detail.getWindow().getDecorView(), R.id.tv_name));
    }
}
