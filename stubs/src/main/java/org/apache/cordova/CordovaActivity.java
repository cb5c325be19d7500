// Stand-in for Apache Cordova's CordovaActivity (org.apache.cordova). Cordova is served only in its
// androidx form, which doesn't fit this support-library app. This screen hosts one web view: loadUrl()
// makes it on first use (appView), fills the window with it and loads the address; the plugins named in
// res/xml/config.xml answer the page's bridge calls (see CordovaWebView), and activity results go back to
// the plugin that asked for them.
package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;

public class CordovaActivity extends AppCompatActivity {

    protected CordovaWebView appView;
    protected CordovaActivity cordovaActivity;
    protected CordovaInterface cordovaInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cordovaActivity = this;
        cordovaInterface = new CordovaInterface(this);
    }

    /** 首次调用时创建 appView 并铺满窗口，然后加载地址 */
    public void loadUrl(String url) throws JSONException {
        if (appView == null) {
            SystemWebView webView = new SystemWebView(this);
            appView = new CordovaWebView(new SystemWebViewEngine(webView), cordovaInterface);
            webView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(webView);
        }
        appView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.getView().destroy();
        }
        super.onDestroy();
    }
}
