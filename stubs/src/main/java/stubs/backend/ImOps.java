// Stand-in backend (see BackendServer): team announcements, posted as forms straight to
// ilink-group-announcement/ly/groupannouncement/* (not through invoke). Rows live in the
// group_announcements table; each reply is {"code": 0, "data": [rows]}. Joining a team (a form to
// ilink-group-announcement/ly/team/add) adds the account to the team in the IM stand-in, or records a
// join request in group_permits where the team needs approval; the team owner's answers to join
// requests (invoke) are kept there too; a to-do approved or refused from its chat card leaves the
// user's pending to-dos.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ImOps {
    private static final String P = "ilink-group-announcement/ly/groupannouncement/";
    private final Store store;

    private ImOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ImOps i = new ImOps(store);
        s.onForm(P + "createGroupAnnouncement", i::create);
        s.onForm(P + "updateGroupAnnouncement", i::update);
        s.onForm(P + "deleteGroupAnnouncement", i::delete);
        s.onForm(P + "queryGroupAnnouncementList", i::query);
        s.onForm("ilink-group-announcement/ly/team/add", i::joinTeam);
        s.on("/ilink-group-announcement/ly/intogrouppermit/agreeIntoGroup", i::answer);
        s.on("/ilink-group-announcement/ly/intogrouppermit/refuseIntoGroup", i::answer);
        s.on("/ly-ilink-wfpending/ly/cloud/ilink/pengding/rapidprocessing", i::rapidProcessing);
    }

    /**
     * The user's to-do of the outside system's code is handled (proType 1, dealt now): agreed (flag 1, status 1,
     * nodeRemark 1 已同意) or refused (status 3, nodeRemark 3 已拒绝).
     */
    private JsonElement rapidProcessing(BackendServer.Req r) throws BackendServer.Fail {
        for (JsonElement e : store.table("todos")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("externalSysUniCode") && t.get("externalSysUniCode").getAsString().equals(r.s("externalSysUniCode"))
                    && t.get("ilinkUserCode").getAsString().equals(r.s("userCode"))) {
                t.addProperty("proType", "1");
                t.addProperty("pendingStatus", "1".equals(r.s("flag")) ? "1" : "3");
                t.addProperty("nodeRemark", "1".equals(r.s("flag")) ? "1" : "3");
                t.addProperty("dealTime", Store.now());
                return null;
            }
        }
        throw new BackendServer.Fail(4000, "待办不存在");
    }

    /**
     * The account joins the team at once where anyone may (verify type Free); else a join request for the
     * owner is recorded. The reply (gateway envelope) carries team_id and need_permit.
     */
    private JsonElement joinTeam(BackendServer.Req r) {
        Team team = NimStore.get().queryTeamBlock(r.s("team_id"));
        boolean needPermit = team.getVerifyType() != VerifyTypeEnum.Free;
        if (needPermit) {
            JsonObject permit = new JsonObject();
            permit.addProperty("id", store.newId());
            permit.addProperty("groupId", team.getId());
            permit.addProperty("groupName", team.getName());
            permit.addProperty("inviterAccId", r.s("inviter_accid"));
            permit.addProperty("inviteredAccIds", r.s("accid"));
            permit.addProperty("managerAccId", team.getCreator());
            store.table("group_permits").add(permit);
        } else {
            NimStore.get().addMembers(team.getId(), Collections.singletonList(r.s("accid")));
        }
        JsonObject row = new JsonObject();
        row.addProperty("team_id", team.getId());
        row.addProperty("need_permit", needPermit);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("message", needPermit ? "已申请加入，等待群主审核" : "已加入");
        reply.add("result", new JsonArray());
        reply.getAsJsonArray("result").add(row);
        return reply;
    }

    /** Agreement (isAgree 1) or refusal (2, with a reason) of one join request, replacing an earlier answer. */
    private JsonElement answer(BackendServer.Req r) {
        JsonObject permit = store.find("group_permits", "id", r.s("id"));
        if (permit == null) {
            permit = new JsonObject();
            store.table("group_permits").add(permit);
        }
        for (String key : r.json.keySet()) {
            permit.add(key, r.json.get(key));
        }
        return null;
    }

    private static JsonObject reply(int code, List<JsonObject> rows) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        r.add("data", data);
        return r;
    }

    /** Writer and time of an announcement: the user's name and portrait, now. */
    private void stamp(JsonObject row, String userCode) {
        JsonObject user = store.find("users", "user_code", userCode);
        row.addProperty("userCode", userCode);
        row.addProperty("userName", user == null ? userCode : user.get("user_name").getAsString());
        row.addProperty("imgUrl", user == null ? "" : user.get("user_img_path").getAsString());
        row.addProperty("updateTime", Store.now());
    }

    private JsonElement create(BackendServer.Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("groupId", r.s("groupId"));
        row.addProperty("message", r.s("message"));
        row.addProperty("imAccid", r.s("imAccid"));
        stamp(row, r.s("userCode"));
        store.table("group_announcements").add(row);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(row);
        return reply(0, rows);
    }

    /** A new text (with the editor's name) when message is sent; code 1 for an unknown id. */
    private JsonElement update(BackendServer.Req r) {
        JsonObject row = store.find("group_announcements", "id", r.s("id"));
        List<JsonObject> rows = new ArrayList<>();
        if (row == null) {
            return reply(1, rows);
        }
        if (r.json.has("message")) {
            row.addProperty("message", r.s("message"));
            stamp(row, r.s("userCode"));
        }
        rows.add(row);
        return reply(0, rows);
    }

    private JsonElement delete(BackendServer.Req r) {
        Iterator<JsonElement> it = store.table("group_announcements").iterator();
        while (it.hasNext()) {
            if (it.next().getAsJsonObject().get("id").getAsString().equals(r.s("id"))) {
                it.remove();
            }
        }
        return reply(0, new ArrayList<JsonObject>());
    }

    /** By id and / or team (an empty parameter doesn't filter), latest first. */
    private JsonElement query(BackendServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("group_announcements")) {
            JsonObject a = e.getAsJsonObject();
            if ((r.s("id").isEmpty() || a.get("id").getAsString().equals(r.s("id")))
                    && (r.s("groupId").isEmpty() || a.get("groupId").getAsString().equals(r.s("groupId")))) {
                rows.add(0, a);
            }
        }
        return reply(0, rows);
    }
}
