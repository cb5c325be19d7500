package com.eltario.base.ilink.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.workbench.activity.AppsCenterActivity;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.google.gson.JsonObject;

/** Starts the program, logs zhangsan in through the log-in screen and opens the workbench's screens and apps as a user does. */
public class WorkbenchTestSupport extends StartTestSupport {
    /** The home screen the log-in led to. */
    public final HomeActivity home;

    public WorkbenchTestSupport() throws Exception {
        home = logIn();
    }

    /** The 工作台 tab's cards, once the 我的应用 card is drawn. */
    public View board() throws Exception {
        View board = tab(home, "工作台").getView().findViewById(R.id.wrokbench_ll);
        waitUntil(() -> shows(board, app.getString(R.string.application_center)));
        return board;
    }

    /** 工作台 → the 我的应用 card's last cell. */
    public AppsCenterActivity appCentre() throws Exception {
        tap(board(), app.getString(R.string.application_center));
        return next(AppsCenterActivity.class);
    }

    /** A catalogue entry the administrator publishes. */
    public JsonObject publish(String id, String code, String name, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("app_id", id);
        row.addProperty("app_code", code);
        row.addProperty("app_name", name);
        row.addProperty("app_type", type);
        row.addProperty("category_name", "办公");
        row.addProperty("transfer_type", "url");
        row.addProperty("jump_url", "https://h5.example/" + code + "/");
        server.store.table("apps").add(row);
        return row;
    }

    /** An app of the 我的应用 card, opened by a tap on its cell. */
    public WebPageActivityEx openApp(String name) throws Exception {
        tap(board(), name);
        return next(WebPageActivityEx.class);
    }

    /** The web view of an app's page. */
    public static WebView web(WebPageActivityEx page) {
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Lays a list out on a tall screen, so that all its rows are shown. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
