// Stand-in for the app's backend (the ums gateway "invoke", the file upload and the analytics URLs),
// which can't be had. A JDK HttpServer on 127.0.0.1 keeps its data in memory, seeded from
// stubs/backend/seed.json, and answers each operation by computing from that data.
// Start: BackendServer.start(0).port() in tests, or `java ... stubs.backend.BackendServer PORT [SEED]`.
// The app is pointed at it through its own server-address setting (AppData BASE_URL), whose value
// getCurrentServiceUrl returns: base_url = http://127.0.0.1:PORT/ilinkGW_sit/ilink-.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** One gateway operation: reads the request's json, returns the result rows. */
    public interface Op {
        JsonElement apply(Req req) throws Fail;
    }

    /**
     * A refused operation: the envelope carries code "1", error_code and message. The app shows its own
     * text for 4000-4008 (4000 = internal error) and the message for any other code (5000 here).
     */
    public static class Fail extends Exception {
        final int errorCode;

        public Fail(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** The decoded request's json parameters. */
    public static class Req {
        public final JsonObject json;

        Req(JsonObject json) {
            this.json = json;
        }

        /** A json parameter as text ("" when absent). */
        public String s(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Op> forms = new HashMap<>();
    private final java.util.Set<String> own = new java.util.HashSet<>();
    public final Store store;

    private BackendServer(int port, String seedPath) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(seedPath, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AccountOps.register(this, store);
        ImOps.register(this, store);
        WorkOps.register(this, store);
        ScheduleOps.register(this, store);
        TodoOps.register(this, store);
        VitalMsgOps.register(this, store);
        ContactsCacheOps.register(this, store);
        MeetingOps.register(this, store);
        AttendanceOps.register(this, store);
        WebOps.register(this, store);
        MessageOps.register(this, store);
        ContactOps.register(this, store);
        WorkbenchOps.register(this, store);
        UikitOps.register(this, store);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, "stubs/backend/seed.json");
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("backend stand-in on " + s.store.host + " (base_url " + s.store.baseUrl() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's BASE_URL setting takes: base_url + "ums/". */
    public String umsUrl() {
        return store.baseUrl() + "ums/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the handler of one ums_operUrl. */
    public void on(String operUrl, Op op) {
        ops.put(operUrl, op);
    }

    /** Registers the handler of one ums_operUrl whose service answers in its own envelope: its reply goes out as it is. */
    public void onOwn(String operUrl, Op op) {
        ops.put(operUrl, op);
        own.add(operUrl);
    }

    /** Registers the handler of a form posted straight to a gateway path (not through invoke); its reply goes out as it is. */
    public void onForm(String path, Op op) {
        forms.put(path, op);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        JsonObject reply;
        try {
            if (path.startsWith("/files/")) {
                byte[] file = store.files.get(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            } else if (path.endsWith("base/uploadFiles")) {
                reply = ok(store.upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (path.endsWith("recordUserClickEvent") || path.endsWith("/smart/log")) {
                store.clicks.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                reply = ok(null);
            } else if (path.endsWith("invoke")) {
                reply = invoke(params(new String(body, StandardCharsets.UTF_8)));
            } else if (forms.containsKey(path.substring(path.indexOf('/', 1) + 1))) {
                JsonObject form = new JsonObject();
                for (Map.Entry<String, String> e : params(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    form.addProperty(e.getKey(), e.getValue());
                }
                reply = forms.get(path.substring(path.indexOf('/', 1) + 1)).apply(new Req(form)).getAsJsonObject();
            } else {
                send(ex, 404, new byte[0]);
                return;
            }
        } catch (Fail f) {
            reply = fail(f);
        } catch (RuntimeException e) {
            reply = fail(new Fail(4000, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject invoke(Map<String, String> p) throws Fail {
        Op op = ops.get(p.get("ums_operUrl"));
        if (op == null) {
            throw new Fail(4000, "no such operation: " + p.get("ums_operUrl"));
        }
        JsonElement result = op.apply(new Req(object(p.get("json"))));
        return own.contains(p.get("ums_operUrl")) ? result.getAsJsonObject() : ok(result);
    }

    private static JsonObject object(String s) {
        return s == null || s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    /** The body of an invoke: a JSON object of strings, or the same fields form-encoded. */
    private static Map<String, String> params(String body) {
        Map<String, String> p = new HashMap<>();
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    try {
                        p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return p;
    }

    private static JsonObject ok(JsonElement result) {
        JsonArray rows = new JsonArray();
        if (result instanceof JsonArray) {
            rows = (JsonArray) result;
        } else if (result != null && !(result instanceof JsonNull)) {
            rows.add(result);
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("message", "success");
        r.addProperty("error_code", 0);
        r.add("result", rows);
        return r;
    }

    private static JsonObject fail(Fail f) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "1");
        r.addProperty("message", f.getMessage());
        r.addProperty("error_code", f.errorCode);
        r.add("result", new JsonArray());
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
