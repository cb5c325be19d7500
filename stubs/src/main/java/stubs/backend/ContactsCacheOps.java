// Stand-in backend (see BackendServer): the address-book sync that the contacts cache
// (UsersInfoCache) runs: a tenant's users, or the users with the given codes, as cache rows made
// from the seed's users table.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ContactsCacheOps {
    private final Store store;

    private ContactsCacheOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ContactsCacheOps c = new ContactsCacheOps(store);
        s.on("/ilink-address-book/sync/getUserInfo", c::tenantUsers);
        s.on("/ilink-address-book/sync/getUserInfoByUserCode", c::usersByCode);
    }

    /** Every user of tenant_code, stamped with the sync time (the seed keeps no change times, so each sync is a full one). */
    private JsonElement tenantUsers(BackendServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (r.s("tenant_code").equals(u.get("curr_tenant_code").getAsString())) {
                rows.add(row(u));
            }
        }
        JsonObject sync = new JsonObject();
        sync.addProperty("sync_time", Store.now());
        sync.add("user_data", rows);
        return sync;
    }

    /** user_codes: the codes as a list's text, e.g. "[lisi, zhangsan]". */
    private JsonElement usersByCode(BackendServer.Req r) {
        JsonArray rows = new JsonArray();
        for (String code : r.s("user_codes").replaceAll("[\\[\\]\"]", "").split(",")) {
            JsonObject u = store.find("users", "user_code", code.trim());
            if (u != null) {
                rows.add(row(u));
            }
        }
        return rows;
    }

    private static JsonObject row(JsonObject u) {
        JsonObject row = new JsonObject();
        row.add("person_id", u.get("user_id"));
        row.add("user_name", u.get("user_name"));
        row.add("user_code", u.get("user_code"));
        row.add("job", u.get("user_job"));
        row.add("dept_id", u.get("dept_id"));
        row.add("dept_name", u.get("dept_name"));
        row.add("im_accid", u.get("im_accid"));
        row.addProperty("u_id", u.get("u_id").getAsString());
        row.add("user_img", u.get("user_img_path"));
        row.add("tenant_code", u.get("curr_tenant_code"));
        return row;
    }
}
