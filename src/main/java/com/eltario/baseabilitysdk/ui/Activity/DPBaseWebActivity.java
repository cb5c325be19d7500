/*
 * Reads the "url" intent extra and builds a loadable address from it. It loads that address into
 * the Cordova web view, then clears the view's cache so edited pages show their latest version.
 */
package com.eltario.baseabilitysdk.ui.Activity;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;
import org.json.JSONException;

/**
 * 功能：加载传入的url（非http/www开头的按本地文件处理）
 */
public abstract class DPBaseWebActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String urlStr = getIntent().getStringExtra("url");
        String url = "";
        if(urlStr.startsWith("http")||urlStr.startsWith("www")){
            url = urlStr.startsWith("www") ? "http://" + urlStr : urlStr;
        }else {
            url = String.format("file://%s", urlStr);
        }
        try {
            loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //清除缓存，否则页面看不到最新的修改
        appView.clearCache();
    }

}
