// Stand-in backend (see BackendServer): attendance operations over the seed's attendance_groups
// (members, schedule, work days, clock-in sites with their ranges, outside rules) and the clock-ins
// they record in the clockins table; the statistics are counted from those clock-ins.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

class AttendanceOps {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private final Store store;

    private AttendanceOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        AttendanceOps a = new AttendanceOps(store);
        s.on("/ilink-attendance/getClockinInfo", a::clockinInfo);
        s.on("/ilink-attendance/clockin", a::clockin);
        s.on("/ilink-attendance/statistics/renderstatisdetail", a::detail);
        s.on("/ilink-attendance/statistics/personalSummary", a::summary);
        s.on("/ilink-attendance/statistics/personalDay", a::day);
    }

    private JsonObject group(String userCode) {
        for (JsonElement e : store.table("attendance_groups")) {
            if (e.getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(userCode))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's clock-in of one day: on duty (flag 1) or off duty (flag 2), or null. */
    private JsonObject record(String userCode, String date, int flag) {
        for (JsonElement e : store.table("clockins")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_code").getAsString().equals(userCode) && c.get("attendance_date").getAsString().equals(date)
                    && c.get("clockin_flag").getAsInt() == flag) {
                return c;
            }
        }
        return null;
    }

    private static boolean isWorkDay(JsonObject g, LocalDate date) {
        return g.getAsJsonArray("work_days").contains(new JsonPrimitive(date.getDayOfWeek().getValue()));
    }

    private static LocalTime clockTime(JsonObject c) {
        return LocalDateTime.parse(c.get("clockin_time").getAsString(), TIME).toLocalTime();
    }

    private static boolean late(JsonObject g, JsonObject up) {
        return up != null && clockTime(up).isAfter(LocalTime.parse(g.get("clockin_start_time").getAsString()));
    }

    private static boolean early(JsonObject g, JsonObject off) {
        return off != null && clockTime(off).isBefore(LocalTime.parse(g.get("clockin_end_time").getAsString()));
    }

    private static double hours(JsonObject up, JsonObject off) {
        if (up == null || off == null) {
            return 0;
        }
        return Math.max(0, Duration.between(clockTime(up), clockTime(off)).toMinutes()) / 60.0;
    }

    private static String oneDecimal(double d) {
        return String.valueOf(Math.round(d * 10) / 10.0);
    }

    /** Metres between two coordinates (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private JsonElement clockinInfo(BackendServer.Req r) {
        String user = r.s("user_code");
        LocalDate today = LocalDate.now();
        JsonObject info = new JsonObject();
        info.addProperty("attendance_date", today.toString());
        info.addProperty("current_timestamp", System.currentTimeMillis());
        info.addProperty("current_time", LocalDateTime.now().format(TIME));
        JsonArray data = new JsonArray();
        info.add("clockin_data", data);
        JsonObject g = group(user);
        if (g == null) {
            info.addProperty("group_id", "");
            info.add("clockin_address_data", new JsonArray());
            return info;
        }
        for (String key : new String[]{"group_id", "group_name", "frequency_id", "clockin_start_time", "clockin_end_time"}) {
            info.add(key, g.get(key));
        }
        info.addProperty("is_work_day", isWorkDay(g, today) ? 1 : 0);
        info.add("outside", g.get("outside"));
        info.add("clockin_address_data", g.get("sites"));
        JsonObject up = record(user, today.toString(), 1);
        JsonObject off = record(user, today.toString(), 2);
        if (up != null) {
            data.add(up);
        }
        if (off != null) {
            data.add(off);
        }
        info.addProperty("clockin_desc", up == null ? "in" : "out");
        // "_on_off": one character per label of each record, "0" for none (1 late or early, 4 outside, 8 missing).
        String on = (late(g, up) ? "1" : "") + (up != null && up.get("clockin_type").getAsInt() == 2 ? "4" : "");
        String out = off == null ? "8" : (early(g, off) ? "1" : "") + (off.get("clockin_type").getAsInt() == 2 ? "4" : "");
        info.addProperty("status", "0_" + (on.isEmpty() ? "0" : on) + "_" + (out.isEmpty() ? "0" : out));
        return info;
    }

    private JsonElement clockin(BackendServer.Req r) throws BackendServer.Fail {
        String user = r.s("user_code");
        JsonObject g = group(user);
        if (g == null) {
            throw new BackendServer.Fail(5001, "未加入考勤组");
        }
        String date = r.s("attendance_date").isEmpty() ? LocalDate.now().toString() : r.s("attendance_date");
        int flag = r.json.get("clockin_flag").getAsInt();
        int type = r.json.get("clockin_type").getAsInt();
        int oper = r.json.get("clockin_oper").getAsInt();
        double lat = r.json.get("latitude").getAsDouble();
        double lng = r.json.get("longitude").getAsDouble();
        JsonObject outside = g.getAsJsonObject("outside");
        if (type == 1) {
            boolean inRange = false;
            for (JsonElement e : g.getAsJsonArray("sites")) {
                JsonObject site = e.getAsJsonObject();
                inRange |= distance(lat, lng, site.get("latitude").getAsDouble(), site.get("longitude").getAsDouble())
                        <= site.get("clockin_range").getAsInt();
            }
            if (!inRange) {
                throw new BackendServer.Fail(5002, "不在考勤范围内");
            }
        } else if (outside.get("allow").getAsInt() == 0) {
            throw new BackendServer.Fail(5003, "不允许外勤打卡");
        } else if (outside.get("needRemark").getAsInt() == 1 && r.s("remarks").isEmpty()) {
            throw new BackendServer.Fail(5004, "外勤打卡请填写备注");
        } else if (outside.get("needPiture").getAsInt() == 1 && r.s("clockin_img").isEmpty()) {
            throw new BackendServer.Fail(5004, "外勤打卡请上传照片");
        }
        JsonObject existing = record(user, date, flag);
        if (existing != null) {
            if (oper != 2 || flag != 2) {
                throw new BackendServer.Fail(5005, flag == 1 ? "已打上班卡" : "已打下班卡，请更新打卡");
            }
            store.table("clockins").remove(existing);
        }
        JsonObject c = new JsonObject();
        c.addProperty("clockin_id", store.newId());
        c.addProperty("user_id", r.s("user_id"));
        c.addProperty("user_code", user);
        c.addProperty("user_name", r.s("user_name"));
        c.addProperty("attendance_date", date);
        c.addProperty("clockin_time", LocalDateTime.now().format(TIME));
        c.addProperty("clockin_time_timestamp", System.currentTimeMillis());
        c.addProperty("clockin_flag", flag);
        c.addProperty("clockin_type", type);
        c.addProperty("clockin_address", r.s("address"));
        c.addProperty("longitude", lng);
        c.addProperty("latitude", lat);
        c.addProperty("remarks", r.s("remarks"));
        c.addProperty("clockin_img", r.s("clockin_img"));
        c.addProperty("frequency_id", r.s("frequency_id"));
        store.table("clockins").add(c);
        return null;
    }

    /** Statistics groups of the user's days from start to end (not past today), as the detail screen lists them. */
    private JsonArray groups(String user, String start, String end) {
        String[] names = {"平均工时", "出勤天数", "迟到", "早退", "缺卡", "旷工", "外勤"};
        JsonArray[] children = new JsonArray[names.length];
        for (int i = 0; i < names.length; i++) {
            children[i] = new JsonArray();
        }
        JsonObject g = group(user);
        LocalDate today = LocalDate.now();
        double hourSum = 0;
        for (LocalDate d = LocalDate.parse(start); g != null && !d.isAfter(LocalDate.parse(end)) && !d.isAfter(today); d = d.plusDays(1)) {
            String day = d + " " + WEEK[d.getDayOfWeek().getValue() - 1];
            JsonObject up = record(user, d.toString(), 1);
            JsonObject off = record(user, d.toString(), 2);
            boolean past = d.isBefore(today);
            if (up != null || off != null) {
                hourSum += hours(up, off);
                children[0].add(child(day, null, oneDecimal(hours(up, off)) + "小时"));
                children[1].add(child(day, null, "1天"));
            } else if (past && isWorkDay(g, d)) {
                children[5].add(child(d.toString(), "旷工一天", null));
                continue;
            }
            if (late(g, up)) {
                children[2].add(child(d + " (上午)", "上班 " + clockTime(up).toString().substring(0, 5), null));
            }
            if (early(g, off)) {
                children[3].add(child(d + " (下午)", "下班 " + clockTime(off).toString().substring(0, 5), null));
            }
            if (past && isWorkDay(g, d) && (up == null || off == null)) {
                children[4].add(child(d + (up == null ? " (上午)" : " (下午)"), up == null ? "上班缺卡" : "下班缺卡", null));
            }
            for (JsonObject c : new JsonObject[]{up, off}) {
                if (c != null && c.get("clockin_type").getAsInt() == 2) {
                    children[6].add(child(d + " " + clockTime(c).toString().substring(0, 5), c.get("clockin_address").getAsString(), null));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("GroupType", i + 1);
            group.addProperty("GroupName", names[i]);
            int n = children[i].size();
            group.addProperty("GroupRemark", i == 0 ? oneDecimal(children[1].size() == 0 ? 0 : hourSum / children[1].size()) + "小时"
                    : n + (i == 1 ? "天" : "次"));
            group.add("ChildData", children[i]);
            result.add(group);
        }
        return result;
    }

    private static JsonObject child(String name, String content, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("ChildName", name);
        c.addProperty("ChildContent", content);
        c.addProperty("Value", value);
        return c;
    }

    private JsonElement detail(BackendServer.Req r) {
        return groups(r.s("uc"), r.s("start"), r.s("end"));
    }

    private JsonElement summary(BackendServer.Req r) {
        JsonArray groups = groups(r.s("uc"), r.s("start"), r.s("end"));
        JsonObject s = new JsonObject();
        String[] keys = {null, "attendance_day_num", "late_num", "leave_early_num", "lack_clockin_num", "absenteeism_num", "out_clockin_num"};
        for (int i = 1; i < keys.length; i++) {
            s.addProperty(keys[i], groups.get(i).getAsJsonObject().getAsJsonArray("ChildData").size());
        }
        String avg = groups.get(0).getAsJsonObject().get("GroupRemark").getAsString();
        s.addProperty("avg_work_time", Double.parseDouble(avg.substring(0, avg.length() - 2)));
        // In this stub, leaves, make-up clock-ins and overtime days are always reported as 0,
        // whatever clock-ins are stored. Only the other counts and the average are worked out from
        // the clockins table.
        s.addProperty("leave_num", 0);
        s.addProperty("makeup_clockin_num", 0);
        s.addProperty("overtime_days", 0);
        return s;
    }

    private JsonElement day(BackendServer.Req r) {
        String user = r.s("uc");
        String date = r.s("date");
        JsonObject up = record(user, date, 1);
        JsonObject off = record(user, date, 2);
        JsonObject d = new JsonObject();
        d.addProperty("clockin_num", (up == null ? 0 : 1) + (off == null ? 0 : 1));
        d.addProperty("work_hour", oneDecimal(hours(up, off)) + "小时");
        JsonArray list = new JsonArray();
        JsonObject[] records = {up, off};
        String[] prefixes = {"up_", "off_"};
        for (int i = 0; i < records.length; i++) {
            if (records[i] != null) {
                d.addProperty(prefixes[i] + "clockin_time", clockTime(records[i]).toString().substring(0, 5));
                d.add(prefixes[i] + "clockin_address", records[i].get("clockin_address"));
                list.add(records[i]);
            }
        }
        d.add("listBean", list);
        return d;
    }
}
