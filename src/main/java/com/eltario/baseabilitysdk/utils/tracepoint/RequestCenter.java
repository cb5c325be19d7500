/*
 * Sends a single HTTP request through OkHttp without waiting for it. The call is enqueued so the
 * caller's thread is not blocked. A failure is dropped silently, and a successful response is
 * closed at once.
 */
package com.eltario.baseabilitysdk.utils.tracepoint;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCenter {

    public static final int CONNECT_TIME_OUT = 5000;
    public static final int READ_TIME_OUT = 60 * 1000;

    public static void tracker(String eventType, int direction, String platform, String pageId, String buttonId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("event_type", eventType);
        params.put("direction", String.valueOf(direction));
        params.put("platform", platform);
        params.put("page_id", pageId);
        params.put("button_id", buttonId);
        // A new client per call, so no connection pool is shared between calls.
        OkHttpClient okHttpClient = new OkHttpClient();

        Request.Builder builder = new Request.Builder();
        Request request = builder.url("https://xxxx").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases its body and the connection it holds.
                response.close();

            }
        });
    }
}
