// Stand-in for Apache Cordova's SystemWebView: the platform WebView that knows its CordovaWebView.
package org.apache.cordova.engine;

import android.content.Context;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;

public class SystemWebView extends WebView {

    CordovaWebView cordovaWebView;

    public SystemWebView(Context context) {
        super(context);
    }

    public CordovaWebView getCordovaWebView() {
        return cordovaWebView;
    }
}
