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
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.message.events.SlideDrawerEvent;
import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.base.ilink.activity.work.fragment.WorkNewFragment;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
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

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(start.app, "/ilink-user/bus/login", "APP", "zhangsan", "123456", false);
        StartTestSupport.waitUntil(() -> !UserData.getInstance().getSession(start.app).isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        start.stop();
    }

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
        HomeActivity home = start.start(HomeActivity.class, new Intent(start.app, HomeActivity.class).putExtra("INDEX", 1));
        StartTestSupport.settle();
        assertTrue(shown(home) instanceof WorkNewFragment);

        shown(home).getView().findViewById(R.id.more_rl).performClick();
        StartTestSupport.settle();
        assertTrue(shown(home) instanceof WorkBenchsFragment);

        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(0).performClick();
        StartTestSupport.settle();
        assertTrue(shown(home) instanceof RecentContactNewFragment);

        DrawerLayout drawer = home.findViewById(R.id.dl_home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        RxBus.getInstance().postSticky(new SlideDrawerEvent(true));
        // computeScroll stands for the frames that move the panel in
        StartTestSupport.waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        assertEquals("张三", ((TextView) home.findViewById(R.id.fl_home_slide).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The message tab a log-in leads to, with its first answers from the backend in. */
    private View messageTab() throws Exception {
        HomeActivity home = start.start(HomeActivity.class, new Intent(start.app, HomeActivity.class));
        StartTestSupport.settle();
        assertTrue(shown(home) instanceof RecentContactNewFragment);
        return shown(home).getView();
    }

    @Test
    public void toDoRowCountsThePendingToDos() throws Exception {
        View tab = messageTab();
        TextView badge = tab.findViewById(R.id.message_coment);
        StartTestSupport.waitUntil(() -> badge.isShown() && "2".equals(badge.getText().toString()));
        assertEquals("您有2条待办", ((TextView) tab.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void toDoRowOpensTheToDoMessages() throws Exception {
        messageTab().findViewById(R.id.todo_ll).performClick();
        MessageWaitingCenterDetailActivity list = start.next(MessageWaitingCenterDetailActivity.class);
        View root = list.getWindow().getDecorView();
        StartTestSupport.waitUntil(() -> ContactsUserTestSupport.shows(root, "李四的请假申请待您审批"));
        assertTrue(ContactsUserTestSupport.shows(root, "待办中心"));
    }

    @Test
    public void emptyChatPictureSitsBelowTheToDoRow() throws Exception {
        View tab = messageTab();
        View picture = tab.findViewById(R.id.emptyBg);
        StartTestSupport.waitUntil(picture::isShown);
        int[] row = new int[2];
        int[] below = new int[2];
        tab.findViewById(R.id.todo_ll).getLocationInWindow(row);
        picture.getLocationInWindow(below);
        assertTrue(below[1] >= row[1] + tab.findViewById(R.id.todo_ll).getHeight());
    }

    @Test
    public void workbenchTabShowsTheCardsOnTheFirstVisit() throws Exception {
        start.launch();
        HomeActivity home = start.next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(3).performClick();
        StartTestSupport.waitUntil(() -> home.findViewById(R.id.clock_tv) != null && home.findViewById(R.id.clock_tv).isShown());
    }

    @Test
    public void startingAGroupChatMakesTheTeamAndOpensIt() throws Exception {
        // the IM sign-in that follows the log-in opens the home screen
        IMManage.doLogin(start.app, UserData.getInstance().getIMAccount(start.app), UserData.getInstance().getIMToken(start.app), "");
        HomeActivity home = start.next(HomeActivity.class);
        StartTestSupport.settle();
        shown(home).getView().findViewById(R.id.iv_setting).performClick();
        ((ViewGroup) shadowOf(start.app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent selector = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactSelectActivity.class.getName(), selector.getComponent().getClassName());

        // the selector's answer: 201 with the two people picked
        ArrayList<Contact> picked = new ArrayList<>();
        for (String account : new String[]{"lisi", "wangwu"}) {
            Contact person = new Contact();
            person.setIm_accid(account);
            picked.add(person);
        }
        shadowOf(home).receiveResult(selector, 201, new Intent().putExtra("RESULT_DATA", picked));
        MessageActivity chat = start.next(MessageActivity.class);
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra("account"));
        assertEquals(3, team.getMemberCount());
    }

    @Test
    public void aSearchedTeamAsksItsOwnerFirstOrTakesMeIn() throws Exception {
        // lisi's team, whose owner approves who joins
        String teamId = NimStore.get().createTeam("lisi", new ArrayList<String>());
        start.launch();
        HomeActivity home = start.next(HomeActivity.class);
        StartTestSupport.settle();
        shadowOf(home).clickMenuItem(R.id.search_advanced_team);
        AdvancedTeamSearchActivity search = start.next(AdvancedTeamSearchActivity.class);
        EditText number = (EditText) ((ViewGroup) search.findViewById(R.id.search_view_custom)).getChildAt(0);
        number.setText(teamId);
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartTestSupport.waitUntil(() -> start.server.store.find("group_permits", "groupId", teamId) != null);
        assertEquals("zhangsan", start.server.store.find("group_permits", "groupId", teamId).get("inviteredAccIds").getAsString());
        StartTestSupport.waitUntil(() -> "已申请加入，等待群主审核".equals(ShadowToast.getTextOfLatestToast()));
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        assertFalse(team.isMyTeam());

        // once anyone may join, the search takes me in and opens the team's chat
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartTestSupport.waitUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null);
        assertEquals(teamId, start.next(MessageActivity.class).getIntent().getStringExtra("account"));
        assertTrue(team.isMyTeam());
    }

    @Test
    public void anAppPagesBusinessChatIsATeamOfThePickedPeople() throws Exception {
        start.launch();
        HomeActivity home = start.next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(3).performClick();
        ArrayList<View> rows = new ArrayList<>();
        StartTestSupport.waitUntil(() -> {
            home.getWindow().getDecorView().findViewsWithText(rows, "审批", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        rows.get(0).performClick();
        WebPageActivityEx page = start.next(WebPageActivityEx.class);

        // the page's script asks for the chat of its business, which has none yet: people are picked for it
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((CordovaWebView) shadowOf(web).getJavascriptInterface("_cordovaNative")).exec("WebBase", "open_authUserTeamIm", "cb",
                "[{\"business_id\":\"B1\",\"app_key\":\"K1\",\"auth_code\":\"AUTH-H5\",\"account_data\":\"oa-02\",\"im_group_name\":\"报销讨论\"}]");
        StartTestSupport.waitUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null);
        Intent picker = shadowOf(start.app).getNextStartedActivity();
        assertEquals(SelectedReceiveActivity.class.getName(), picker.getComponent().getClassName());
        Contact lisi = new Contact();
        lisi.setIm_accid("lisi");
        ArrayList<Contact> picked = new ArrayList<>();
        picked.add(lisi);
        shadowOf(page).receiveResult(picker, 201, new Intent().putExtra("EXTRA_DATA", picked));

        StartTestSupport.waitUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null);
        MessageActivity chat = start.next(MessageActivity.class);
        assertEquals("报销讨论", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra("account"));
        assertEquals(2, team.getMemberCount());
        assertTrue(team.isMyTeam());
    }
}

