// Stand-in backend (see BackendServer): the address book's organisation tree, recent departments, phone numbers,
// tenants and applications to join them, users by IM account or uid, visits to a person (table "mutual_visits"), the
// personal page, work station, résumé and personnel records; and the notification switches of the apps the user's
// to-dos come from (work notices and person-to-person messages).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ContactOps {
    private static final String BOOK = "/ilink-address-book/";
    private static final String PENDING_MSG = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/";
    private final Store store;

    private ContactOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ContactOps c = new ContactOps(store);
        s.on(BOOK + "getDeptList", c::deptList);
        s.on(BOOK + "getCommonDept", c::commonDepts);
        s.on(BOOK + "showPhoneNumber", c::phone);
        s.on(BOOK + "customMadeUserCard", c::workStation);
        s.on(BOOK + "tenant/getTenantByName", c::tenants);
        s.on(BOOK + "users/replyJoinOrg", c::applyToJoin);
        s.on(BOOK + "users/acceptList", c::applications);
        s.on(BOOK + "users/acceptJoinOrg", c::answer);
        s.on(BOOK + "users/clearAcceptRecord", c::clearAnswered);
        s.on(BOOK + "getUserInfoByIMId", r -> c.users("im_accid", r.s("im_accid")));
        s.on(BOOK + "getUserInfoByUid", r -> c.users("u_id", r.s("u_ids")));
        s.on(BOOK + "users/sendMutualData", c::visit);
        s.on("/ilink-user/bus/personalPageInfo", c::personalPage);
        s.on("/ilink-user/bus/getPersonResume", c::resume);
        s.on("/ilink-user/bus/getPersonInfoType", c::recordTypes);
        s.on("/ilink-user/bus/getPersonRecord", c::records);
        s.on(PENDING_MSG + "getaccesspendingapplist", c::noticeApps);
        s.on(PENDING_MSG + "setpendingmsgconfig", c::setNotice);
    }

    /** The user's switch of msgType (1 work notices, 2 person-to-person) for the app: on unless turned off. */
    private int notice(String userCode, String appId, int msgType) {
        for (JsonElement e : store.table("app_notice_config")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userCode").getAsString().equals(userCode) && c.get("appId").getAsString().equals(appId)
                    && c.get("msgType").getAsInt() == msgType) {
                return c.get("isEnabled").getAsInt();
            }
        }
        return 1;
    }

    /** The apps the user's to-dos come from, with their two notification switches. */
    private JsonElement noticeApps(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : store.rows("todos", "ilinkUserCode", r.s("userCode"))) {
            JsonObject t = e.getAsJsonObject();
            if (seen.add(t.get("appId").getAsString())) {
                JsonObject app = new JsonObject();
                app.add("app_id", t.get("appId"));
                app.add("app_name", t.get("appName"));
                app.add("app_icon_url", t.get("appIcon"));
                app.addProperty("work_notice_flag", notice(r.s("userCode"), t.get("appId").getAsString(), 1));
                app.addProperty("utu_msg_flag", notice(r.s("userCode"), t.get("appId").getAsString(), 2));
                result.add(app);
            }
        }
        return result;
    }

    private JsonElement setNotice(BackendServer.Req r) {
        JsonArray all = store.table("app_notice_config");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("userCode").getAsString().equals(r.s("userCode")) && c.get("appId").getAsString().equals(r.s("appId"))
                    && c.get("msgType").getAsString().equals(r.s("msgType"))) {
                all.remove(i);
            }
        }
        JsonObject c = new JsonObject();
        for (String key : new String[]{"userCode", "appId", "msgType", "isEnabled"}) {
            c.add(key, r.json.get(key));
        }
        all.add(c);
        return null;
    }

    /** A user as the people search and the add-by-phone lookup list them. */
    static JsonObject contactRow(JsonObject u) {
        JsonObject row = new JsonObject();
        row.add("id", u.get("user_id"));
        row.add("code", u.get("user_code"));
        row.add("name", u.get("user_name"));
        row.add("dept", u.get("dept_name"));
        row.add("job", u.get("user_job"));
        row.add("company_name", u.get("company_name"));
        row.add("tenant_code", u.get("curr_tenant_code"));
        row.add("im_accid", u.get("im_accid"));
        row.add("img_url", u.get("user_img_path"));
        row.add("u_id", u.get("u_id"));
        return row;
    }

    /** Gives the row the user's flags: every user of the table has an account, a leader (is_leader 1) manages. */
    static void flags(JsonObject row, JsonObject u) {
        row.addProperty("is_activate", 1);
        row.addProperty("manage_flag", u.get("is_leader").getAsInt());
    }

    /** The users whose key is one of the comma-separated values, as contact rows. */
    private JsonElement users(String key, String values) {
        JsonArray result = new JsonArray();
        for (String value : values.split(",")) {
            for (JsonElement e : store.rows("users", key, value.trim())) {
                result.add(contactRow(e.getAsJsonObject()));
            }
        }
        return result;
    }

    /** Records that user_code (of tenant_code) viewed or called s_user_code (of s_tenant_code) in the way s_type says. */
    private JsonElement visit(BackendServer.Req r) {
        store.table("mutual_visits").add(r.json.deepCopy());
        return null;
    }

    /** Members of the department and of all its sub-departments. */
    private int headcount(String deptId) {
        int n = store.rows("users", "dept_id", deptId).size();
        for (JsonElement e : store.rows("depts", "parent_id", deptId)) {
            n += headcount(e.getAsJsonObject().get("id").getAsString());
        }
        return n;
    }

    private JsonObject deptRow(JsonObject d) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "dept");
        row.add("id", d.get("id"));
        row.add("name", d.get("name"));
        row.add("flag", d.get("flag"));
        row.addProperty("num", headcount(d.get("id").getAsString()));
        boolean children = store.find("depts", "parent_id", d.get("id").getAsString()) != null || store.find("users", "dept_id", d.get("id").getAsString()) != null;
        row.addProperty("has_child", children ? "1" : "0");
        return row;
    }

    /** The sub-departments, then the members of dept_id (the tenant's top when empty); with has_org_path 1 the path from the top comes first. */
    private JsonElement deptList(BackendServer.Req r) throws BackendServer.Fail {
        String deptId = r.s("dept_id");
        if (deptId.isEmpty()) {
            deptId = store.find("depts", "parent_id", "").get("id").getAsString();
        }
        JsonArray result = new JsonArray();
        if ("1".equals(r.s("has_org_path"))) {
            JsonArray path = new JsonArray();
            for (JsonObject d = store.find("depts", "id", deptId); d != null; d = store.find("depts", "id", d.get("parent_id").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", d.get("id"));
                item.add("name", d.get("name"));
                item.add("flag", d.get("flag"));
                JsonArray fromTop = new JsonArray();
                fromTop.add(item);
                fromTop.addAll(path);
                path = fromTop;
            }
            JsonObject head = new JsonObject();
            head.addProperty("type", "path");
            head.add("orgpath", path);
            result.add(head);
        }
        for (JsonElement e : store.rows("depts", "parent_id", deptId)) {
            result.add(deptRow(e.getAsJsonObject()));
        }
        for (JsonElement e : store.rows("users", "dept_id", deptId)) {
            JsonObject u = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("type", "user");
            row.add("id", u.get("user_id"));
            row.add("code", u.get("user_code"));
            row.add("user_code", u.get("user_code"));
            row.add("name", u.get("user_name"));
            row.add("dept", u.get("dept_name"));
            row.add("job", u.get("user_job"));
            row.add("im_accid", u.get("im_accid"));
            row.add("img_url", u.get("user_img_path"));
            row.add("u_id", u.get("u_id"));
            flags(row, u);
            result.add(row);
        }
        return result;
    }

    /** The departments of the people the user opened most often. */
    private JsonElement commonDepts(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.rows("common_users", "usercode", r.s("user_code"))) {
            JsonObject u = store.find("users", "user_code", e.getAsJsonObject().get("code").getAsString());
            JsonObject d = u == null ? null : store.find("depts", "id", u.get("dept_id").getAsString());
            if (d != null && !result.contains(deptRow(d))) {
                result.add(deptRow(d));
            }
        }
        return result;
    }

    private JsonElement phone(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject row = new JsonObject();
        row.add("user_phone", store.user(r.s("user_code")).get("user_phone"));
        return row;
    }

    private JsonElement workStation(BackendServer.Req r) throws BackendServer.Fail {
        store.user(r.s("user_code")).addProperty("job_station", r.s("job_station"));
        return null;
    }

    /** Tenants whose name holds tenant_name. */
    private JsonElement tenants(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.table("tenants")) {
            if (e.getAsJsonObject().get("tenant_name").getAsString().contains(r.s("tenant_name"))) {
                result.add(e);
            }
        }
        return result;
    }

    /** An application to join a tenant, waiting (accept_status "0") for its manager. */
    private JsonElement applyToJoin(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.user(r.s("user_code"));
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        for (String key : new String[]{"user_code", "user_name", "user_phone", "tenant_code", "tenant_name", "reason"}) {
            a.addProperty(key, r.s(key));
        }
        a.add("avatar", u.get("user_img_path"));
        a.addProperty("accept_status", "0");
        store.table("join_applies").add(a);
        return null;
    }

    /** One page (page_no from 1) of the applications to the tenant, newest first; only its manager (accept_code) sees them. */
    private JsonElement applications(BackendServer.Req r) {
        JsonArray mine = new JsonArray();
        JsonArray all = store.table("join_applies");
        JsonObject tenant = store.find("tenants", "tenant_code", r.s("tenant_code"));
        for (int i = all.size() - 1; i >= 0 && tenant != null && tenant.get("manage_user_code").getAsString().equals(r.s("accept_code")); i--) {
            if (all.get(i).getAsJsonObject().get("tenant_code").getAsString().equals(r.s("tenant_code"))) {
                mine.add(all.get(i));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("page_no", r.s("page_no"));
        page.add("list", Store.page(mine, Integer.parseInt(r.s("page_no")), Integer.parseInt(r.s("page_size"))));
        return page;
    }

    /** The manager's (accept_code) answer to the user's waiting application: accept_status "1" accepts, "2" refuses with accept_message. */
    private JsonElement answer(BackendServer.Req r) throws BackendServer.Fail {
        for (JsonElement e : store.table("join_applies")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_code").getAsString().equals(r.s("user_code")) && a.get("tenant_code").getAsString().equals(r.s("tenant_code"))
                    && "0".equals(a.get("accept_status").getAsString())) {
                a.addProperty("accept_code", r.s("accept_code"));
                a.addProperty("accept_status", r.s("accept_status"));
                a.addProperty("accept_message", r.s("accept_message"));
                return null;
            }
        }
        throw new BackendServer.Fail(5000, "申请不存在");
    }

    /** Drops the tenant's answered applications. */
    private JsonElement clearAnswered(BackendServer.Req r) {
        JsonArray all = store.table("join_applies");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (a.get("tenant_code").getAsString().equals(r.s("tenant_code")) && !"0".equals(a.get("accept_status").getAsString())) {
                all.remove(i);
            }
        }
        return null;
    }

    private JsonElement personalPage(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject page = store.user(r.s("user_code")).deepCopy();
        page.remove("password");
        page.add("user_img", page.get("user_img_path"));
        page.add("position", page.get("user_job"));
        return page;
    }

    /** The résumé lines of the person with the id card. */
    private JsonElement resume(BackendServer.Req r) {
        JsonObject result = new JsonObject();
        result.add("list", store.rows("resumes", "idcard", r.s("idcard")));
        return result;
    }

    /** The kinds of record the person has (index, type, icon). */
    private JsonElement recordTypes(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement t : store.table("record_types")) {
            for (JsonElement e : store.rows("person_records", "person_id", r.s("person_id"))) {
                if (e.getAsJsonObject().get("index").getAsString().equals(t.getAsJsonObject().get("index").getAsString())) {
                    result.add(t);
                    break;
                }
            }
        }
        return result;
    }

    /** The person's records of one kind (index). */
    private JsonElement records(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.rows("person_records", "person_id", r.s("person_id"))) {
            if (e.getAsJsonObject().get("index").getAsString().equals(r.s("index"))) {
                result.add(e);
            }
        }
        return result;
    }
}
