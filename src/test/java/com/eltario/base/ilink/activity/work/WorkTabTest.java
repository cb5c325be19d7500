package com.eltario.base.ilink.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.work.fragment.WorkNewFragment;
import com.eltario.base.ilink.activity.work.fragment.query.WorkQueryActivity;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * 首页工作页：待办应用分页条（应用与待办数）；搜索同事按公司列出，点开后记入搜索历史。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WorkTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void workTabShowsTheAppsWithPendingToDosAndTheirCounts() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkNewFragment()).commitNow();
        RecyclerView pages = host.findViewById(R.id.pagerecyclerview);
        waitUntil(() -> {
            layout(pages);
            return find(pages, "审批") != null;
        });
        View tile = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2", ((TextView) tile.findViewById(R.id.message_count)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.todo_rl).getVisibility());
    }

    @Test
    public void workTabShowsTheAppsIOpenedLatestFirst() throws Exception {
        com.google.gson.JsonObject recent = new com.google.gson.JsonObject();
        recent.addProperty("user_code", "zhangsan");
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        codes.add("notice");
        codes.add("approval");
        recent.add("app_codes", codes);
        server.store.table("recent_apps").add(recent);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkNewFragment()).commitNow();
        RecyclerView near = host.findViewById(R.id.contact_recyclerview_shortcut);
        waitUntil(() -> {
            layout(near);
            return near.getAdapter().getItemCount() == 2 && near.findViewHolderForAdapterPosition(1) != null;
        });
        assertEquals(View.VISIBLE, host.findViewById(R.id.near_ll).getVisibility());
        assertNotNull(find(near.findViewHolderForAdapterPosition(0).itemView, "公告"));
        assertNotNull(find(near.findViewHolderForAdapterPosition(1).itemView, "审批"));
    }

    @Test
    public void searchingColleaguesListsThemByCompanyAndKeepsTheOpenedOneInHistory() throws Exception {
        WorkQueryActivity query = Robolectric.buildActivity(WorkQueryActivity.class).setup().get();
        EditText input = firstEditText(query.findViewById(R.id.search_view_custom));
        input.setText("李");
        RecyclerView results = query.findViewById(R.id.contact_recyclerview);
        waitUntil(() -> {
            layout(results);
            return find(results, "李四") != null;
        });
        assertNotNull(find(results, "示例公司"));

        View row = find(results, "李四");
        while (row.getParent() != results) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals("lisi", shadowOf(query).getNextStartedActivity().getStringExtra("account"));
        assertEquals(1, new SearchResultDbManager().loadAll().size());
        assertEquals("李四", new SearchResultDbManager().loadAll().get(0).getSearch_word());
    }

    /** 首页替身：工作页要求宿主接收"更多"消息 */
    public static class Host extends AppCompatActivity implements WorkNewFragment.MoreFragment {
        @Override
        public void sendMessage(int messageCode) {
        }
    }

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

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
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
