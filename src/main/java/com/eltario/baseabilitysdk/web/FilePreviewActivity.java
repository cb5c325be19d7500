/*
 * Opens a Cordova page at the intent's "url" extra and shows it as a zoomable preview under a
 * custom title bar. onCreate loads the URL first, then takes the engine's SystemWebView to adjust
 * settings and replace the web and chrome clients. A loading dialog shown here is closed by the
 * chrome client when progress reaches 100. The title bar is added last, over the content and
 * offset by the status bar height, and its back button finishes the activity.
 */
package com.eltario.baseabilitysdk.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.view.dialog.LoadingDialog;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;

public class FilePreviewActivity extends CordovaActivity {

    private SystemWebView webview;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        try {
            // CordovaActivity.loadUrl sets up appView when it is still null, so this must come
            // before the appView reads below.
            loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webview = (SystemWebView) appView.getView();
        //声明WebSettings子类
        WebSettings webSettings = webview.getSettings();
        //缩放操作
        webSettings.setSupportZoom(true);         //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);         //隐藏竖向的滚动条
        // Subclasses Cordova's own client so engine handling stays in place; when the bundled
        // error page finishes loading, history is cleared so that going back does not return to
        // the failed page.
        webview.setWebViewClient(new SystemWebViewClient((SystemWebViewEngine) appView.getEngine()) {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if (url.contains("file:///android_asset/errorPage")) {
                    view.clearHistory();
                }
            }

        });
        // Shown before the chrome client is set; only a progress value of exactly 100 closes it.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        webview.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) webview.getCordovaWebView().getEngine()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog.cancel();
                    }
                }
            }
        });
        // Empty hook, run after the clients are set and before the title bar is added.
        onNext();
        setTitleBar();//自定义 cordova 标题
    }

    /**
     * 设置titlebar
     */
    private void setTitleBar() {
        // Looks up the platform status_bar_height dimension by name so the bar sits below the
        // immersive status bar.
        int statusBarHeight = getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height", "dimen", "android"));
        View titleBar = getLayoutInflater().inflate(R.layout.layout_web_title, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = statusBarHeight;
        // addContentView layers the bar over the Cordova view without reserving space, so the page
        // content starts underneath it.
        addContentView(titleBar, params);
        titleBar.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) titleBar.findViewById(R.id.tv_actionbar_title);
        textView.setText("文件预览");
    }

    private void onNext() {
    }
}
