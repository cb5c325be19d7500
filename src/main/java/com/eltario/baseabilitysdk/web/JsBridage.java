/*
 * Receives calls from web pages through a JavaScript interface: the page passes a JSON string with
 * methodName and an arguments object, and ly_jsMethod dispatches on the name. Only ly_popRootView
 * has an effect, posting a "closeWeb" MessageWrap on the default EventBus.
 */
package com.eltario.baseabilitysdk.web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JsBridage {

    /**
     * 供网页调用的 JS 桥接方法
     */
    @JavascriptInterface
    public void ly_jsMethod(String jsonStr) {
         Log.d("lch", ">>>ly_jsMethod(String value)" + jsonStr);
        // Null or empty input is ignored.
        if (TextUtils.isEmpty(jsonStr)) return;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String method = jsonObject.getString("methodName");
             Log.d("lch", ">>>method" + method);
            // A missing methodName or arguments entry throws JSONException, which the catch below
            // prints, so nothing is dispatched.
            jsonObject = jsonObject.getJSONObject("arguments");
            // Unknown method names match no case and do nothing.
            switch (method) {
                case "ly_logOut"://注销
                    lyLogOut(jsonObject);
                    break;
                case "reload"://重新加载页面
                    reload(jsonObject);
                    break;
                case "ly_popRootView"://关闭webview
                     Log.d("lch", ">>>case ly_popRootView");
                    lyExitAppEx(jsonObject);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知关闭网页
     */
    public void lyExitAppEx(final JSONObject arguments) {
         Log.d("lch", ">>>lyExitAppEx(JSONObject jsonObject)");
        // Subscribers match on the "closeWeb" text; the arguments are not read.
        EventBus.getDefault().post(MessageWrap.getInstance("closeWeb"));
    }

    //用户注销
    public void lyLogOut(final JSONObject arguments) {

    }

    /**
     * 重新加载
     */
    public void reload(final JSONObject arguments) {

    }

}
