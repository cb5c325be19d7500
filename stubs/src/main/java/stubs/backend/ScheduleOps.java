// Stand-in backend (see BackendServer): the schedule operations the calendar screens call: schedules
// of the user and of the people who share their calendar with the user, a schedule's detail and its
// participants' replies, editing, replying, adding participants, cancelling, calendar sharing and the
// reminder/repeat options. Computed from the seed's schedules, schedule_shares, users and dictionary.
// A participant's reply is kept in the schedule row's person_states {code: 0 none, 1 refused, 2 accepted}.
// A repeating schedule (schedule_type 2) is one row, listed on each date of its repeat_rules; its skip_dates
// ("yyyy-MM-dd;" each) are the dates taken out of it by an edit of that date alone.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class ScheduleOps {
    private static final String[] ROLE_DESC = {"", "查看忙闲", "查看详情", "查看标题"};
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private final Store store;

    private ScheduleOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ScheduleOps o = new ScheduleOps(store);
        s.on("/ilink-schedule/createSchedule", o::createSchedule);
        s.on("/ilink-schedule/queryShareSchedule", o::queryShareSchedule);
        s.on("/ilink-schedule/showScheduleDetail", o::detail);
        s.on("/ilink-schedule/updateSchedule", o::updateSchedule);
        s.on("/ilink-schedule/deleteSchedule", o::deleteSchedule);
        s.on("/ilink-schedule/getJoinPersonInfo", o::joinPersonInfo);
        s.on("/ilink-schedule/updateJoinStatus", o::updateJoinStatus);
        s.on("/ilink-schedule/addJoinPerson", o::addJoinPerson);
        s.on("/ilink-schedule/reportGroupId", o::reportGroupId);
        s.on("/ilink-schedule/getDataDictionary", o::dictionary);
        s.on("/ilink-schedule/getRepeatRulesByDate", o::repeatRules);
        s.on("/ilink-schedule/createScheduleShareBatch", o::createShareBatch);
        s.on("/ilink-schedule/updateShareRole", o::updateShareRole);
    }

    /** A 32-character schedule id, the form the lists check before they open its detail. */
    static String newScheduleId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JsonElement createSchedule(BackendServer.Req r) {
        JsonObject row = r.json.deepCopy();
        row.addProperty("p_id", newScheduleId());
        row.add("schedule_id", row.get("p_id"));
        row.addProperty("schedule_status", 0);
        store.table("schedules").add(row);
        return null;
    }

    private JsonObject schedule(String pId) throws BackendServer.Fail {
        JsonObject s = store.find("schedules", "p_id", pId);
        if (s == null) {
            throw new BackendServer.Fail(4000, "日程不存在");
        }
        return s;
    }

    /** The participants: persons is kept as the JSON text the app sends, [{person_code, person_name, im_accid}]. */
    private static JsonArray persons(JsonObject s) {
        JsonElement p = s.get("persons");
        return p == null || p.getAsString().isEmpty() ? new JsonArray() : JsonParser.parseString(p.getAsString()).getAsJsonArray();
    }

    private static boolean isOwner(JsonObject s, String userCode) {
        return s.get("owner_id").getAsString().equals(userCode);
    }

    private static boolean joins(JsonObject s, String userCode) {
        for (JsonElement p : persons(s)) {
            if (p.getAsJsonObject().get("person_code").getAsString().equals(userCode)) {
                return true;
            }
        }
        return false;
    }

    /** 0 no reply, 1 refused, 2 accepted; the owner has accepted. */
    private static int status(JsonObject s, String userCode) {
        if (isOwner(s, userCode)) {
            return 2;
        }
        JsonObject states = s.getAsJsonObject("person_states");
        if (states != null && states.has(userCode)) {
            return states.get(userCode).getAsInt();
        }
        return s.has("person_status") ? s.get("person_status").getAsInt() : 0;
    }

    private JsonObject user(String code) {
        JsonObject u = store.find("users", "user_code", code);
        return u == null ? new JsonObject() : u;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The "yyyy-MM-dd" of a date or time the app sends. */
    private static String day(String value) {
        return value.length() > 10 ? value.substring(0, 10) : value;
    }

    /**
     * The dates from from to to ("yyyy-MM-dd", "" open) on which the schedule starts: its start date, or for a
     * repeating schedule each date its repeat_rules give, as the app writes them: every frequency days, weeks,
     * months or years (frequency_type 0 to 3), in a week on the by_week_day days (1 Monday to 7 Sunday), in a
     * month on by_month_day or else on the by_month_week-th by_week_day, in a year on the start's month and day;
     * up to repeat_end_time (end_type 1) or for repeat_times dates (end_type 2); less its skip_dates.
     * With no end asked, a repeating schedule's dates of a year.
     */
    private static List<String> dates(JsonObject s, String from, String to) {
        String first = day(s.get("start_time").getAsString());
        List<String> dates = new ArrayList<>();
        if (!"2".equals(str(s, "schedule_type"))) {
            if (first.compareTo(from) >= 0 && (to.isEmpty() || first.compareTo(to) <= 0)) {
                dates.add(first);
            }
            return dates;
        }
        JsonObject rule = JsonParser.parseString(str(s, "repeat_rules")).getAsJsonObject();
        int end = rule.get("end_type").getAsInt();
        String last = !to.isEmpty() ? to : LocalDate.parse(from.compareTo(first) > 0 ? from : first).plusYears(1).toString();
        LocalDate start = LocalDate.parse(first);
        int count = 0;
        String until = end == 1 ? day(str(rule, "repeat_end_time")) : last;
        for (LocalDate d = start; d.toString().compareTo(last) <= 0 && d.toString().compareTo(until) <= 0
                && (end != 2 || count < Integer.parseInt(str(rule, "repeat_times"))); d = d.plusDays(1)) {
            if (gives(rule, start, d)) {
                count++;
                if (d.toString().compareTo(from) >= 0 && !str(s, "skip_dates").contains(d.toString())) {
                    dates.add(d.toString());
                }
            }
        }
        return dates;
    }

    /** Whether the repeat rule of a schedule that starts on start gives the date d. */
    private static boolean gives(JsonObject rule, LocalDate start, LocalDate d) {
        int n = rule.get("frequency").getAsInt();
        int week = d.getDayOfWeek().getValue();
        switch (rule.get("frequency_type").getAsInt()) {
            case 0:
                return ChronoUnit.DAYS.between(start, d) % n == 0;
            case 1:
                return ChronoUnit.WEEKS.between(start.minusDays(start.getDayOfWeek().getValue() - 1), d) % n == 0
                        && Arrays.asList(str(rule, "by_week_day").split(";")).contains(String.valueOf(week));
            case 2:
                return ChronoUnit.MONTHS.between(start.withDayOfMonth(1), d.withDayOfMonth(1)) % n == 0
                        && (!str(rule, "by_month_day").isEmpty() ? Integer.parseInt(str(rule, "by_month_day")) == d.getDayOfMonth()
                        : Integer.parseInt(str(rule, "by_month_week")) == (d.getDayOfMonth() - 1) / 7 + 1
                        && Integer.parseInt(str(rule, "by_week_day")) == week);
            default:
                return (d.getYear() - start.getYear()) % n == 0 && d.getMonth() == start.getMonth() && d.getDayOfMonth() == start.getDayOfMonth();
        }
    }

    /** A copy of the schedule on the date: it starts then at its time, and ends as many days later as it did. */
    private static JsonObject at(JsonObject s, String date) {
        JsonObject o = s.deepCopy();
        String start = s.get("start_time").getAsString(), end = s.get("end_time").getAsString();
        long days = ChronoUnit.DAYS.between(LocalDate.parse(day(start)), LocalDate.parse(date));
        o.addProperty("start_time", date + start.substring(10));
        o.addProperty("end_time", LocalDate.parse(day(end)).plusDays(days) + end.substring(10));
        return o;
    }

    /**
     * The user's own schedules (is_show_my_schedule 1) and those of share_person_code (a JSON list of codes
     * who share their calendar with the user) from start_date to end_date whose title holds key_word,
     * one row per day, a repeating schedule on each of its dates; sort "desc" gives the latest day first.
     * A share to see only busy times hides the title and address, one to see the title hides the address.
     */
    private JsonElement queryShareSchedule(BackendServer.Req r) {
        String me = r.s("user_code");
        Map<String, Integer> sources = new TreeMap<>();
        if (!"0".equals(r.s("is_show_my_schedule"))) {
            sources.put(me, 0);
        }
        if (!r.s("share_person_code").isEmpty()) {
            for (JsonElement code : JsonParser.parseString(r.s("share_person_code")).getAsJsonArray()) {
                for (JsonElement e : store.table("schedule_shares")) {
                    JsonObject share = e.getAsJsonObject();
                    if (str(share, "user_code").equals(code.getAsString()) && str(share, "share_person_code").equals(me)) {
                        sources.put(code.getAsString(), share.get("share_role").getAsInt());
                    }
                }
            }
        }
        String from = day(r.s("start_date"));
        String to = day(r.s("end_date"));
        Map<String, List<JsonObject>> days = new TreeMap<>("desc".equals(r.s("sort")) ? Comparator.<String>reverseOrder() : Comparator.<String>naturalOrder());
        for (Map.Entry<String, Integer> source : sources.entrySet()) {
            String code = source.getKey();
            for (JsonElement e : store.table("schedules")) {
                JsonObject s = e.getAsJsonObject();
                if (!(isOwner(s, code) || joins(s, code))
                        || !s.get("schedule_title").getAsString().contains(r.s("key_word"))
                        || "0".equals(r.s("is_show_cancel_schedule")) && str(s, "schedule_status").equals("2")
                        || "0".equals(r.s("is_show_reject_schedule")) && status(s, me) == 1) {
                    continue;
                }
                for (String day : dates(s, from, to)) {
                    JsonObject item = at(s, day);
                    item.remove("persons");
                    item.remove("person_states");
                    item.addProperty("is_owner", isOwner(s, me) ? 1 : 0);
                    item.addProperty("person_status", status(s, code));
                    item.addProperty("my_schedule", code.equals(me));
                    item.addProperty("source_person_code", code);
                    item.addProperty("source_person_name", str(user(code), "user_name"));
                    item.addProperty("share_role", source.getValue());
                    if (source.getValue() == 1) {
                        item.addProperty("schedule_title", "忙碌");
                    }
                    if (source.getValue() == 1 || source.getValue() == 3) {
                        item.addProperty("address", "");
                        item.addProperty("description", "");
                    }
                    days.computeIfAbsent(day, d -> new ArrayList<>()).add(item);
                }
            }
        }
        days.values().forEach(list -> list.sort(Comparator.comparing(o -> o.get("start_time").getAsString())));
        return byDay(days);
    }

    /** One row per day as the calendar lists read them: schedule_date, schedule_date_format and the day's schedule_info. */
    static JsonArray byDay(Map<String, List<JsonObject>> days) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            JsonArray list = new JsonArray();
            d.getValue().forEach(list::add);
            JsonObject day = new JsonObject();
            day.addProperty("schedule_date", d.getKey());
            day.addProperty("schedule_date_format", d.getKey());
            day.add("schedule_info", list);
            result.add(day);
        }
        return result;
    }

    private JsonObject person(String code, String name) {
        JsonObject u = user(code);
        JsonObject p = new JsonObject();
        p.addProperty("id", str(u, "user_id"));
        p.addProperty("code", code);
        p.addProperty("user_code", code);
        p.addProperty("name", name.isEmpty() ? str(u, "user_name") : name);
        p.addProperty("type", "user");
        p.addProperty("dept", str(u, "dept_name"));
        p.addProperty("job", str(u, "user_job"));
        p.addProperty("im_accid", u.has("im_accid") ? str(u, "im_accid") : code);
        p.addProperty("img_url", str(u, "user_img_path"));
        return p;
    }

    /**
     * A schedule as the user sees it, on schedule_date when that is one of its dates: participants as contact
     * rows, the user's reply, reply counts and what the user may do (1 cancel: the owner of a live schedule,
     * 2 delete: the owner of a cancelled one).
     */
    private JsonElement detail(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        String me = r.s("user_code");
        String date = day(r.s("schedule_date"));
        JsonObject d = dates(s, date, date).contains(date) ? at(s, date) : s.deepCopy();
        d.remove("person_states");
        JsonArray persons = new JsonArray();
        int accepted = 0, refused = 0;
        for (JsonElement e : persons(s)) {
            JsonObject p = e.getAsJsonObject();
            String code = p.get("person_code").getAsString();
            persons.add(person(code, str(p, "person_name")));
            accepted += status(s, code) == 2 ? 1 : 0;
            refused += status(s, code) == 1 ? 1 : 0;
        }
        d.add("persons", persons);
        d.addProperty("is_has_join", persons.size() > 0 ? 1 : 0);
        d.addProperty("join_person_num", persons.size());
        d.addProperty("accepted_person_num", accepted);
        d.addProperty("rejected_person_num", refused);
        d.addProperty("unaccepted_person_num", persons.size() - accepted - refused);
        d.addProperty("person_status", status(s, me));
        d.addProperty("peration_right", isOwner(s, me) ? (str(s, "schedule_status").equals("2") ? 2 : 1) : 0);
        String reminders = str(s, "reminder_info");
        d.add("reminder_info", reminders.startsWith("[") ? JsonParser.parseString(reminders) : new JsonArray());
        return d;
    }

    /**
     * Only the owner edits; the new fields replace the old ones. On a date (schedule_date) of a repeating
     * schedule, update_scope "once" takes the date out of it and gives the date a single schedule of its own,
     * "after" ends it the day before and starts a new one on the date; "all" or none edits the whole series.
     */
    private JsonElement updateSchedule(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        if (!isOwner(s, r.s("user_code"))) {
            throw new BackendServer.Fail(5000, "只有组织者可以修改日程");
        }
        String date = day(r.s("schedule_date"));
        boolean repeating = "2".equals(str(s, "schedule_type")) && dates(s, date, date).contains(date);
        boolean once = repeating && "once".equals(r.s("update_scope"));
        if (once) {
            s.addProperty("skip_dates", str(s, "skip_dates") + date + ";");
            s = split(s);
        } else if (repeating && "after".equals(r.s("update_scope")) && !date.equals(day(s.get("start_time").getAsString()))) {
            JsonObject rule = JsonParser.parseString(str(s, "repeat_rules")).getAsJsonObject();
            rule.addProperty("end_type", 1);
            rule.addProperty("repeat_end_time", LocalDate.parse(date).minusDays(1).toString());
            JsonObject next = split(s);
            s.addProperty("repeat_rules", rule.toString());
            s = next;
        }
        for (String key : new String[]{"schedule_title", "address", "description", "is_allday", "start_time", "end_time",
                "reminder_type", "reminder_info", "persons", "is_has_join", "schedule_type", "repeat_rules"}) {
            if (r.json.has(key)) {
                s.add(key, r.json.get(key));
            }
        }
        if (once) {
            s.addProperty("schedule_type", "0");
            s.remove("repeat_rules");
        }
        return null;
    }

    /** A copy of the schedule under a new id, kept beside it. */
    private JsonObject split(JsonObject s) {
        JsonObject copy = s.deepCopy();
        copy.addProperty("p_id", newScheduleId());
        copy.add("schedule_id", copy.get("p_id"));
        store.table("schedules").add(copy);
        return copy;
    }

    /** del_type 0 cancels the schedule (it stays, marked cancelled), 1 deletes it. */
    private JsonElement deleteSchedule(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        if ("0".equals(r.s("del_type"))) {
            s.addProperty("schedule_status", 2);
        } else {
            store.table("schedules").remove(s);
        }
        return null;
    }

    /** The participants grouped by reply, as the participants screen reads them: 2 accepted, 1 refused, 0 not yet replied. */
    private JsonElement joinPersonInfo(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        JsonArray[] groups = {new JsonArray(), new JsonArray(), new JsonArray()};
        if (!joins(s, s.get("owner_id").getAsString())) {
            groups[2].add(person(s.get("owner_id").getAsString(), str(s, "owner_name")));
        }
        for (JsonElement e : persons(s)) {
            JsonObject p = e.getAsJsonObject();
            String code = p.get("person_code").getAsString();
            int reply = status(s, code);
            groups[reply].add(person(code, str(p, "person_name")));
        }
        String[] desc = {"待接受", "已拒绝", "已接受"};
        JsonArray result = new JsonArray();
        for (int i = 2; i >= 0; i--) {
            JsonObject g = new JsonObject();
            g.addProperty("person_status", i);
            g.addProperty("status_desc", desc[i]);
            g.addProperty("person_num", groups[i].size());
            g.add("persons", groups[i]);
            result.add(g);
        }
        return result;
    }

    private JsonElement updateJoinStatus(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        if (!joins(s, r.s("person_code"))) {
            throw new BackendServer.Fail(5000, "不是该日程的参与人");
        }
        if (!s.has("person_states")) {
            s.add("person_states", new JsonObject());
        }
        s.getAsJsonObject("person_states").addProperty(r.s("person_code"), Integer.parseInt(r.s("person_status")));
        return null;
    }

    /** add_persons: [{person_code, person_name, person_status}]; people already in are skipped. */
    private JsonElement addJoinPerson(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject s = schedule(r.s("p_id"));
        JsonArray persons = persons(s);
        for (JsonElement e : JsonParser.parseString(r.s("add_persons")).getAsJsonArray()) {
            String code = e.getAsJsonObject().get("person_code").getAsString();
            if (!joins(s, code) && !isOwner(s, code)) {
                JsonObject p = new JsonObject();
                p.addProperty("person_code", code);
                p.add("person_name", e.getAsJsonObject().get("person_name"));
                p.addProperty("im_accid", str(user(code), "im_accid"));
                persons.add(p);
            }
        }
        s.addProperty("persons", persons.toString());
        s.addProperty("is_has_join", persons.size() > 0 ? "1" : "0");
        return null;
    }

    private JsonElement reportGroupId(BackendServer.Req r) throws BackendServer.Fail {
        schedule(r.s("p_id")).addProperty("im_group_id", r.s("im_group_id"));
        return null;
    }

    /** The reminder ways and times: the dictionary entries of class reminder_type, reminder_time and reminder_all_day. */
    private JsonElement dictionary(BackendServer.Req r) {
        JsonArray result = new JsonArray();
        for (String type : new String[]{"reminder_type", "reminder_time", "reminder_all_day"}) {
            JsonArray info = new JsonArray();
            for (JsonElement e : store.rows("dictionary", "class_type", type)) {
                JsonObject item = new JsonObject();
                item.add("data_code", e.getAsJsonObject().get("data_code"));
                item.add("data_value", e.getAsJsonObject().get("data_value"));
                item.addProperty("is_default", 0);
                info.add(item);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("data_type", type);
            entry.add("data_info", info);
            result.add(entry);
        }
        return result;
    }

    private static JsonObject repeat(String desc, int type, String weekDay, String monthDay, String monthWeek) {
        JsonObject rule = new JsonObject();
        rule.addProperty("frequency", 1);
        rule.addProperty("frequency_type", type);
        rule.addProperty("by_week_day", weekDay);
        rule.addProperty("by_month_day", monthDay);
        rule.addProperty("by_month_week", monthWeek);
        rule.addProperty("end_type", 0);
        rule.addProperty("repeat_end_time", "");
        rule.addProperty("repeat_times", "");
        JsonObject d = new JsonObject();
        d.addProperty("repeat_rules", rule.toString());
        d.addProperty("repeat_flag", "1");
        d.addProperty("repeat_rule_desc", desc);
        return d;
    }

    /** The usual repeat rules for a schedule on schedule_date: every day, weekday, week, month (by day and by week day), year. */
    private JsonElement repeatRules(BackendServer.Req r) {
        LocalDate date = LocalDate.parse(r.s("schedule_date").substring(0, 10));
        int week = date.getDayOfWeek().getValue();
        int nth = (date.getDayOfMonth() - 1) / 7 + 1;
        JsonArray result = new JsonArray();
        result.add(repeat("每天", 0, "", "", ""));
        result.add(repeat("每个工作日", 1, "1;2;3;4;5", "", ""));
        result.add(repeat("每周" + WEEK[week - 1], 1, String.valueOf(week), "", ""));
        result.add(repeat("每月" + date.getDayOfMonth() + "日", 2, "", String.valueOf(date.getDayOfMonth()), ""));
        result.add(repeat("每月第" + nth + "个周" + WEEK[week - 1], 2, String.valueOf(week), "", String.valueOf(nth)));
        result.add(repeat("每年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日", 3, "", "", ""));
        return result;
    }

    private JsonObject share(String owner, String person) {
        for (JsonElement e : store.table("schedule_shares")) {
            JsonObject share = e.getAsJsonObject();
            if (str(share, "user_code").equals(owner) && str(share, "share_person_code").equals(person)) {
                return share;
            }
        }
        return null;
    }

    private void setRole(JsonObject share, int role) throws BackendServer.Fail {
        if (role < 1 || role > 3) {
            throw new BackendServer.Fail(5000, "权限不正确");
        }
        share.addProperty("share_role", role);
        share.addProperty("share_role_desc", ROLE_DESC[role]);
    }

    /** share_person_data: [{share_person_code, share_person_name, share_role}]; sharing again with someone changes the role. */
    private JsonElement createShareBatch(BackendServer.Req r) throws BackendServer.Fail {
        for (JsonElement e : JsonParser.parseString(r.s("share_person_data")).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String code = p.get("share_person_code").getAsString();
            JsonObject share = share(r.s("user_code"), code);
            if (share == null) {
                share = new JsonObject();
                share.addProperty("share_id", store.newId());
                share.addProperty("user_code", r.s("user_code"));
                share.addProperty("user_name", r.s("user_name"));
                share.addProperty("share_person_code", code);
                share.add("share_person_name", p.get("share_person_name"));
                share.addProperty("person_img_url", str(user(code), "user_img_path"));
                share.addProperty("person_accid", str(user(code), "im_accid"));
                store.table("schedule_shares").add(share);
            }
            setRole(share, p.get("share_role").getAsInt());
        }
        return null;
    }

    private JsonElement updateShareRole(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject share = share(r.s("user_code"), r.s("share_person_code"));
        if (share == null) {
            throw new BackendServer.Fail(5000, "没有共享给该用户");
        }
        setRole(share, Integer.parseInt(r.s("share_role")));
        return null;
    }
}
