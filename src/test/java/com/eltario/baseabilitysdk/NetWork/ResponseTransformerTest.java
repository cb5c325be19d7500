/*
 * Feeds parsed replies through ResponseTransformer.handleResult and checks the value or the error
 * text it yields. Error text comes from a built-in table for known codes, from the server's
 * message for other codes, from an error-code table stored in AppData when one is set, and becomes
 * the no-network text when no network is active. messageOf returns null when a reply passes.
 */
package com.eltario.baseabilitysdk.NetWork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.net.error.NetResponseErrCodeMsg;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void dropStickyEvents() {
        // Removes any sticky dismiss-loading event left by the transformer so tests do not share
        // it.
        RxBus.getInstance().removeStickyEvent(DismissLoadingDialogEvent.class);
    }

    private String messageOf(String reply) {
        NetResponse<String> response = new Gson().fromJson(reply, new TypeToken<NetResponse<String>>() {}.getType());
        try {
            Observable.just(response).compose(new ResponseTransformer<List<String>>(context, false).handleResult()).blockingFirst();
            return null;
        } catch (RuntimeException e) {
            // An ApiException can arrive as the cause of a RuntimeException thrown by
            // blockingFirst; otherwise the exception's own message is used.
            return e.getCause() instanceof ApiException ? e.getCause().getMessage() : e.getMessage();
        }
    }

    @Test
    public void codeZeroGivesResultListElseErrorText() {
        NetResponse<String> ok = new Gson().fromJson("{\"code\":\"0\",\"result\":[\"a\",\"b\"]}", new TypeToken<NetResponse<String>>() {}.getType());
        List<String> result = Observable.just(ok).compose(new ResponseTransformer<List<String>>(context, false).handleResult()).blockingFirst();
        // Code "0" yields the result list itself.
        assertEquals(Arrays.asList("a", "b"), result);

        // The known code 4003 gets built-in text and the server's "bad" is ignored; the unknown
        // code 5100 falls back to the server's message.
        assertEquals("用户名或密码不正确", messageOf("{\"code\":\"1\",\"error_code\":4003,\"message\":\"bad\"}"));
        assertEquals("服务端说明", messageOf("{\"code\":\"1\",\"error_code\":5100,\"message\":\"服务端说明\"}"));

        List<NetResponseErrCodeMsg> table = new Gson().fromJson("[{\"code\":4003,\"msg\":\"账号或密码错误\"}]", new TypeToken<List<NetResponseErrCodeMsg>>() {}.getType());
        // A stored table overrides the built-in text for its codes; it is reset to null in finally
        // so later checks see the built-in text again.
        AppData.getInstance().setErrCodeMsgMap(context, table);
        try {
            assertEquals("账号或密码错误", messageOf("{\"code\":\"1\",\"error_code\":4003,\"message\":\"bad\"}"));
        } finally {
            AppData.getInstance().setErrCodeMsgMap(context, null);
        }

        // With no active network, the no-network text replaces the server's message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(ResponseTransformer.noNetWork, messageOf("{\"code\":\"1\",\"error_code\":5100,\"message\":\"x\"}"));
    }
}
