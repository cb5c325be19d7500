// Stand-in backend (see BackendServer): the UI kit additions' calls: the members of the departments a picker ticked,
// the reactions to team messages (table msg_receipts: im_group_id, im_msg_id, im_acc_id, replay_content),
// the group robots that can join a team, and the
// red-envelope service's records (table red_envelopes: sendId, sendAppUserId, sendNickName, remark, totalNumber, totalAmount,
// orderTypeStr, time; table red_envelope_receipts: orderId, sendId, appUserId, appNickName, amount, time, cashOutFlag).
// The red-envelope service answers in its own envelope {code: 0, msg, data}.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UikitOps {
    private static final String RED = "/ly-redenvelopes/ly/redenvelopes/ums/";
    private final Store store;

    private UikitOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        UikitOps u = new UikitOps(store);
        s.on("/ilink-address-book/getUserByDeptIdList", u::deptMembers);
        s.on("/ilink-manage-immessage/ly/manageimmessage/queryGroupRobotList", u::robots);
        s.on("/ilink-im/msg/addReceive", u::addReaction);
        s.on("/ilink-im/msg/revokeReceivey", u::revokeReaction);
        s.onOwn(RED + "listMySendRedEnvelopes", u::myEnvelopes);
        s.onOwn(RED + "redEnvelopesReceiveRecode", u::envelopeReceipts);
    }

    /** The people of the departments in dept_ids (comma separated) and of all their sub-departments. */
    private JsonElement deptMembers(BackendServer.Req r) {
        java.util.Set<String> depts = new java.util.HashSet<>(java.util.Arrays.asList(r.s("dept_ids").split(",")));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : store.table("depts")) {
                JsonObject d = e.getAsJsonObject();
                if (depts.contains(d.get("parent_id").getAsString()) && depts.add(d.get("id").getAsString())) {
                    grew = true;
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (depts.contains(u.get("dept_id").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("type", "user");
                row.add("id", u.get("user_id"));
                row.add("code", u.get("user_code"));
                row.add("name", u.get("user_name"));
                row.add("dept", u.get("dept_name"));
                row.add("job", u.get("user_job"));
                row.add("im_accid", u.get("im_accid"));
                result.add(row);
            }
        }
        return result;
    }

    /** Records one account's reaction to a message. */
    private JsonElement addReaction(BackendServer.Req r) {
        store.table("msg_receipts").add(r.json.deepCopy());
        return null;
    }

    /** Takes back the reactions of the account to the message that match replay_content. */
    private JsonElement revokeReaction(BackendServer.Req r) {
        java.util.Iterator<JsonElement> it = store.table("msg_receipts").iterator();
        while (it.hasNext()) {
            JsonObject e = it.next().getAsJsonObject();
            if (e.get("im_msg_id").getAsString().equals(r.s("im_msg_id")) && e.get("im_acc_id").getAsString().equals(r.s("im_acc_id"))
                    && e.get("replay_content").getAsString().equals(r.s("replay_content"))) {
                it.remove();
            }
        }
        return null;
    }

    /** Every group robot: id, imAccid, userCode, userName, imgUrl. */
    private JsonElement robots(BackendServer.Req r) {
        return store.table("group_robots");
    }

    /** The rows of one page (pageindex from 1). */
    private static JsonArray page(JsonArray rows, BackendServer.Req r) {
        return Store.page(rows, r.json.get("pageindex").getAsInt(), r.json.get("pagesize").getAsInt());
    }

    private static double sum(JsonArray rows, String key) {
        double sum = 0;
        for (JsonElement e : rows) {
            sum += e.getAsJsonObject().get(key).getAsDouble();
        }
        return sum;
    }

    private static JsonObject reply(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply;
    }

    /** The user's envelopes, received (sourceType 2, named by sender) or sent (1, with receive counts): totals and one page. */
    private JsonElement myEnvelopes(BackendServer.Req r) {
        String me = r.s("appUserId");
        JsonArray rows = new JsonArray();
        double total = 0;
        if (r.json.get("sourceType").getAsInt() == 2) {
            for (JsonElement e : store.rows("red_envelope_receipts", "appUserId", me)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject envelope = store.find("red_envelopes", "sendId", row.get("sendId").getAsString());
                row.add("appNickName", envelope.get("sendNickName"));
                rows.add(row);
                total += row.get("amount").getAsDouble();
            }
        } else {
            for (JsonElement e : store.rows("red_envelopes", "sendAppUserId", me)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("amount", row.get("totalAmount"));
                row.add("sendTotalNumber", row.get("totalNumber"));
                row.addProperty("receiveTotalNumber", store.rows("red_envelope_receipts", "sendId", row.get("sendId").getAsString()).size());
                row.addProperty("overdueFlag", 0);
                rows.add(row);
                total += row.get("amount").getAsDouble();
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalNum", rows.size());
        summary.addProperty("totalAmount", total);
        summary.add("detailList", page(rows, r));
        JsonArray group = new JsonArray();
        group.add(summary);
        JsonArray data = new JsonArray();
        data.add(group);
        return reply(data);
    }

    /** One envelope: its counts and amounts, what the user got from it and one page of its receivers. */
    private JsonElement envelopeReceipts(BackendServer.Req r) {
        JsonObject envelope = store.find("red_envelopes", "sendId", r.s("sendId")).deepCopy();
        JsonArray receipts = store.rows("red_envelope_receipts", "sendId", r.s("sendId"));
        envelope.addProperty("receiveNumber", receipts.size());
        envelope.addProperty("receiveTotalAmount", sum(receipts, "amount"));
        for (JsonElement e : receipts) {
            if (e.getAsJsonObject().get("appUserId").getAsString().equals(r.s("appUserId"))) {
                envelope.add("receiveAmount", e.getAsJsonObject().get("amount"));
            }
        }
        envelope.add("receiveList", page(receipts, r));
        JsonArray data = new JsonArray();
        data.add(envelope);
        return reply(data);
    }
}
