// Stand-in backend (see BackendServer): what H5 apps ask through the WebBase plugin. An auth code
// issued to an H5 app maps that app's accounts (other_account) to users (seed table auth_accounts);
// a business's chat group is kept per business_id and app_key (table business_groups), its team in the IM stand-in.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WebOps {
    private final Store store;

    private WebOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        WebOps w = new WebOps(store);
        s.on("/ilink-user/auth/getUserInfoByAuthCode", w::userInfoByAuthCode);
        s.on("/ilink-im/joinImGroupByBusinessId", w::joinGroup);
        s.on("/ilink-im/createImGroupByBusinessId", w::createGroup);
    }

    /** One user per account of account_data (comma separated) that the auth code knows. */
    private JsonElement userInfoByAuthCode(BackendServer.Req r) throws BackendServer.Fail {
        if (store.find("auth_accounts", "auth_code", r.s("auth_code")) == null) {
            throw new BackendServer.Fail(4001, "授权码无效");
        }
        JsonArray users = new JsonArray();
        for (String account : r.s("account_data").split(",")) {
            for (JsonElement e : store.table("auth_accounts")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject user = store.find("users", "user_code", a.get("user_code").getAsString());
                if (a.get("auth_code").getAsString().equals(r.s("auth_code"))
                        && a.get("other_account").getAsString().equals(account.trim()) && user != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_code", user.get("user_code").getAsString());
                    row.addProperty("user_name", user.get("user_name").getAsString());
                    row.addProperty("other_account", account.trim());
                    row.addProperty("u_id", user.get("u_id").getAsInt());
                    row.addProperty("im_accid", user.get("im_accid").getAsString());
                    users.add(row);
                }
            }
        }
        return users;
    }

    private JsonObject group(BackendServer.Req r) {
        for (JsonElement e : store.table("business_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("business_id").getAsString().equals(r.s("business_id")) && g.get("app_key").getAsString().equals(r.s("app_key"))) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject status(JsonObject group) {
        JsonObject row = new JsonObject();
        row.addProperty("im_group_status", group == null ? "0" : "1");
        if (group != null) {
            row.addProperty("im_group_id", group.get("im_group_id").getAsString());
        }
        return row;
    }

    /** The business's group with the caller added to its team, or status "0" when it has none yet. */
    private JsonElement joinGroup(BackendServer.Req r) {
        JsonObject group = group(r);
        if (group != null) {
            NimStore.get().addMembers(group.get("im_group_id").getAsString(), Collections.singletonList(r.s("oper_accid")));
        }
        return status(group);
    }

    /** A new group is an IM team of the caller (its owner) and the members, with the given name. */
    private JsonElement createGroup(BackendServer.Req r) {
        JsonObject group = group(r);
        if (group == null) {
            List<String> members = new ArrayList<>();
            for (JsonElement member : JsonParser.parseString(r.s("group_members")).getAsJsonArray()) {
                members.add(member.getAsString());
            }
            String teamId = NimStore.get().createTeam(r.s("oper_accid"), members);
            NimStore.get().updateTeam(teamId, TeamFieldEnum.Name, r.s("im_group_name"));
            group = new JsonObject();
            group.addProperty("im_group_id", teamId);
            group.addProperty("business_id", r.s("business_id"));
            group.addProperty("app_key", r.s("app_key"));
            store.table("business_groups").add(group);
        }
        return status(group);
    }
}
