// Stand-in backend (see BackendServer): the to-do centre (/ly-ilink-wfpending/...) over the seed's todos.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class TodoOps {
    private static final String PENDING = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/";
    private final Store store;

    private TodoOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        TodoOps t = new TodoOps(store);
        s.on(PENDING + "getprocessinfobyuser", t::todos);
        s.on(PENDING + "getapplicationname", t::classify);
        s.on(PENDING + "getpendingnum", t::pendingNum);
        s.on(PENDING + "updatependingnowdealstatus", t::notNow);
    }

    /** The tab a to-do lists under: a received one (0) put off with "not now" moves to the "not now" tab (5). */
    private static String type(JsonObject t) {
        return t.has("isNotNowDeal") && t.get("isNotNowDeal").getAsInt() == 1 ? "5" : t.get("proType").getAsString();
    }

    /** One page (pageIndex from 1) of the user's to-dos of proType (4 all), of the app appName and with processTitle in the title. */
    private JsonElement todos(BackendServer.Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.rows("todos", "ilinkUserCode", r.s("ilinkUserCode"))) {
            JsonObject t = e.getAsJsonObject();
            if (("4".equals(r.s("proType")) || type(t).equals(r.s("proType")))
                    && (r.s("appName").isEmpty() || t.get("appName").getAsString().equals(r.s("appName")))
                    && t.get("processTitle").getAsString().contains(r.s("processTitle"))) {
                found.add(t);
            }
        }
        int size = Integer.parseInt(r.s("pageSize"));
        JsonObject result = new JsonObject();
        result.addProperty("pages", (found.size() + size - 1) / size);
        result.add("dataRow", Store.page(found, Integer.parseInt(r.s("pageIndex")), size));
        return result;
    }

    /** The apps the user's to-dos come from. */
    private JsonElement classify(BackendServer.Req r) {
        Map<String, JsonObject> apps = new LinkedHashMap<>();
        for (JsonElement e : store.rows("todos", "ilinkUserCode", r.s("iLinkUserCode"))) {
            JsonObject t = e.getAsJsonObject();
            JsonObject app = new JsonObject();
            app.add("appID", t.get("appId"));
            app.add("appIcon", t.get("appIcon"));
            app.add("classifyName", t.get("appName"));
            apps.putIfAbsent(t.get("appId").getAsString(), app);
        }
        JsonArray rows = new JsonArray();
        apps.values().forEach(rows::add);
        JsonObject result = new JsonObject();
        result.addProperty("pages", 1);
        result.add("dataRow", rows);
        return result;
    }

    /** The user's received to-dos (proType 0) not put off with "not now". */
    private JsonElement pendingNum(BackendServer.Req r) {
        int num = 0;
        for (JsonElement e : store.rows("todos", "ilinkUserCode", r.s("iLinkUserCode"))) {
            JsonObject t = e.getAsJsonObject();
            num += type(t).equals("0") ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("pendingNum", num);
        return result;
    }

    private JsonElement notNow(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject t = store.find("todos", "pendingId", r.s("pendingId"));
        if (t == null) {
            throw new BackendServer.Fail(5000, "待办不存在");
        }
        t.addProperty("isNotNowDeal", Integer.parseInt(r.s("isNotNowDeal")));
        return null;
    }
}
