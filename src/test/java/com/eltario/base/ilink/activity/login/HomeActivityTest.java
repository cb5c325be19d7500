/*
 * Robolectric tests of the home screen, reached by logging in through a fresh StartTestSupport
 * before each test. shown picks the visible content fragment. The tests combine it with
 * StartTestSupport's tab, next, answer and waitUntil to tap through screens and wait for async
 * results. They cover opening the work tab from push extras and its more button, and the side
 * panel. They also cover the message tab's to-do row and empty-chat picture, the workbench cards,
 * and starting a group chat. Finally, they cover joining a searched team that first needs approval
 * and later is open, and an app page asking for its business chat through the script bridge.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.android.im.team.activity.AdvancedTeamSearchActivity;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.message.activity.MessageWaitingCenterDetailActivity;
import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.base.ilink.activity.work.fragment.WorkNewFragment;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen the start leads to: its tabs, the tab a push notification asks for, the work
 * tab's "more", the side panel, the message tab's 发起群聊 and 搜索高级群, and the business chat of
 * an app page the workbench opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StartTestSupport start;

    /**
     * Home screen from the log-in in setUp; most tests start from here.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        home = start.logIn();
    }

    @After
    public void tearDown() throws Exception {
        start.stop();
    }

    /**
     * Several fragments can sit in fl_home_content, so the hidden flag picks the visible one;
     * returns null if every one is hidden.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_home_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndTheSidePanelOpens() throws Exception {
        // a tapped push notification opens the work tab
        HomeActivity pushed = start.start(HomeActivity.class, new Intent(start.app, HomeActivity.class)
                .putExtra("INDEX", 1).putExtra("ISFLASH", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // settle lets the new screen's fragment transactions run before shown looks.
        StartTestSupport.settle();
        // The extra INDEX 1 selects the work tab.
        assertTrue(shown(pushed) instanceof WorkNewFragment);

        // The more button replaces the work content with the workbench fragment.
        shown(pushed).getView().findViewById(R.id.more_rl).performClick();
        StartTestSupport.settle();
        assertTrue(shown(pushed) instanceof WorkBenchsFragment);

        // Switching to 消息 shows the recent-contacts fragment.
        assertTrue(StartTestSupport.tab(pushed, "消息") instanceof RecentContactNewFragment);
        // The panel stays closed until sidePanel taps the portrait.
        assertFalse(((DrawerLayout) pushed.findViewById(R.id.dl_home)).isDrawerOpen(GravityCompat.START));
        View panel = ContactsUserTestSupport.sidePanel(pushed);
        // The panel shows the logged-in user's name.
        assertEquals("张三", ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The message tab the log-in leads to, with its first answers from the backend in. */
    private View messageTab() throws Exception {
        // Right after log-in, the message tab is the visible one.
        assertTrue(shown(home) instanceof RecentContactNewFragment);
        return StartTestSupport.tab(home, "消息").getView();
    }

    @Test
    public void toDoRowCountsThePendingToDos() throws Exception {
        View tab = messageTab();
        TextView badge = tab.findViewById(R.id.message_coment);
        // The badge is filled by a later answer from the backend, so the test waits until it is
        // shown with 2.
        StartTestSupport.waitUntil(() -> badge.isShown() && "2".equals(badge.getText().toString()));
        // The row text gives the same count of two pending to-dos.
        assertEquals("您有2条待办", ((TextView) tab.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void toDoRowOpensTheToDoMessages() throws Exception {
        messageTab().findViewById(R.id.todo_ll).performClick();
        MessageWaitingCenterDetailActivity list = start.next(MessageWaitingCenterDetailActivity.class);
        // The whole window is searched because the list fills in from the backend later.
        View root = list.getWindow().getDecorView();
        StartTestSupport.waitUntil(() -> ContactsUserTestSupport.shows(root, "李四的请假申请待您审批"));
        assertTrue(ContactsUserTestSupport.shows(root, "待办中心"));
    }

    @Test
    public void emptyChatPictureSitsBelowTheToDoRow() throws Exception {
        View tab = messageTab();
        View picture = tab.findViewById(R.id.emptyBg);
        StartTestSupport.waitUntil(picture::isShown);
        // getLocationInWindow fills [x, y]; index 1 is the top edge.
        int[] row = new int[2];
        int[] below = new int[2];
        tab.findViewById(R.id.todo_ll).getLocationInWindow(row);
        picture.getLocationInWindow(below);
        // The picture's top must not be above the row's bottom (row top plus height): a row at y
        // 100 with height 80 needs the picture at y 180 or lower.
        assertTrue(below[1] >= row[1] + tab.findViewById(R.id.todo_ll).getHeight());
    }

    @Test
    public void workbenchTabShowsTheCardsOnTheFirstVisit() throws Exception {
        StartTestSupport.tab(home, "工作台");
        // clock_tv exists only after the workbench cards load, so null is checked before isShown.
        StartTestSupport.waitUntil(() -> home.findViewById(R.id.clock_tv) != null && home.findViewById(R.id.clock_tv).isShown());
    }

    @Test
    public void startingAGroupChatMakesTheTeamAndOpensIt() throws Exception {
        // iv_setting opens a popup whose first item is 发起群聊.
        messageTab().findViewById(R.id.iv_setting).performClick();
        ((ViewGroup) shadowOf(start.app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        ContactSelectActivity selector = start.next(ContactSelectActivity.class);

        // lisi is found by name and ticked
        ((EditText) ((ViewGroup) selector.findViewById(R.id.search_view)).getChildAt(0)).setText("李");
        // The selector lists each person as the name followed by the company in brackets.
        StartTestSupport.waitUntil(() -> StartTestSupport.shows(selector, "李四(示例公司)"));
        StartTestSupport.tap(selector.getWindow().getDecorView(), "李四(示例公司)");
        // ll_sumbit confirms the selection.
        selector.findViewById(R.id.ll_sumbit).performClick();
        // answer passes the selector's result to the home screen that started it.
        StartTestSupport.answer(home, selector);
        MessageActivity chat = start.next(MessageActivity.class);
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra("account"));
        // Two members: the user and lisi.
        assertEquals(2, team.getMemberCount());
        assertTrue(team.isMyTeam());
    }

    @Test
    public void aSearchedTeamAsksItsOwnerFirstOrTakesMeIn() throws Exception {
        // lisi's team, whose owner approves who joins
        String teamId = NimStore.get().createTeam("lisi", new ArrayList<String>());
        // This menu item opens the advanced team search.
        shadowOf(home).clickMenuItem(R.id.search_advanced_team);
        AdvancedTeamSearchActivity search = start.next(AdvancedTeamSearchActivity.class);
        EditText number = (EditText) ((ViewGroup) search.findViewById(R.id.search_view_custom)).getChildAt(0);
        number.setText(teamId);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartTestSupport.waitUntil(() -> start.server.store.find("group_permits", "groupId", teamId) != null);
        // The join request lands in the test server's group_permits with the user's account as
        // inviteredAccIds.
        assertEquals("zhangsan", start.server.store.find("group_permits", "groupId", teamId).get("inviteredAccIds").getAsString());
        StartTestSupport.waitUntil(() -> "已申请加入，等待群主审核".equals(ShadowToast.getTextOfLatestToast()));
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        // Until the owner approves, the user is not in the team.
        assertFalse(team.isMyTeam());

        // once its owner lets anyone join, the search takes me in and opens the team's chat
        NimStore.get().updateTeam(teamId, TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        // Searches again now that the team lets anyone join.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the chat screen has been started before next takes it.
        StartTestSupport.waitUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null);
        assertEquals(teamId, start.next(MessageActivity.class).getIntent().getStringExtra("account"));
        assertTrue(team.isMyTeam());
    }

    @Test
    public void anAppPagesBusinessChatIsATeamOfThePickedPeople() throws Exception {
        StartTestSupport.tab(home, "工作台");
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText appends to rows, so repeated polls may collect duplicates; only the
        // first match is used.
        StartTestSupport.waitUntil(() -> {
            home.getWindow().getDecorView().findViewsWithText(rows, "审批", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        rows.get(0).performClick();
        WebPageActivityEx page = start.next(WebPageActivityEx.class);

        // the page's script asks for the chat of its business, which has none yet: people are picked for it,
        // the page's own account (lisi) ticked already
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((CordovaWebView) shadowOf(web).getJavascriptInterface("_cordovaNative")).exec("WebBase", "open_authUserTeamIm", "cb",
                "[{\"business_id\":\"B1\",\"app_key\":\"K1\",\"auth_code\":\"AUTH-H5\",\"account_data\":\"oa-02\",\"im_group_name\":\"报销讨论\"}]");
        // The exec call runs the WebBase action open_authUserTeamIm with callback id cb and the
        // business data; the business has no chat yet, so a picker opens.
        SelectedReceiveActivity picker = start.next(SelectedReceiveActivity.class);
        StartTestSupport.waitUntil(() -> StartTestSupport.shows(picker, "李四"));
        // tv_titlebar_right confirms the picked people.
        picker.findViewById(R.id.tv_titlebar_right).performClick();
        StartTestSupport.answer(page, picker);

        StartTestSupport.waitUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null);
        MessageActivity chat = start.next(MessageActivity.class);
        // The chat takes its title from im_group_name in the request.
        assertEquals("报销讨论", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra("account"));
        // Two members: the user and lisi, the page's own account.
        assertEquals(2, team.getMemberCount());
        assertTrue(team.isMyTeam());
    }
}

