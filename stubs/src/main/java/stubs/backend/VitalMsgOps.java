// Stand-in backend (see BackendServer): the important messages (vitalmsg), form posts to
// .../ilink-vitalmsg/vitalmsg/NAME/, replied as
// {code: 0, data: [{list: [...], total: "N"}], msg} over the seed's vital_msgs.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

class VitalMsgOps {
    private static final String P = "ilink-vitalmsg/vitalmsg/";
    private final Store store;

    private VitalMsgOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        VitalMsgOps v = new VitalMsgOps(store);
        s.onForm(P + "msgAllListByAccid/", r -> v.list(r, true, true, false));
        s.onForm(P + "msgNotReadListByAccid/", r -> v.list(r, true, false, true));
        s.onForm(P + "msgSenderListByAccid/", r -> v.list(r, false, true, false));
        s.onForm(P + "markMsg2HasRead/", v::markRead);
        s.onForm(P + "cancelMsgByVitalId/", v::cancel);
        s.onForm(P + "deleteMsgByVitalId/", v::delete);
    }

    private static JsonObject reply(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonArray data = new JsonArray();
        data.add(page);
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.add("data", data);
        r.addProperty("msg", "success");
        return r;
    }

    /** The receiver's read flags: {accid: 0|1}; a deleted copy is gone from the map. */
    private static JsonObject receivers(JsonObject m) {
        return m.getAsJsonObject("receivers");
    }

    /** Page page_no (from 1) of the messages im_accid received (and/or sent), newest first, whose text holds search_value; total counts all pages. */
    private JsonElement list(BackendServer.Req r, boolean received, boolean sent, boolean unreadOnly) {
        String me = r.s("im_accid");
        JsonArray found = new JsonArray();
        JsonArray all = store.table("vital_msgs");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            boolean toMe = received && receivers(m).has(me) && !(unreadOnly && receivers(m).get(me).getAsInt() == 1);
            boolean fromMe = sent && m.get("fromAccid").getAsString().equals(me) && !m.has("deleted_by_sender");
            if ((toMe || fromMe) && m.get("body").getAsString().contains(r.s("search_value"))) {
                JsonObject row = m.deepCopy();
                row.remove("receivers");
                row.addProperty("msg_user_type", toMe ? "receiver" : "sender");
                row.addProperty("is_read", toMe ? receivers(m).get(me).getAsInt() : 0);
                found.add(row);
            }
        }
        JsonObject reply = reply(Store.page(found, Integer.parseInt(r.s("page_no")), Integer.parseInt(r.s("page_size"))));
        reply.getAsJsonArray("data").get(0).getAsJsonObject().addProperty("total", String.valueOf(found.size()));
        return reply;
    }

    /** vital_msg_info_ids (a JSON list) read by im_accid. */
    private JsonElement markRead(BackendServer.Req r) {
        JsonArray ids = JsonParser.parseString(r.s("vital_msg_info_ids")).getAsJsonArray();
        for (JsonElement e : store.table("vital_msgs")) {
            JsonObject m = e.getAsJsonObject();
            if (receivers(m).has(r.s("im_accid")) && ids.contains(m.get("vital_msg_info_id"))) {
                receivers(m).addProperty(r.s("im_accid"), 1);
            }
        }
        return reply(new JsonArray());
    }

    private JsonObject message(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = store.find("vital_msgs", "vital_msg_info_id", r.s("vital_msg_info_id"));
        if (m == null) {
            throw new BackendServer.Fail(5000, "消息不存在");
        }
        return m;
    }

    /** The sender withdraws the message from everybody. */
    private JsonElement cancel(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = message(r);
        if (!m.get("fromAccid").getAsString().equals(r.s("im_accid"))) {
            throw new BackendServer.Fail(5000, "只能撤回自己发送的消息");
        }
        store.table("vital_msgs").remove(m);
        return reply(new JsonArray());
    }

    /** Removes the message from im_accid's own lists only. */
    private JsonElement delete(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = message(r);
        receivers(m).remove(r.s("im_accid"));
        if (m.get("fromAccid").getAsString().equals(r.s("im_accid"))) {
            m.add("deleted_by_sender", new JsonPrimitive(true));
        }
        return reply(new JsonArray());
    }
}
