/*
 * Checks the home screen's work tab against a fake server through the workbench support. It covers
 * the to-do app strip and its counts, the recent-apps list after apps are opened from the
 * workbench and the app centre, and the colleague search with its stored history. List views are
 * passed through the support's layout call before rows are looked up. Each check waits on the
 * screen or the server store, because data arrives asynchronously.
 */
package com.eltario.base.ilink.activity.work;

import static com.eltario.base.ilink.StartTestSupport.shows;
import static com.eltario.base.ilink.StartTestSupport.tab;
import static com.eltario.base.ilink.StartTestSupport.tap;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static com.eltario.base.ilink.workbench.WorkbenchTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.work.fragment.query.WorkQueryActivity;
import com.eltario.base.ilink.workbench.WorkbenchTestSupport;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 首页工作页：待办应用分页条（应用与待办数）、最近打开的应用（从工作台打开后）；搜索同事按公司列出，点开后记入搜索历史。
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {
    /**
     * Holds the logged-in home activity and the fake server; a new one is created for every test
     * and stopped afterwards.
     */
    private WorkbenchTestSupport s;

    @Before
    public void logIn() throws Exception {
        s = new WorkbenchTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    /** The home screen's 工作 tab. */
    private View workTab() {
        return tab(s.home, "工作").getView();
    }

    @Test
    public void workTabShowsTheAppsWithPendingToDosAndTheirCounts() throws Exception {
        View tab = workTab();
        RecyclerView pages = tab.findViewById(R.id.pagerecyclerview);
        waitUntil(() -> shows(layout(pages), "审批"));
        // The first tile's count must read 2, and the to-do block must be visible.
        View tile = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2", ((TextView) tile.findViewById(R.id.message_count)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.todo_rl).getVisibility());
    }

    @Test
    public void workTabShowsTheAppsIOpenedLatestFirst() throws Exception {
        // 审批 from the workbench's 我的应用, then 公告 from the app centre
        s.openApp("审批");
        RecyclerView apps = s.appCentre().findViewById(R.id.rcv_app_applist);
        waitUntil(() -> shows(layout(apps), "公告"));
        tap(apps, "公告");
        s.next(WebPageActivityEx.class);
        // The user's recent_apps row must hold two app codes before the tab is read, so both
        // openings have reached the server.
        waitUntil(() -> s.server.store.find("recent_apps", "user_code", "zhangsan") != null
                && s.server.store.find("recent_apps", "user_code", "zhangsan").getAsJsonArray("app_codes").size() == 2);

        View tab = workTab();
        RecyclerView near = tab.findViewById(R.id.contact_recyclerview_shortcut);
        // Waits for two items and a bound holder at position 1. The later-opened 公告 is at position
        // 0 and 审批 at position 1, latest first.
        waitUntil(() -> near.getAdapter().getItemCount() == 2 && layout(near).findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.near_ll).getVisibility());
        assertTrue(shows(near.findViewHolderForAdapterPosition(0).itemView, "公告"));
        assertTrue(shows(near.findViewHolderForAdapterPosition(1).itemView, "审批"));
    }

    @Test
    public void searchingColleaguesListsThemByCompanyAndKeepsTheOpenedOneInHistory() throws Exception {
        // Clicking the edit field of the tab's search view opens the query screen. The real input
        // there is the first EditText under its own search view.
        workTab().findViewById(R.id.search_view_custom).findViewById(R.id.edt).performClick();
        WorkQueryActivity query = s.next(WorkQueryActivity.class);
        EditText input = firstEditText(query.findViewById(R.id.search_view_custom));
        input.setText("李");
        RecyclerView results = query.findViewById(R.id.contact_recyclerview);
        waitUntil(() -> shows(layout(results), "李四"));
        assertTrue(shows(results, "示例公司"));

        View row = null;
        // Keeps the last child row that shows the colleague's name.
        for (int i = 0; i < results.getChildCount(); i++) {
            row = shows(results.getChildAt(i), "李四") ? results.getChildAt(i) : row;
        }
        row.performClick();
        // The tap starts an activity with the colleague's account as an extra and stores exactly
        // one search-history entry, whose search word is the name.
        assertEquals("lisi", shadowOf(s.app).getNextStartedActivity().getStringExtra("account"));
        assertEquals(1, new SearchResultDbManager().loadAll().size());
        assertEquals("李四", new SearchResultDbManager().loadAll().get(0).getSearch_word());
    }

    /**
     * Walks depth first: returns the view itself if it is an EditText, otherwise the first
     * EditText found among its children in order, or null when there is none.
     */
    private static EditText firstEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) root).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
