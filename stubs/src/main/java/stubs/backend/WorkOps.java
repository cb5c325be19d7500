// Stand-in backend (see BackendServer): the home tabs' first lists and the service jobs' data —
// schedule search (querySchedule) and shares, app messages and to-do notices, H5 apps and banners, contact cards and friends, and a
// plain stand-in for the WPS online preview and editor (the file is its own preview and editor page).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class WorkOps {
    private final Store store;

    private WorkOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        WorkOps w = new WorkOps(store);
        s.on("/ilink-schedule/querySchedule", w::querySchedule);
        s.on("/ilink-msg/bus/getUserMsgType", w::messageTypes);
        s.on("/ilink-msg/bus/getUserMsgList", w::messages);
        s.on("/ilink-msg/bus/updateUserMsgReadState", w::readMessages);
        s.on("/ilink-msg/bus/getTodoNoticeNum", w::todoNoticeNum);
        s.on("/ilink-msg/bus/getTodoNoticeList", w::todoNotices);
        s.on("/ilink-version/bus/getAppList", r -> store.table("apps"));
        s.on("/ilink-version/bus/getUserAppList", w::userApps);
        s.on("/ilink-version/manage/updateMyApp", w::updateUserApps);
        s.on("/ilink-common/bus/getTopPicList", r -> store.table("banners"));
        s.on("/ilink-address-book/getUserInfo", w::contactInfo);
        s.on("/ilink-im/showfriend", w::friends);
        s.on("/ilink-im/addfriend", w::addFriend);
        s.on("/ilink-im/deletefriend", w::deleteFriend);
        s.on("/ilink-common/bus/getDataByClassTypeInfo", w::dictionary);
        s.on("/ilink-address-book/updateStautsDesc", w::updateStatus);
        s.on("/ilink-address-book/recordCommonUser", w::recordCommonUser);
        s.on("/ilink-address-book/users/topThirtyByUser", w::commonUsers);
        s.on("/ilink-schedule/createScheduleShare", w::createShare);
        s.on("/ilink-schedule/querySharePerson", r -> w.shares("user_code", r.s("user_code")));
        s.on("/ilink-schedule/queryOrginSharePerson", r -> w.shares("share_person_code", r.s("user_code")));
        s.on("/ilink-schedule/deleteSharePerson", w::deleteShare);
        s.on("/ilink-version/bus/getLatestApp", w::latestApps);
        s.on("/ilink-version/bus/recordLatestApp", w::recordLatestApp);
        s.on("/ilink-version/bus/getRecommendApp", w::recommendApps);
        s.on("/ilink-version/bus/getSubAppInfo", w::subApp);
        s.on("/ilink-3rdparty/okr/query", w::okr);
        s.on("/ilink-3rdparty/livestream/query", w::liveStreams);
        s.on("/ilink-address-book/searchGroupByOrg", w::searchPeople);
        for (String preview : new String[]{"ilink-wpstrans/v2/preview/", "wpstrans/v2/preview/", "v2/preview/"}) {
            s.onForm(preview, w::preview);
        }
        s.onForm("ilink-wpstrans/v2/weboffice/edit/", w::edit);
    }

    /** The user's schedules (owned or joined) from start_date to end_date whose title holds key_word, one row per day. */
    private JsonElement querySchedule(BackendServer.Req r) {
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : store.table("schedules")) {
            JsonObject s = e.getAsJsonObject();
            String day = s.get("start_time").getAsString().substring(0, 10);
            boolean mine = s.get("owner_id").getAsString().equals(r.s("user_code"))
                    || s.has("persons") && s.get("persons").getAsString().contains("\"" + r.s("user_code") + "\"");
            if (mine && day.compareTo(r.s("start_date").substring(0, Math.min(10, r.s("start_date").length()))) >= 0
                    && (r.s("end_date").isEmpty() || day.compareTo(r.s("end_date")) <= 0)
                    && s.get("schedule_title").getAsString().contains(r.s("key_word"))) {
                JsonObject item = s.deepCopy();
                item.addProperty("is_owner", s.get("owner_id").getAsString().equals(r.s("user_code")) ? 1 : 0);
                item.addProperty("my_schedule", true);
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(item);
            }
        }
        return ScheduleOps.byDay(days);
    }

    /** Each app's unread count of the user's messages. */
    private JsonElement messageTypes(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement a : store.table("apps")) {
            JsonObject app = a.getAsJsonObject();
            int unread = 0;
            for (JsonElement m : userMessages(r.s("user_code"), app.get("app_id").getAsString())) {
                unread += m.getAsJsonObject().get("read_flag").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"app_id", "app_code", "app_name", "app_icon"}) {
                row.add(key, app.get(key));
            }
            row.addProperty("msg_num", unread);
            result.add(row);
        }
        return result;
    }

    private JsonArray userMessages(String userCode, String appId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.rows("messages", "user_code", userCode)) {
            if (e.getAsJsonObject().get("app_id").getAsString().equals(appId)) {
                result.add(e);
            }
        }
        return result;
    }

    /** msg_num messages of the app older than start_time (all when empty), newest first. */
    private JsonElement messages(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        long before = r.s("start_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("start_time"));
        for (int i = store.table("messages").size() - 1; i >= 0 && result.size() < Integer.parseInt(r.s("msg_num")); i--) {
            JsonObject m = store.table("messages").get(i).getAsJsonObject();
            if (m.get("user_code").getAsString().equals(r.s("user_code")) && m.get("app_id").getAsString().equals(r.s("app_id"))
                    && m.get("create_time").getAsLong() < before) {
                result.add(m);
            }
        }
        return result;
    }

    /** Marks the one message msg_id, or every message of the app, read. */
    private JsonElement readMessages(BackendServer.Req r) {
        for (JsonElement e : userMessages(r.s("user_code"), r.s("app_id"))) {
            if (r.s("msg_id").isEmpty() || e.getAsJsonObject().get("id").getAsString().equals(r.s("msg_id"))) {
                e.getAsJsonObject().addProperty("read_flag", 1);
            }
        }
        return null;
    }

    private JsonElement todoNoticeNum(BackendServer.Req r) {
        int num = 0;
        for (JsonElement e : store.table("todo_notices")) {
            JsonObject n = e.getAsJsonObject();
            num += n.get("user_code").getAsString().equals(r.s("user_code")) && n.get("read_flag").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        row.addProperty("num", num);
        return row;
    }

    /** Page pageindex (from 1, pagesize rows) of the user's to-do notices, newest first, of read_flag when given. */
    private JsonElement todoNotices(BackendServer.Req r) {
        JsonArray mine = new JsonArray();
        for (int i = store.table("todo_notices").size() - 1; i >= 0; i--) {
            JsonObject n = store.table("todo_notices").get(i).getAsJsonObject();
            if (n.get("user_code").getAsString().equals(r.s("user_code"))
                    && (r.s("read_flag").isEmpty() || n.get("read_flag").getAsString().equals(r.s("read_flag")))) {
                mine.add(n);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", Store.page(mine, Integer.parseInt(r.s("pageindex")), Integer.parseInt(r.s("pagesize"))));
        return result;
    }

    /** Every app, the user's "my apps" first in their saved order (is_myapp 1), then the others (is_myapp 0); each row carries the user's code. */
    private JsonElement userApps(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        JsonObject mine = store.find("user_apps", "user_code", r.s("user_code"));
        List<String> codes = new ArrayList<>();
        if (mine != null) {
            for (JsonElement code : mine.getAsJsonArray("app_codes")) {
                codes.add(code.getAsString());
            }
        }
        for (JsonElement a : store.table("apps")) {
            if (!codes.contains(a.getAsJsonObject().get("app_code").getAsString())) {
                codes.add(a.getAsJsonObject().get("app_code").getAsString());
            }
        }
        for (int i = 0; i < codes.size(); i++) {
            JsonObject app = store.find("apps", "app_code", codes.get(i)).deepCopy();
            boolean isMine = mine != null && i < mine.getAsJsonArray("app_codes").size();
            app.addProperty("is_myapp", isMine ? 1 : 0);
            app.addProperty("myapp_sort_num", isMine ? String.valueOf(i) : "");
            app.addProperty("user_code", r.s("user_code"));
            result.add(app);
        }
        return result;
    }

    /** app_data: a JSON list of {app_id} (or {app_code}) in the new order; empty clears the list. */
    private JsonElement updateUserApps(BackendServer.Req r) {
        JsonArray codes = new JsonArray();
        for (JsonElement e : r.s("app_data").isEmpty() ? new JsonArray() : JsonParser.parseString(r.s("app_data")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            codes.add(item.has("app_code") ? item.get("app_code")
                    : store.find("apps", "app_id", item.get("app_id").getAsString()).get("app_code"));
        }
        JsonObject mine = store.find("user_apps", "user_code", r.s("user_code"));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("user_code", r.s("user_code"));
            store.table("user_apps").add(mine);
        }
        mine.add("app_codes", codes);
        return null;
    }

    private JsonElement contactInfo(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.user(r.s("user_code"));
        JsonObject card = u.deepCopy();
        card.remove("password");
        card.remove("session_id");
        card.add("user_img", u.get("user_img_path"));
        card.add("position", u.get("user_job"));
        if (!card.has("status_desc")) {
            // no work status set yet: an empty one
            card.addProperty("status_desc", "");
            card.addProperty("status_img", "");
        }
        card.addProperty("is_friend", friendRow(r.s("log_user_code"), r.s("user_code")) != null ? 1 : 0);
        String dept = u.get("dept_id").getAsString();
        card.addProperty("org_hierarchy", dept.isEmpty() ? "" : AccountOps.org(store, dept).get("org_hierarchy").getAsString());
        ContactOps.flags(card, u);
        // a leader (is_leader 1) sees the personnel file row
        JsonObject viewer = store.find("users", "user_code", r.s("log_user_code"));
        card.addProperty("leader_flag", viewer == null ? "0" : viewer.get("is_leader").getAsString());
        return card;
    }

    private JsonObject friendRow(String userCode, String friendCode) {
        for (JsonElement e : store.table("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_code").getAsString().equals(userCode) && f.get("friend_user_code").getAsString().equals(friendCode)) {
                return f;
            }
        }
        return null;
    }

    /** The user's friends as contact rows. */
    private JsonElement friends(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.rows("friends", "user_code", r.s("user_code"))) {
            JsonObject u = store.find("users", "user_code", e.getAsJsonObject().get("friend_user_code").getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"user_id", "user_code", "im_accid", "user_name", "dept_name", "user_phone", "user_email", "u_id"}) {
                row.add(key, u.get(key));
            }
            row.add("id", u.get("user_id"));
            row.add("job", u.get("user_job"));
            row.add("imgsrc", u.get("user_img_path"));
            result.add(row);
        }
        return result;
    }

    /** A friendship goes both ways. */
    private JsonElement addFriend(BackendServer.Req r) throws BackendServer.Fail {
        String me = r.s("user_code");
        String other = r.s("friend_user_code");
        store.user(other);
        for (String[] pair : new String[][]{{me, other}, {other, me}}) {
            if (friendRow(pair[0], pair[1]) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("user_code", pair[0]);
                f.addProperty("friend_user_code", pair[1]);
                store.table("friends").add(f);
            }
        }
        return null;
    }

    private JsonElement deleteFriend(BackendServer.Req r) {
        for (Iterator<JsonElement> it = store.table("friends").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            String a = f.get("user_code").getAsString();
            String b = f.get("friend_user_code").getAsString();
            if (a.equals(r.s("user_code")) && b.equals(r.s("friend_user_code")) || b.equals(r.s("user_code")) && a.equals(r.s("friend_user_code"))) {
                it.remove();
            }
        }
        return null;
    }

    /** The dictionary entries of one class_type (e.g. penson_status: the work states). */
    private JsonElement dictionary(BackendServer.Req r) {
        return store.rows("dictionary", "class_type", r.s("class_type"));
    }

    private JsonElement updateStatus(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.user(r.s("user_code"));
        u.addProperty("status_desc", r.s("status_desc"));
        u.addProperty("status_img", r.s("status_img"));
        return null;
    }

    /** Counts how often usercode opened the contact with this code. */
    private JsonElement recordCommonUser(BackendServer.Req r) {
        for (JsonElement e : store.table("common_users")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("usercode").getAsString().equals(r.s("usercode")) && c.get("code").getAsString().equals(r.s("code"))) {
                c.addProperty("num", c.get("num").getAsInt() + 1);
                return null;
            }
        }
        JsonObject c = r.json.deepCopy();
        c.addProperty("num", 1);
        store.table("common_users").add(c);
        return null;
    }

    /** The user's thirty most often opened contacts, most often first, each with their flags as they are now. */
    private JsonElement commonUsers(BackendServer.Req r) throws BackendServer.Fail {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.rows("common_users", "usercode", r.s("user_code"))) {
            mine.add(e.getAsJsonObject());
        }
        mine.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
        JsonArray result = new JsonArray();
        for (JsonObject c : mine.subList(0, Math.min(30, mine.size()))) {
            ContactOps.flags(c, store.user(c.get("code").getAsString()));
            result.add(c);
        }
        return result;
    }

    /** user_code lets share_person_code see their schedules with share_role. */
    private JsonElement createShare(BackendServer.Req r) {
        JsonObject share = r.json.deepCopy();
        share.addProperty("share_id", store.newId());
        store.table("schedule_shares").add(share);
        return null;
    }

    /** The shares whose key is the user: as ShareToPersonEntity (mine) or ShareFromPersonEntity (to me). */
    private JsonElement shares(String key, String userCode) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.rows("schedule_shares", key, userCode)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.add("person_code", row.get("user_code"));
            row.add("person_name", row.get("user_name"));
            result.add(row);
        }
        return result;
    }

    private JsonElement deleteShare(BackendServer.Req r) {
        JsonObject share = store.find("schedule_shares", "share_id", r.s("share_id"));
        store.table("schedule_shares").remove(share);
        return null;
    }

    private JsonObject recent(String userCode) {
        JsonObject recent = store.find("recent_apps", "user_code", userCode);
        if (recent == null) {
            recent = new JsonObject();
            recent.addProperty("user_code", userCode);
            recent.add("app_codes", new JsonArray());
            store.table("recent_apps").add(recent);
        }
        return recent;
    }

    /** The apps the user launched, latest first. */
    private JsonElement latestApps(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement code : recent(r.s("user_code")).getAsJsonArray("app_codes")) {
            result.add(store.find("apps", "app_code", code.getAsString()));
        }
        return result;
    }

    private JsonElement recordLatestApp(BackendServer.Req r) {
        JsonArray codes = recent(r.s("user_code")).getAsJsonArray("app_codes");
        codes.remove(new JsonPrimitive(r.s("app_code")));
        JsonArray moved = new JsonArray();
        moved.add(r.s("app_code"));
        moved.addAll(codes);
        recent(r.s("user_code")).add("app_codes", moved);
        return latestApps(r);
    }

    private JsonElement subApp(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject app = store.find("apps", "app_code", r.s("sub_app_code"));
        if (app == null) {
            throw new BackendServer.Fail(4008, "暂无当前应用权限，请联系管理员");
        }
        return app;
    }

    /** The apps not yet in the user's "my apps". */
    private JsonElement recommendApps(BackendServer.Req r) {
        JsonObject mine = store.find("user_apps", "user_code", r.s("user_code"));
        JsonArray result = new JsonArray();
        for (JsonElement a : store.table("apps")) {
            if (mine == null || !mine.getAsJsonArray("app_codes").contains(a.getAsJsonObject().get("app_code"))) {
                JsonObject row = a.getAsJsonObject().deepCopy();
                row.add("id", row.get("app_id"));
                result.add(row);
            }
        }
        return result;
    }

    /** The OKR targets of the user with this phone (uid). */
    private JsonElement okr(BackendServer.Req r) {
        return store.rows("okr", "uid", r.s("uid"));
    }

    /** The live streams running in the user's tenant. */
    private JsonElement liveStreams(BackendServer.Req r) {
        return store.rows("live_streams", "tenant_code", r.s("tenant_code"));
    }

    /**
     * The WPS online preview converts a document into a page; no converter exists here, so the
     * preview of a file is the file itself (its url). A form without url can't be previewed.
     */
    private JsonElement preview(BackendServer.Req r) {
        JsonObject result = new JsonObject();
        result.addProperty("success", !r.s("url").isEmpty());
        result.addProperty("path", r.s("url"));
        result.addProperty("msg", r.s("url").isEmpty() ? "文件不存在" : "");
        return result;
    }

    /** The WPS online editor's address of a file: the file itself (no editor runs here). */
    private JsonElement edit(BackendServer.Req r) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", r.s("fileDownloadUrl"));
        entry.addProperty("msg", r.s("fileDownloadUrl").isEmpty() ? "文件不存在" : "");
        JsonObject result = new JsonObject();
        result.add("data", new JsonArray());
        result.getAsJsonArray("data").add(entry);
        return result;
    }

    /** The people whose name, code or phone holds key_word, grouped by company. */
    private JsonElement searchPeople(BackendServer.Req r) {
        Map<String, JsonArray> companies = new TreeMap<>();
        String key = r.s("key_word");
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!key.isEmpty() && (u.get("user_name").getAsString().contains(key) || u.get("user_code").getAsString().contains(key)
                    || u.get("user_phone").getAsString().contains(key))) {
                companies.computeIfAbsent(u.get("company_name").getAsString(), c -> new JsonArray()).add(ContactOps.contactRow(u));
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> c : companies.entrySet()) {
            JsonObject company = new JsonObject();
            company.addProperty("companyname", c.getKey());
            company.add("employees", c.getValue());
            result.add(company);
        }
        return result;
    }
}
