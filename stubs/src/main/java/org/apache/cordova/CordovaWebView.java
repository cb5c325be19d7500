// Stand-in for Apache Cordova's CordovaWebView: the web view with its plugins. The plugins are the
// <feature name="..."><param name="android-package" value="class"/></feature> entries of res/xml/config.xml,
// made on their first call; <preference name="errorUrl" value="..."/> is the page shown when a load fails.
// The page calls a plugin through window._cordovaNative.exec(service, action, callbackId, argsJson); the
// call runs on the main thread and the answer comes back as
// cordova.callbackFromNative(callbackId, ok, message).
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class CordovaWebView {

    private final SystemWebViewEngine engine;
    private final CordovaInterface cordova;
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    private String errorUrl;

    public CordovaWebView(SystemWebViewEngine engine, CordovaInterface cordova) {
        this.engine = engine;
        this.cordova = cordova;
        readConfig(cordova.getActivity());
        engine.init(this);
        engine.getView().addJavascriptInterface(this, "_cordovaNative");
    }

    /** 页面调用插件的入口（JS 线程），在主线程执行 */
    @JavascriptInterface
    public void exec(final String service, final String action, final String callbackId, final String argsJson) {
        // Unlike Cordova, whose exec on _cordovaNative also takes a bridge secret and runs the
        // plugin's execute on the bridge's own background thread, this stub takes no secret and
        // queues execute onto the main thread, so a plugin here can touch views directly but holds
        // up the UI while it runs.
        cordova.getActivity().runOnUiThread(() -> execute(service, action, callbackId, argsJson));
    }

    private void readConfig(Activity activity) {
        int id = activity.getResources().getIdentifier("config", "xml", activity.getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser xml = activity.getResources().getXml(id)) {
            String feature = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = xml.getAttributeValue(null, "name");
                if ("feature".equals(xml.getName())) {
                    feature = name;
                } else if ("param".equals(xml.getName()) && "android-package".equals(name) && feature != null) {
                    pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                } else if ("preference".equals(xml.getName()) && "errorUrl".equalsIgnoreCase(name)) {
                    errorUrl = xml.getAttributeValue(null, "value");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void execute(String service, String action, String callbackId, String argsJson) {
        CallbackContext callbackContext = new CallbackContext(callbackId, this);
        try {
            CordovaPlugin plugin = getPlugin(service);
            if (plugin == null) {
                callbackContext.error("Class not found: " + service);
            } else if (!plugin.execute(action, new JSONArray(argsJson == null ? "[]" : argsJson), callbackContext)) {
                callbackContext.error("Invalid action: " + action);
            }
        } catch (Exception e) {
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }

    private CordovaPlugin getPlugin(String service) throws ReflectiveOperationException {
        CordovaPlugin plugin = plugins.get(service);
        String className = pluginClasses.get(service);
        // Plugins are made only on their first call; Cordova also makes those marked onload="true"
        // in config.xml when the view starts, which this stub ignores.
        if (plugin == null && className != null) {
            plugin = (CordovaPlugin) Class.forName(className).newInstance();
            plugin.initialize(cordova, this);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    void sendPluginResult(String callbackId, PluginResult result) {
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + (result.getStatus() == PluginResult.Status.OK) + "," + result.getMessage() + ")";
        cordova.getActivity().runOnUiThread(() -> engine.getView().evaluateJavascript(js, null));
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    /** 与 WebView 一样异步开始加载：调用方的 onCreate 结束后才有这一页的历史 */
    public void loadUrl(final String url) {
        new Handler(Looper.getMainLooper()).post(() -> engine.getView().loadUrl(url));
    }

    public void clearCache() {
        engine.getView().clearCache(true);
    }

    public SystemWebViewEngine getEngine() {
        return engine;
    }

    public SystemWebView getView() {
        return engine.getView();
    }
}
