/*
 * Runs the ePass library against an in-process HTTP server on a free loopback port, so tests can
 * script its replies and inspect what it sent. startServer sets the RxJava and RxAndroid scheduler
 * hooks, starts the server, and writes its URL and the AES key into SPUtils. stopServer stops the
 * server and removes the hooks after each test. The handler reads the encrypt flag from SPUtils on
 * every request, so encryption can change between calls. Tests fill replies through reply or fail
 * before calling the library, then check requests, last() and a Calls log of callbacks.
 */
package epass;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.callback.CommonResultListener;
import com.garvotor.epassself.callback.GetAuthTypeStatusListener;
import com.garvotor.epassself.callback.GetTrustDeviceListListener;
import com.garvotor.epassself.callback.GetUserInfoListener;
import com.garvotor.epassself.callback.GetViewTokenListener;
import com.garvotor.epasswork.callback.RequestListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test helper: the ePass library on a local HTTP server that plays its backend. Each test sets the
 * reply body per path (default: success with an empty body) and reads the recorded requests. With a
 * key set, requests are decrypted and replies encrypted as the wire format says ({"U": AES}).
 * The io and main schedulers run in place, so each call completes before it returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class EpassTestBase {

    /**
     * Sixteen ASCII characters give 16 UTF-8 bytes, an AES-128 key. startServer stores the same
     * string under bambooclound_key_encrypt and aes uses it, so both ends hold one key.
     */
    protected static final String KEY = "0123456789abcdef";

    protected Context context;
    protected HttpServer server;
    /**
     * Maps a request path to its reply body, matched exactly on the URI path without query; a path
     * with no entry gets the default success reply. A concurrent map, since the server's handler
     * thread reads it while the test thread writes it.
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Holds every received request in arrival order; copy-on-write so the test thread can read
     * while the server thread appends.
     */
    protected final List<Recorded> requests = new CopyOnWriteArrayList<>();

    /**
     * Describes one received request. authorization is null when the header is absent (getFirst),
     * body is the JSON after any decryption, and raw is the text on the wire, still encrypted when
     * encryption is on.
     */
    protected static class Recorded {
        public String path;
        public String authorization;
        public JSONObject body;
        public String raw;
    }

    @Before
    public void startServer() throws Exception {
        // Trampoline runs work on the calling thread, so io and main-thread scheduling no longer
        // hop threads; without it a test could assert before its callback fires.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the OS pick a free port, read back later through getAddress; backlog 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Read per request rather than once at start, so it follows whatever was stored since.
            boolean encrypted = (boolean) SPUtils.get(context, "bambooclound_is_encrypt_content", false);
            Recorded r = new Recorded();
            r.path = exchange.getRequestURI().getPath();
            r.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            r.raw = read(exchange.getRequestBody());
            // In encrypted mode the wire body is an envelope whose U field holds Base64
            // ciphertext; only U is decrypted and the rest of the envelope is dropped.
            String plain = encrypted ? aes(Cipher.DECRYPT_MODE, JSON.parseObject(r.raw).getString("U")) : r.raw;
            r.body = JSON.parseObject(plain);
            // Added before the reply is sent, so the request is already listed when the library's
            // callback runs.
            requests.add(r);
            // A path that was not scripted gets success with an empty body object, so a test only
            // scripts the calls whose data it checks.
            String reply = replies.getOrDefault(r.path, "{\"success\":true,\"body\":{}}");
            if (encrypted) {
                // The whole reply, success flag included, is encrypted and wrapped the same way
                // the request arrived. The Base64 alphabet has no quote or backslash, so splicing
                // it into the JSON string needs no escaping.
                reply = "{\"U\":\"" + aes(Cipher.ENCRYPT_MODE, reply) + "\"}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Length is counted in bytes, not chars, because Chinese messages passed to fail take
            // several UTF-8 bytes each. Status is 200 even for fail(), since failure is carried in
            // the success field.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response body completes the exchange; the client would otherwise keep
            // waiting.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Runs after start, because the chosen port is only known after binding. Tests that need
        // another backend, as EpassUtilsTest does, overwrite this key after setup.
        SPUtils.put(context, "bambooclound_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SPUtils.put(context, "bambooclound_key_encrypt", KEY);
    }

    @After
    public void stopServer() {
        // Delay 0 closes at once without waiting for open exchanges; the resets drop the
        // trampoline hooks so they do not carry over to later tests in the same JVM.
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A success reply carrying body. */
    protected void reply(String path, String body) {
        // body is spliced in as raw JSON text, not quoted: pass an object such as {"a":1} or a
        // literal such as null.
        replies.put(path, "{\"success\":true,\"body\":" + body + "}");
    }

    /** A failure reply with code and message, and data as its body. */
    protected void fail(String path, String code, String message, String data) {
        // code and message are quoted without escaping, so they must contain no quotes; data is
        // raw JSON, as in reply. For example, fail(p, "-1", "bad", "null") stores
        // {"success":false,"code":"-1","message":"bad","body":null}.
        replies.put(path, "{\"success\":false,\"code\":\"" + code + "\",\"message\":\"" + message + "\",\"body\":" + data + "}");
    }

    /** Records every callback of the library as one line, e.g. "doAuthSuccess pwd,sms pwd". */
    protected static class Calls implements AuthCallBack, SingalAuthCallBack, AuxAuthCallBack, SendSmsCallBack,
            CommonResultListener, GetUserInfoListener, GetAuthTypeStatusListener, GetTrustDeviceListListener,
            GetViewTokenListener, RequestListener {
        /**
         * Holds one string per callback, in call order. The overloaded success methods are told
         * apart by their arguments: success(true, false, true) logs "success true false true",
         * while success(List) logs "devices" plus JSON.
         */
        public final List<String> log = new ArrayList<>();

        public void doAuthSuccess(String authList, String authedList) { log.add("doAuthSuccess " + authList + " " + authedList); }
        public void needBindDevice(String type) { log.add("needBindDevice " + type); }
        public void error(String code, String msg) { log.add("error " + code + " " + msg); }
        public void signalAuthSuccess(boolean ok) { log.add("signalAuthSuccess " + ok); }
        public void auxAuthSuccess() { log.add("auxAuthSuccess"); }
        public void getSmsSuccess(boolean ok) { log.add("getSmsSuccess " + ok); }
        public void success() { log.add("success"); }
        public void success(String info) { log.add("success " + info); }
        public void success(boolean voice, boolean face, boolean gesture) { log.add("success " + voice + " " + face + " " + gesture); }
        /**
         * Lists are serialised with fastjson so tests can compare the exact JSON text.
         */
        public void success(List<JSONObject> devices) { log.add("devices " + JSON.toJSONString(devices)); }
        public void getSessions(List<JSONObject> sessions) { log.add("sessions " + JSON.toJSONString(sessions)); }
        public void onSuccess(Object data) { log.add("onSuccess " + data); }
        public void onCodeError(String code, String error) { log.add("onCodeError " + code + " " + error); }
    }

    protected Recorded last() {
        // Returns the most recent request and throws IndexOutOfBoundsException when none was sent,
        // so a test expecting no request checks requests.size() instead.
        return requests.get(requests.size() - 1);
    }

    /** Stores a logged-in JWT whose payload holds userid and eptoken. */
    protected String login(String userid, String eptoken) {
        // Encodes with standard Base64, padded and not URL-safe; the JWT is returned so tests can
        // compare it with the Authorization header or a request body.
        String payload = Base64.getEncoder().encodeToString(
                ("{\"userid\":\"" + userid + "\",\"eptoken\":\"" + eptoken + "\"}").getBytes(StandardCharsets.UTF_8));
        // Header and signature segments are fixed; only the payload differs between calls.
        String jwt = "eyJhbGciOiJIUzI1NiJ9." + payload + ".sig";
        SPUtils.put(context, "bambooclound_jwt", jwt);
        return jwt;
    }

    protected static String aes(int mode, String text) {
        try {
            // ECB needs no IV, so the key alone both encrypts and decrypts. PKCS5 pads to 16-byte
            // blocks, so a 30-byte reply becomes 32 bytes of ciphertext, which is 44 Base64
            // characters.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            // Decrypting first decodes the Base64, then runs the cipher; a wrong key or damaged
            // text makes doFinal throw, and the catch below wraps that.
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Checked crypto errors become unchecked, so the server lambda and the tests need not
            // declare them.
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4 KB chunks until read signals end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // Decodes as UTF-8, to match the encoding of the reply bytes.
        return out.toString("UTF-8");
    }
}
