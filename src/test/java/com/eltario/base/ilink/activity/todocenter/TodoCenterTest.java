package com.eltario.base.ilink.activity.todocenter;

import static com.eltario.base.ilink.StartTestSupport.find;
import static com.eltario.base.ilink.StartTestSupport.idle;
import static com.eltario.base.ilink.StartTestSupport.row;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.todocenter.activity.TipsToPCActivity;
import com.eltario.base.ilink.activity.todocenter.activity.TodoCenterActivity;
import com.eltario.base.ilink.activity.todocenter.activity.TodoSearchActivity;
import com.eltario.base.ilink.activity.todocenter.activity.TodoSettingActivity;
import com.eltario.base.ilink.activity.todocenter.fragment.DoNotHandleFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.PendingFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 待办中心（从消息页的入口打开）：“我收到的”列出本人待处理事项，搜索按标题找本人的待办，电脑端事项提示到电脑处理，“暂不处理”只对可操作的待办生效，并把它移到“暂不处理”页；设置里按应用开关角标。
 */
@RunWith(RobolectricTestRunner.class)
public class TodoCenterTest {
    /**
     * Holds the fake server and the started activities; it is created fresh for every test in
     * setup and stopped in stop.
     */
    private StartTestSupport s;
    /**
     * The centre activity opened in setup; the search, settings and tab checks all start from its
     * views.
     */
    private TodoCenterActivity center;

    /** To-dos that other systems filed for zhangsan (and one for lisi); the centre opened from the message tab. */
    @Before
    public void openTheCentre() throws Exception {
        s = new StartTestSupport();
        // Two to-dos belong to the logged-in user and one to another user, which the received list
        // must never show. R1 has a mobile link of "/" and version "2", R2 an empty link and
        // version "1"; the not-now test expects R1 to be accepted and R2 refused.
        todo("R1", "zhangsan", "0", "请审批王五的加班申请", "/", "2");
        todo("R2", "zhangsan", "0", "集团重要流程", "", "1");
        todo("R3", "lisi", "0", "李四自己的待办", "", "2");
        // The to-dos are stored before the centre is opened, so its first load already sees them.
        StartTestSupport.tab(s.logIn(), "消息").getView().findViewById(R.id.rl_todocenter).performClick();
        // Picks up the centre activity started by the message-tab tap above.
        center = s.next(TodoCenterActivity.class);
    }

    @After
    public void stop() {
        s.stop();
    }

    private JsonObject todo(String id, String user, String proType, String title, String mobileLink, String version) {
        JsonObject t = new JsonObject();
        t.addProperty("pendingId", id);
        t.addProperty("ilinkUserCode", user);
        t.addProperty("proType", proType);
        t.addProperty("appId", "A1");
        t.addProperty("appName", "审批");
        t.addProperty("appIcon", "");
        t.addProperty("processTitle", title);
        t.addProperty("sponsor", "王五");
        t.addProperty("startTime", "2026-12-14 09:00:00");
        t.addProperty("mobileLink", mobileLink);
        t.addProperty("version", version);
        s.server.store.table("todos").add(t);
        return t;
    }

