// Stand-in backend (see BackendServer): the message part's operations — booked meetings by day
// (/ilink-schedule/getAppointmentMeeting, schedules that carry an im_meeting_id), a meeting's
// participants (/ilink-im/meeting/v2/searchParticipants) and the to-do badge settings per app
// (/ly-ilink-wfpending/.../pengdingmsg/getpendingnumapplist, setpendingnumconfig; table "pending_num_config").
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class MessageOps {
    private static final String PENDING_MSG = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/";
    private final Store store;

    private MessageOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        MessageOps m = new MessageOps(store);
        s.on("/ilink-schedule/getAppointmentMeeting", m::appointmentMeetings);
        s.on("/ilink-im/meeting/v2/searchParticipants", m::participants);
        s.on(PENDING_MSG + "getpendingnumapplist", m::pendingNumApps);
        s.on(PENDING_MSG + "setpendingnumconfig", m::setPendingNum);
    }

    /** The user's booked meetings (own or invited) from start_date's day on, grouped by day. */
    private JsonElement appointmentMeetings(BackendServer.Req r) {
        String from = r.s("start_date").substring(0, Math.min(10, r.s("start_date").length()));
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : store.table("schedules")) {
            JsonObject s = e.getAsJsonObject();
            String day = s.get("start_time").getAsString().substring(0, 10);
            boolean mine = s.get("owner_id").getAsString().equals(r.s("user_code"))
                    || s.has("persons") && s.get("persons").toString().contains(r.s("user_code"));
            if (mine && s.has("im_meeting_id") && day.compareTo(from) >= 0
                    && (r.s("end_date").isEmpty() || day.compareTo(r.s("end_date")) <= 0)) {
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(s.deepCopy());
            }
        }
        return ScheduleOps.byDay(days);
    }

    private JsonElement participants(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = store.find("meetings", "meeting_id", r.s("meeting_id"));
        if (m == null) {
            throw new BackendServer.Fail(4105, "会议不存在");
        }
        return m.getAsJsonArray("participants_data");
    }

    private JsonObject config(String userCode, String appId) {
        for (JsonElement e : store.table("pending_num_config")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userCode").getAsString().equals(userCode) && c.get("appId").getAsString().equals(appId)) {
                return c;
            }
        }
        return null;
    }

    /** The apps the user's to-dos come from, each with its badge switch (on unless turned off). */
    private JsonElement pendingNumApps(BackendServer.Req r) {
        Map<String, JsonObject> apps = new LinkedHashMap<>();
        for (JsonElement e : store.rows("todos", "ilinkUserCode", r.s("userCode"))) {
            JsonObject t = e.getAsJsonObject();
            if (!apps.containsKey(t.get("appId").getAsString())) {
                JsonObject c = config(r.s("userCode"), t.get("appId").getAsString());
                JsonObject app = new JsonObject();
                app.add("app_id", t.get("appId"));
                app.add("app_name", t.get("appName"));
                app.add("app_icon_url", t.get("appIcon"));
                app.addProperty("pending_num_flag", c == null ? 1 : c.get("isEnabled").getAsInt());
                apps.put(t.get("appId").getAsString(), app);
            }
        }
        JsonArray rows = new JsonArray();
        apps.values().forEach(rows::add);
        return rows;
    }

    private JsonElement setPendingNum(BackendServer.Req r) {
        JsonObject c = config(r.s("userCode"), r.s("appId"));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("userCode", r.s("userCode"));
            c.addProperty("appId", r.s("appId"));
            store.table("pending_num_config").add(c);
        }
        c.addProperty("isEnabled", Integer.parseInt(r.s("isEnabled")));
        c.addProperty("msgType", r.s("msgType"));
        return null;
    }
}
