// Stand-in for Apache Cordova's SystemWebChromeClient: the platform chrome client of a Cordova web view.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
    }
}
