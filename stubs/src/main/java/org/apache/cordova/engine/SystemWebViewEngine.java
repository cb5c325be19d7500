// Stand-in for Apache Cordova's SystemWebViewEngine: ties the platform web view to its CordovaWebView and
// gives it Cordova's default clients.
package org.apache.cordova.engine;

import org.apache.cordova.CordovaWebView;

public class SystemWebViewEngine {

    private final SystemWebView webView;
    CordovaWebView parentWebView;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    public void init(CordovaWebView parentWebView) {
        this.parentWebView = parentWebView;
        webView.cordovaWebView = parentWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SystemWebViewClient(this));
        webView.setWebChromeClient(new SystemWebChromeClient(this));
    }

    public SystemWebView getView() {
        return webView;
    }
}