    /** The received tab, scrolled down past the user's earlier to-dos to the ones filed here. */
    private View received() throws Exception {
        // Looks through the centre's attached fragments for the pending one. If none is attached,
        // it falls through to the assertion error below.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof PendingFragment) {
                View v = f.getView();
                RecyclerView list = v.findViewById(R.id.todo_recyclerview);
                waitUntil(() -> {
                    // Scrolling to the last position on every poll makes the last rows get bound
                    // even if more items arrive between polls; with 12 items it scrolls to
                    // position 11.
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                    return find(v, "请审批王五的加班申请") != null;
                });
                return v;
            }
        }
        throw new AssertionError("no received tab");
    }

    @Test
    public void receivedTabListsOwnTodosAndPcOnlyOnesPointToThePc() throws Exception {
        View list = received();
        assertTrue(find(list, "集团重要流程") != null);
        assertTrue(find(list, "李四自己的待办") == null);
        // The received view carries the all-to-dos label in the title bar.
        assertEquals("全部待办", ((TextView) center.findViewById(R.id.tv_titlebar_title_todo)).getText().toString());

        // Tapping R1 opens the tip-to-PC screen rather than the to-do itself, and the app name is
        // passed along as an extra.
        row(find(list, "请审批王五的加班申请")).performClick();
        assertEquals("审批", s.next(TipsToPCActivity.class).getIntent().getStringExtra("appName"));
    }

    @Test
    public void notNowTakesOnlyOperableTodos() throws Exception {
        View list = received();

        // First attempt: R2 is long-pressed, 暂不处理 is chosen and confirmed. Its server record must
        // stay without isNotNowDeal, and its row stays in the list.
        row(find(list, "集团重要流程")).performLongClick();
        idle();
        find(list, "暂不处理").performClick();
        confirm();
        idle();
        assertFalse(s.server.store.find("todos", "pendingId", "R2").has("isNotNowDeal"));
        assertTrue(find(list, "集团重要流程") != null);

        // Second attempt: R1 is accepted. Its row leaves the list and its stored record gets
        // isNotNowDeal set to 1.
        row(find(list, "请审批王五的加班申请")).performLongClick();
        idle();
        find(list, "暂不处理").performClick();
        confirm();
        waitUntil(() -> find(list, "请审批王五的加班申请") == null);
        assertEquals(1, s.server.store.find("todos", "pendingId", "R1").get("isNotNowDeal").getAsInt());

        ((ViewGroup) ((TabLayout) center.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        // After the fifth tab (child index 4 of the tab strip) is tapped, the not-now fragment
        // must show R1 but not R2.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoNotHandleFragment) {
                waitUntil(() -> find(f.getView(), "请审批王五的加班申请") != null);
                assertTrue(find(f.getView(), "集团重要流程") == null);
            }
        }
    }

    @Test
    public void searchFindsTheUsersTodosByTitle() throws Exception {
        center.findViewById(R.id.iv_titlebar_search).performClick();
        TodoSearchActivity search = s.next(TodoSearchActivity.class);
        ViewGroup box = search.findViewById(R.id.search_view_custom);
        ((android.widget.EditText) box.getChildAt(0)).setText("加班");
        View list = search.findViewById(R.id.todo_recyclerview);
        waitUntil(() -> find(list, "请审批王五的加班申请") != null);
        assertTrue(find(list, "集团重要流程") == null);
    }

    @Test
    public void searchWithNoMatchClearsTheEarlierResults() throws Exception {
        center.findViewById(R.id.iv_titlebar_search).performClick();
        TodoSearchActivity search = s.next(TodoSearchActivity.class);
        android.widget.EditText box = (android.widget.EditText) ((ViewGroup) search.findViewById(R.id.search_view_custom)).getChildAt(0);
        box.setText("加班");
        View list = search.findViewById(R.id.todo_recyclerview);
        waitUntil(() -> find(list, "请审批王五的加班申请") != null);
        // A longer query that matches no title must clear the rows from the earlier query rather
        // than leave them shown.
        box.setText("加班费");
        waitUntil(() -> find(list, "请审批王五的加班申请") == null);
    }

    @Test
    public void settingsTurnAnAppsBadgeOff() throws Exception {
        // The more button opens a dialog whose 设置 entry starts the settings screen.
        center.findViewById(R.id.iv_titlebar_more).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置").performClick();
        TodoSettingActivity settings = s.next(TodoSettingActivity.class);
        View root = settings.getWindow().getDecorView();
        waitUntil(() -> find(root, "审批") != null);
        View sw = root.findViewById(R.id.sw_btn);
        // The app's badge switch starts on. One tap writes a single pending_num_config row with
        // isEnabled set to 0.
        assertTrue(((android.widget.CompoundButton) sw).isChecked());
        sw.performClick();
        waitUntil(() -> s.server.store.table("pending_num_config").size() == 1);
        assertEquals(0, s.server.store.table("pending_num_config").get(0).getAsJsonObject().get("isEnabled").getAsInt());
    }

    /**
     * Taps the confirm button on the most recent dialog, which is the confirmation shown after
     * 暂不处理 is chosen.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(com.eltario.baseabilitysdk.R.id.tv_confirm).performClick();
    }
}
