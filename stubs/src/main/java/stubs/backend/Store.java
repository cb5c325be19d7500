// Stand-in backend's data (see BackendServer): the seed file's tables held in memory as JSON rows,
// changed by the operations; uploaded files and analytics records.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** http://127.0.0.1:PORT/ */
    public final String host;
    private final JsonObject data;
    final Map<String, byte[]> files = new HashMap<>();
    public final List<JsonElement> clicks = new ArrayList<>();
    /** Codes sent by SMS / e-mail, keyed by phone or user code (read by a tester as the user reads them). */
    public final Map<String, String> codes = new HashMap<>();
    private int nextId = 1000;

    Store(String seedPath, String host) throws IOException {
        this.host = host;
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : table("users")) {
            registerAtIm(e.getAsJsonObject());
        }
        // the IM server keeps the users' friendships too
        for (JsonElement e : table("friends")) {
            JsonObject f = e.getAsJsonObject();
            NimStore.get().befriend(find("users", "user_code", f.get("user_code").getAsString()).get("im_accid").getAsString(),
                    find("users", "user_code", f.get("friend_user_code").getAsString()).get("im_accid").getAsString());
        }
    }

    /**
     * Registers the user's IM account at the IM server with its name and avatar, as the backend does; the IM
     * stand-in is that server when the app runs in this JVM (tests, the run-app).
     */
    void registerAtIm(JsonObject user) {
        String avatar = user.has("user_img_path") ? user.get("user_img_path").getAsString() : "";
        NimStore.get().register(user.get("im_accid").getAsString(), user.get("user_name").getAsString(), avatar.isEmpty() ? null : avatar);
    }

    /** The gateway prefix the app's base URL is made from (ApiConstants cuts "ilink-ums/" off it). */
    String baseUrl() {
        return host + "ilinkGW_sit/ilink-";
    }

    public JsonObject env() {
        return data.getAsJsonObject("env");
    }

    /** A table of the seed (users, devices, schedules...). */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows of the table whose key has the value. */
    JsonArray rows(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The first row of the table whose key has the value, or null. */
    public JsonObject find(String table, String key, String value) {
        JsonArray rows = rows(table, key, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** The user with this code; refused when there is none. */
    JsonObject user(String userCode) throws BackendServer.Fail {
        JsonObject u = find("users", "user_code", userCode);
        if (u == null) {
            throw new BackendServer.Fail(5000, "用户不存在");
        }
        return u;
    }

    /** Page pageNo (from 1) of size rows. */
    static JsonArray page(JsonArray rows, int pageNo, int size) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The time now as the rows keep it. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps the "file" part of a multipart upload; the row the client reads: id, file_url, file_size. */
    JsonObject upload(String contentType, byte[] body) throws BackendServer.Fail {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                byte[] file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String id = newId();
                files.put(id, file);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("file_url", host + "files/" + id);
                row.addProperty("file_size", String.valueOf(file.length));
                return row;
            }
        }
        throw new BackendServer.Fail(5000, "no file");
    }
}
