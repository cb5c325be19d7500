// Stand-in backend (see BackendServer): the meeting operations (/ilink-im/meeting/v2/*) over the
// table "meetings", the add-friend lookup by phone number and friend applications (table "friend_applies"). A meeting row holds its participants in "participants_data"; users come from the seed's "users".
// A participant who deletes the meeting from their history (deleteMeeting) is marked "history_deleted".
// meeting_status: 1 in progress (the app creates meetings with 1), 2 ended (the app's end, updateStauts, sends 1).
// user_status: 0 invited, 1 in the meeting, 2 left, 4 refused.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class MeetingOps {
    private static final String P = "/ilink-im/meeting/v2/";
    private final Store store;

    private MeetingOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        MeetingOps m = new MeetingOps(store);
        s.on(P + "create", m::create);
        s.on(P + "addParticipants", m::addParticipants);
        s.on(P + "getMeetingByKey", m::byKey);
        s.on(P + "checkMeetingRoomByIMMeetingId", m::checkRoom);
        s.on(P + "checkAppointmentMeetingByIMMeetingId", m::checkRoom);
        s.on(P + "checkMeetingRoom", r -> state(m.meeting(r), "user_code", r.s("user_code")));
        s.on(P + "createAppointmentMeeting", m::createAppointment);
        s.on(P + "getOnlineMeeting", m::online);
        s.on(P + "searchHistoryMeeting", m::history);
        s.on(P + "deleteMeeting", m::deleteHistory);
        s.on(P + "updateStauts", m::end);
        s.on(P + "updateSilenceAllStatus", r -> set(m.meeting(r), "all_silence_flag", r.s("all_silence_flag")));
        s.on(P + "updateLockStatus", r -> set(m.meeting(r), "lock_flag", r.s("lock_flag")));
        s.on(P + "updateParticipantsStatus", m::participantStatus);
        s.on(P + "updatePersonalStatus", m::personalStatus);
        s.on(P + "resetModerator", m::resetModerator);
        s.on(P + "removeMember", m::removeMember);
        s.on(P + "repeatedCall", m::repeatedCall);
        s.on(P + "reportingUserStatus", r -> {
            m.meeting(r);
            return null;
        });
        s.on(P + "switchingDeviceJoinMeeting", r -> {
            m.meeting(r);
            return null;
        });
        s.on(P + "joinAppointmentMeeting", m::joinAppointment);
        s.on(P + "shareOnlineMeeting", m::shareOnline);
        s.on(P + "shareAppointmentMeeting", m::shareAppointment);
        s.on("/ilink-address-book/getUserInfoByPhone", m::userByPhone);
        s.on("/ilink-small-function/ly/smallfunction/addFriend", m::friendApply);
        s.on("/ilink-small-function/ly/smallfunction/queryFriendApplyList", m::friendApplies);
    }

    /** The applications sent to userCode, page p (from 1) of c rows, as the app's NewFriendEntity fields. */
    private JsonElement friendApplies(BackendServer.Req r) {
        JsonArray rows = new JsonArray();
        JsonArray mine = store.rows("friend_applies", "friend_user_code", r.s("userCode"));
        for (JsonElement e : Store.page(mine, Integer.parseInt(r.s("p")), Integer.parseInt(r.s("c")))) {
            JsonObject apply = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", apply.get("id"));
            row.add("imAccid", apply.get("accid"));
            row.add("userCode", apply.get("user_code"));
            row.add("userName", apply.get("user_name"));
            row.add("userImgUrl", apply.get("user_img_url"));
            row.add("msg", apply.get("msg"));
            row.add("isAgree", apply.get("is_agree"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Friend applications (table friend_applies): type 1 applies (user_* is the applicant, friend_* the
     * person asked, is_agree 1 pending); type 3 accepts application id, and the two become friends.
     */
    private JsonElement friendApply(BackendServer.Req r) throws BackendServer.Fail {
        if ("3".equals(r.s("type"))) {
            JsonObject apply = store.find("friend_applies", "id", r.s("id"));
            if (apply == null) {
                throw new BackendServer.Fail(4107, "好友申请不存在");
            }
            apply.addProperty("is_agree", 2);
            for (String[] pair : new String[][]{{apply.get("user_code").getAsString(), apply.get("friend_user_code").getAsString()},
                    {apply.get("friend_user_code").getAsString(), apply.get("user_code").getAsString()}}) {
                JsonObject friend = new JsonObject();
                friend.addProperty("user_code", pair[0]);
                friend.addProperty("friend_user_code", pair[1]);
                store.table("friends").add(friend);
            }
            return null;
        }
        JsonObject apply = r.json.deepCopy();
        apply.addProperty("id", store.newId());
        apply.addProperty("is_agree", 1);
        store.table("friend_applies").add(apply);
        return null;
    }

    /** Add a friend by phone: the user with this phone number, or no row. */
    private JsonElement userByPhone(BackendServer.Req r) {
        JsonArray rows = new JsonArray();
        JsonObject u = store.find("users", "user_phone", r.s("user_phone"));
        if (u != null) {
            rows.add(ContactOps.contactRow(u));
        }
        return rows;
    }

    private static JsonElement set(JsonObject row, String key, String value) {
        row.addProperty(key, Integer.parseInt(value));
        return null;
    }

    /** The host's end of the meeting (TeamAChatActivity.stopMeeting sends meeting_status 1): it is no longer in progress. */
    private JsonElement end(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        if ("1".equals(r.s("meeting_status"))) {
            m.addProperty("meeting_status", 2);
        }
        return null;
    }

    private JsonObject meeting(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = store.find("meetings", "meeting_id", r.s("meeting_id"));
        if (m == null) {
            throw new BackendServer.Fail(4101, "会议不存在");
        }
        return m;
    }

    private JsonObject byImId(String imMeetingId) throws BackendServer.Fail {
        JsonObject m = store.find("meetings", "im_meeting_id", imMeetingId);
        if (m == null) {
            throw new BackendServer.Fail(4101, "会议不存在");
        }
        return m;
    }

    /** A participant row for the user with this IM account or user code. */
    private JsonObject participant(JsonObject meeting, JsonObject user, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("meeting_id", meeting.get("meeting_id").getAsString());
        p.addProperty("user_code", user.get("user_code").getAsString());
        p.addProperty("acc_id", user.get("im_accid").getAsString());
        p.addProperty("u_id", user.get("u_id").getAsLong());
        p.addProperty("user_name", user.get("user_name").getAsString());
        p.addProperty("user_img", user.get("user_img_path").getAsString());
        p.addProperty("user_status", status);
        p.addProperty("join_time", status == 1 ? Store.now() : "");
        p.addProperty("is_initiator", 0);
        p.addProperty("silence_flag", 0);
        p.addProperty("video_flag", 0);
        p.addProperty("moderator_flag", 0);
        p.addProperty("join_times", status == 1 ? 1 : 0);
        return p;
    }

    private static JsonObject member(JsonObject meeting, String key, String value) {
        for (JsonElement e : meeting.getAsJsonArray("participants_data")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get(key).getAsString().equals(value)) {
                return p;
            }
        }
        return null;
    }

    /** Adds the listed people (IM accounts, or objects with acc_id or user_code) who are not in yet. */
    private void addPeople(JsonObject meeting, String participants) throws BackendServer.Fail {
        if (participants.isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(participants).getAsJsonArray()) {
            JsonObject user;
            if (e.isJsonPrimitive()) {
                user = store.find("users", "im_accid", e.getAsString());
            } else if (e.getAsJsonObject().has("acc_id")) {
                user = store.find("users", "im_accid", e.getAsJsonObject().get("acc_id").getAsString());
            } else {
                user = store.find("users", "user_code", e.getAsJsonObject().get("user_code").getAsString());
            }
            if (user == null) {
                throw new BackendServer.Fail(4003, "用户不存在: " + e);
            }
            if (member(meeting, "acc_id", user.get("im_accid").getAsString()) == null) {
                meeting.getAsJsonArray("participants_data").add(participant(meeting, user, 0));
            }
        }
    }

    /** An 11-digit meeting number that no meeting or booked meeting has. */
    private String newImMeetingId() {
        String imId;
        do {
            imId = String.valueOf(10000000000L + (long) (Math.random() * 89999999999L));
        } while (store.find("meetings", "im_meeting_id", imId) != null || store.find("schedules", "im_meeting_id", imId) != null);
        return imId;
    }

    /** A meeting in progress hosted by its initiator, who is its first participant. */
    private JsonObject room(String name, int type, JsonObject initiator, String imMeetingId) {
        JsonObject m = new JsonObject();
        String id = store.newId();
        m.addProperty("meeting_id", id);
        m.addProperty("im_meeting_id", imMeetingId);
        m.addProperty("im_cid", "cid" + id);
        m.addProperty("meeting_name", name);
        m.addProperty("meeting_status", 1);
        m.addProperty("meeting_type", type);
        m.addProperty("lock_flag", 0);
        m.addProperty("all_silence_flag", 0);
        m.addProperty("start_time", Store.now());
        m.addProperty("end_time", "");
        m.addProperty("meeting_length", "");
        m.addProperty("initiator_user_code", initiator.get("user_code").getAsString());
        m.addProperty("initiator_accid", initiator.get("im_accid").getAsString());
        m.addProperty("moderator_accid", initiator.get("im_accid").getAsString());
        m.addProperty("extend", "");
        m.add("participants_data", new JsonArray());
        JsonObject self = participant(m, initiator, 0);
        self.addProperty("is_initiator", 1);
        self.addProperty("moderator_flag", 1);
        m.getAsJsonArray("participants_data").add(self);
        return m;
    }

    private JsonElement create(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject initiator = store.find("users", "user_code", r.s("initiator_user_code"));
        if (initiator == null) {
            throw new BackendServer.Fail(4003, "用户不存在");
        }
        JsonObject m = room(r.s("meeting_name"), Integer.parseInt(r.s("meeting_type")), initiator, newImMeetingId());
        m.addProperty("meeting_status", Integer.parseInt(r.s("meeting_status")));
        m.addProperty("lock_flag", Integer.parseInt(r.s("lock_flag")));
        m.addProperty("extend", r.s("extend"));
        addPeople(m, r.s("participants"));
        store.table("meetings").add(m);
        JsonObject row = new JsonObject();
        row.add("meeting_id", m.get("meeting_id"));
        row.add("im_meeting_id", m.get("im_meeting_id"));
        row.add("im_cid", m.get("im_cid"));
        return row;
    }

    private JsonElement addParticipants(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        if (m.get("lock_flag").getAsInt() == 1 && !m.get("moderator_accid").getAsString().equals(r.s("acc_id"))) {
            throw new BackendServer.Fail(4102, "会议已锁定");
        }
        addPeople(m, r.s("participants"));
        return null;
    }

    private JsonElement byKey(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = byImId(r.s("im_meeting_id")).deepCopy();
        int joined = 0;
        for (JsonElement e : m.getAsJsonArray("participants_data")) {
            joined += e.getAsJsonObject().get("user_status").getAsInt() == 1 ? 1 : 0;
        }
        m.addProperty("join_num", joined);
        return m;
    }

    /**
     * is_online: the meeting is in progress; is_in_meeting_root: this user is in it now. A booked
     * meeting whose room nobody has opened yet is not online.
     */
    private JsonElement checkRoom(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject row = new JsonObject();
        if (store.find("meetings", "im_meeting_id", r.s("im_meeting_id")) == null
                && store.find("schedules", "im_meeting_id", r.s("im_meeting_id")) != null) {
            row.addProperty("is_online", 0);
            row.addProperty("is_in_meeting_root", 0);
            row.addProperty("is_same_device", 0);
            return row;
        }
        return state(byImId(r.s("im_meeting_id")), "u_id", r.s("u_id"));
    }

    /** Whether the meeting is in progress and the participant whose key has the value is in it now. */
    private static JsonObject state(JsonObject m, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("is_online", m.get("meeting_status").getAsInt() == 1 ? 1 : 0);
        JsonObject me = member(m, key, value);
        row.addProperty("is_in_meeting_root", me != null && me.get("user_status").getAsInt() == 1 ? 1 : 0);
        row.addProperty("is_same_device", 0);
        return row;
    }

    private JsonArray meetingsOf(String userCode, boolean onlyOnline, String keyWord) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("meetings")) {
            JsonObject m = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement p : m.getAsJsonArray("participants_data")) {
                mine |= p.getAsJsonObject().get("user_code").getAsString().equals(userCode)
                        && (onlyOnline || !p.getAsJsonObject().has("history_deleted"));
            }
            if (mine && (!onlyOnline || m.get("meeting_status").getAsInt() == 1)
                    && m.get("meeting_name").getAsString().contains(keyWord)) {
                JsonObject row = m.deepCopy();
                row.remove("participants_data");
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement online(BackendServer.Req r) {
        return meetingsOf(r.s("user_code"), true, "");
    }

    private JsonElement history(BackendServer.Req r) {
        return meetingsOf(r.s("user_code"), false, r.s("key_word"));
    }

    private JsonElement deleteHistory(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject p = member(meeting(r), "user_code", r.s("user_code"));
        if (p == null) {
            throw new BackendServer.Fail(4103, "不是会议成员");
        }
        return set(p, "history_deleted", "1");
    }

    private JsonObject memberByUid(JsonObject m, String uid) throws BackendServer.Fail {
        JsonObject p = member(m, "u_id", uid);
        if (p == null) {
            throw new BackendServer.Fail(4103, "不是会议成员");
        }
        return p;
    }

    private JsonElement participantStatus(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject p = memberByUid(meeting(r), r.s("u_id"));
        p.addProperty("silence_flag", Integer.parseInt(r.s("silence_flag")));
        p.addProperty("video_flag", Integer.parseInt(r.s("video_flag")));
        int status = Integer.parseInt(r.s("user_status"));
        if (status == 1 && p.get("user_status").getAsInt() != 1) {
            p.addProperty("join_time", Store.now());
            p.addProperty("join_times", p.get("join_times").getAsInt() + 1);
        }
        p.addProperty("user_status", status);
        return null;
    }

    private JsonElement personalStatus(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject p = memberByUid(meeting(r), r.s("u_id"));
        p.addProperty("silence_flag", Integer.parseInt(r.s("silence_flag")));
        p.addProperty("video_flag", Integer.parseInt(r.s("video_flag")));
        return null;
    }

    private JsonElement resetModerator(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        JsonObject p = memberByUid(m, r.s("moderator_uid"));
        for (JsonElement e : m.getAsJsonArray("participants_data")) {
            e.getAsJsonObject().addProperty("moderator_flag", 0);
        }
        p.addProperty("moderator_flag", 1);
        m.add("moderator_accid", p.get("acc_id"));
        return null;
    }

    private JsonElement removeMember(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        if (!m.get("moderator_accid").getAsString().equals(r.s("oper_accid"))) {
            throw new BackendServer.Fail(4104, "只有主持人可以移除成员");
        }
        JsonObject p = member(m, "acc_id", r.s("remove_accid"));
        if (p == null) {
            throw new BackendServer.Fail(4103, "不是会议成员");
        }
        m.getAsJsonArray("participants_data").remove(p);
        return null;
    }

    /** Rings again the members (comma separated IM accounts) who are not in the meeting. */
    private JsonElement repeatedCall(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        for (String acc : r.s("to_acc_id").split(",")) {
            JsonObject p = member(m, "acc_id", acc.trim());
            if (p != null && p.get("user_status").getAsInt() != 1) {
                p.addProperty("user_status", 0);
            }
        }
        return null;
    }

    /** A booked meeting: a schedule (schedule_flag 1) with a meeting number. */
    private JsonElement createAppointment(BackendServer.Req r) {
        JsonObject row = r.json.deepCopy();
        row.addProperty("p_id", ScheduleOps.newScheduleId());
        row.addProperty("schedule_id", row.get("p_id").getAsString());
        row.addProperty("schedule_flag", 1);
        row.addProperty("im_meeting_id", newImMeetingId());
        store.table("schedules").add(row);
        return null;
    }

    /**
     * Joining a booked meeting opens its room the first time: a video meeting hosted by the
     * schedule's owner with the schedule's persons invited; the joining user is added to it.
     */
    private JsonElement joinAppointment(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject schedule = store.find("schedules", "p_id", r.s("p_id"));
        if (schedule == null) {
            throw new BackendServer.Fail(4105, "预约会议不存在");
        }
        if (!schedule.has("im_meeting_id") || schedule.get("im_meeting_id").getAsString().isEmpty()) {
            schedule.addProperty("im_meeting_id", newImMeetingId());
        }
        String imId = schedule.get("im_meeting_id").getAsString();
        JsonObject m = store.find("meetings", "im_meeting_id", imId);
        if (m == null) {
            JsonObject owner = store.find("users", "user_code", schedule.get("owner_id").getAsString());
            if (owner == null) {
                throw new BackendServer.Fail(4003, "用户不存在");
            }
            m = room(schedule.get("schedule_title").getAsString(), 1, owner, imId);
            JsonArray persons = schedule.has("persons") ? JsonParser.parseString(schedule.get("persons").getAsString()).getAsJsonArray() : new JsonArray();
            for (JsonElement p : persons) {
                JsonObject person = store.find("users", "user_code", p.getAsJsonObject().get("person_code").getAsString());
                if (person != null && member(m, "acc_id", person.get("im_accid").getAsString()) == null) {
                    m.getAsJsonArray("participants_data").add(participant(m, person, 0));
                }
            }
            store.table("meetings").add(m);
        }
        JsonObject user = store.find("users", "user_code", r.s("user_code"));
        if (user != null && member(m, "acc_id", user.get("im_accid").getAsString()) == null) {
            m.getAsJsonArray("participants_data").add(participant(m, user, 0));
        }
        JsonObject row = new JsonObject();
        row.add("im_meeting_id", schedule.get("im_meeting_id"));
        return row;
    }

    private JsonObject share(String title, String time, String imMeetingId) {
        JsonObject row = new JsonObject();
        row.addProperty("meeting_title", title);
        row.addProperty("meeting_subject", title);
        row.addProperty("meeting_time", time);
        row.addProperty("im_meeting_id", imMeetingId);
        row.addProperty("meeting_url", store.host + "meeting/" + imMeetingId);
        return row;
    }

    private JsonElement shareOnline(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject m = meeting(r);
        return share(m.get("meeting_name").getAsString(), m.get("start_time").getAsString(), m.get("im_meeting_id").getAsString());
    }

    private JsonElement shareAppointment(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject schedule = store.find("schedules", "p_id", r.s("p_id"));
        if (schedule == null) {
            throw new BackendServer.Fail(4105, "预约会议不存在");
        }
        String imId = schedule.has("im_meeting_id") ? schedule.get("im_meeting_id").getAsString() : "";
        return share(schedule.get("schedule_title").getAsString(), schedule.get("start_time").getAsString(), imId);
    }
}
