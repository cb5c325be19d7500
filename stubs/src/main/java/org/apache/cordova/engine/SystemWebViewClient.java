// Stand-in for Apache Cordova's SystemWebViewClient: keeps links inside the web view and, when a page
// fails to load, shows the errorUrl of config.xml instead.
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SystemWebViewClient extends WebViewClient {

    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String errorUrl = parentEngine.parentWebView.getErrorUrl();
        if (errorUrl != null && !errorUrl.equals(failingUrl)) {
            view.loadUrl(errorUrl);
        }
    }
}
