// Stand-in backend (see BackendServer): the workbench's cards (each user's own choice and order of the card catalogue),
// the tenant switch report and the to-do count of each app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Serves four routes on the given server, reading and changing rows of the shared Store in place:
 * the card list merges the catalogue with the user's saved sort_data, updateSort replaces that
 * list once every card_id in it is found, the tenant report sets curr_tenant_code, and the to-do
 * route counts, per app, the user's rows whose pendingStatus is "0".
 */
class WorkbenchOps {
    private final Store store;

    private WorkbenchOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        WorkbenchOps w = new WorkbenchOps(store);
        s.on("/ilink-user/card/getUserCardData", w::cards);
        s.on("/ilink-user/card/updateSort", w::updateSort);
        s.on("/ilink-user/tenant/reportChangeTenant", w::changeTenant);
        s.on("/ilink-common/bus/getUserTodoAppInfo", w::todoApps);
    }

    /** Every card of the catalogue; a user who has saved an order gets exactly those cards enabled, in that order. */
    private JsonElement cards(BackendServer.Req r) {
        JsonObject mine = store.find("user_cards", "user_code", r.s("user_code"));
        JsonArray result = new JsonArray();
        for (JsonElement e : store.table("cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            if (mine != null) {
                card.addProperty("is_enable", 0);
                card.addProperty("sort_num", "");
                for (JsonElement s : mine.getAsJsonArray("sort_data")) {
                    if (s.getAsJsonObject().get("card_id").getAsString().equals(card.get("card_id").getAsString())) {
                        card.addProperty("is_enable", 1);
                        card.add("sort_num", s.getAsJsonObject().get("sort_num"));
                    }
                }
            }
            result.add(card);
        }
        return result;
    }

    /** sort_data: a JSON list of {card_id, sort_num}, the user's enabled cards. */
    private JsonElement updateSort(BackendServer.Req r) throws BackendServer.Fail {
        JsonArray sortData = JsonParser.parseString(r.s("sort_data")).getAsJsonArray();
        for (JsonElement s : sortData) {
            if (store.find("cards", "card_id", s.getAsJsonObject().get("card_id").getAsString()) == null) {
                throw new BackendServer.Fail(5000, "卡片不存在");
            }
        }
        JsonObject mine = store.find("user_cards", "user_code", r.s("user_code"));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("user_code", r.s("user_code"));
            store.table("user_cards").add(mine);
        }
        mine.add("sort_data", sortData);
        return null;
    }

    private JsonElement changeTenant(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.find("users", "user_code", r.s("user_code"));
        if (u == null || r.s("tenant_code").isEmpty()) {
            throw new BackendServer.Fail(5000, "租户不存在");
        }
        u.addProperty("curr_tenant_code", r.s("tenant_code"));
        return null;
    }

    /** The apps holding the user's pending to-dos, each with its count. */
    private JsonElement todoApps(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement a : store.table("apps")) {
            JsonObject app = a.getAsJsonObject();
            int num = 0;
            for (JsonElement t : store.rows("todos", "ilinkUserCode", r.s("user_code"))) {
                JsonObject todo = t.getAsJsonObject();
                num += todo.get("appId").getAsString().equals(app.get("app_id").getAsString())
                        && "0".equals(todo.get("pendingStatus").getAsString()) ? 1 : 0;
            }
            if (num > 0) {
                JsonObject row = app.deepCopy();
                row.addProperty("todoNum", String.valueOf(num));
                result.add(row);
            }
        }
        return result;
    }
}
