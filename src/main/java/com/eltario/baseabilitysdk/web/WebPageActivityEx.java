/*
 * Hosts an H5 application inside a Cordova activity. onCreate reads the launch extras and may
 * write a login cookie or fill placeholders in a jump URL. It then loads the page and sets up the
 * SystemWebView, its clients, a loading dialog and the status bar. A title bar is added above the
 * web view when needed; its menu button opens a bottom grid dialog that can open the URL in a
 * browser, reload, copy the link, or run entries supplied from outside. EventBus events from page
 * plugins hide or show the title bar, switch orientation, recolour the title and add menu items.
 * The orientation chosen through the visibility flag is applied again on every resume.
 */
package com.eltario.baseabilitysdk.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.ShareDialog;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.webfunction.FunctionModel;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AndroidBug5497Workaround;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointParam;
import com.eltario.baseabilitysdk.view.dialog.DensityUtil;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.LoadingDialog;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.plugins.CustomShareListener;
import com.eltario.baseabilitysdk.web.plugins.modle.FunctionArray;
import com.eltario.baseabilitysdk.web.plugins.modle.NameColorEvent;
import com.eltario.baseabilitysdk.web.plugins.modle.ShowAndHide;
import com.eltario.baseabilitysdk.web.plugins.modle.ShowScreen;
import com.eltario.baseabilitysdk.yunxin.event.OnlineFileUpdateEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.pelnelor.common.dialog.QDialog;
import me.pelnelor.common.interfaces.DoubleButtonCallback;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova activity whose appView is created by loadUrl in onCreate, so any method that touches
 * appView or webview must run after that call.
 */
public class WebPageActivityEx extends CordovaActivity {
    /**
     * H5页面WebView
     */
    private SystemWebView webview;
    /**
     * H5应用title
     */
    String title;
    /**
     * H5应用code
     */
    String appcode;

    /**
     * 设备屏幕方向  true：竖屏，false：横屏
     */
    private boolean visibility;
    /**
     * Base URL of pages bundled in the app's assets directory.
     */
    public static String filePath = "file:///android_asset/";

    private LinearLayout returnBtn;
    private TextView tvTitle;
    /**
     * Action bar container inside the inflated title layout; it stays null until setTitleBar
     * succeeds, and while it is null setToolBarTheme does nothing.
     */
    private LinearLayout ll_actionbar;
    /**
     * Inflated title bar view; it is null until setTitleBar runs, which is why the ShowAndHide
     * handler checks it before changing its visibility.
     */
    private View mCustomView;

    /**
     * Launch extras copied from the intent in onCreate; each keeps its default when its extra is
     * absent.
     */
    private String initpage = "";
    private Integer isEip = 0;
    private String sp_screen = "";

    private String uri_sp_screen = "";

    /**
     * 单点登录类型及携带参数
     */
    Map<String, String> paramsMap = new HashMap<>();
    /**
     * 是否清除缓存
     */
    boolean isFlag = true;

    //标题栏显示类型 0:显示标题栏
    private int showTitle;
    /**
     * When true, the appname extra replaces the page's own title in getWebTitle.
     */
    private boolean isAppointTitle = false;//指定title显示


    /**
     * Last URL seen by shouldOverrideUrlLoading.
     */
    private String currentUrl = "";

    /**
     * Epoch milliseconds of the tap that opened this page; the value 0 turns off the response-time
     * trace in onProgressChanged.
     */
    private long clickTime = 0;//点击工作台统计 打点使用

    /**
     * 在线文档携带参数
     */
    private JSONObject extParams = null;

    /**
     * 底部菜单数据
     */
    private List<FunctionModel> list;
    /**
     * Extra menu entries, taken from the launch intent or from FunctionArray events;
     * addListCountWebViewSetting adds them after the three built-in entries.
     */
    private List<FunctionModel> functionList; //外部传入的菜单项

    /**
     * 底部弹出框适配器
     */
    private FunctionAdapter functionAdapter;


    /**
     * 分享功能
     */
    private ShareAction mShareAction;

    @Override
    protected void onResume() {
        // Reapplies the orientation kept in visibility each time the activity resumes, so a value
        // changed by changeOrientation or a ShowScreen event survives pause and resume. It
        // requests only when the current request differs.
        if (visibility) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {

            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }

        super.onResume();

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Cordova base setup runs before any extra is read or loadUrl is called.
        super.onCreate(savedInstanceState);
        // The guard is needed because EventBus throws if the same subscriber registers twice; the
        // same check guards the second registration at the end of this method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();


        // Reset before the extras are read, so an intent without these keys leaves them empty
        // instead of carrying stale values.
        uri_sp_screen = "";
        initpage = "";
        // When the extra is absent, showTitle keeps its default 0, which getWebTitle and
        // setTitleBarTitle treat as "show the title bar".
        if (intent.hasExtra("showTitle")) {
            showTitle = intent.getIntExtra("showTitle", -1);
        }


        String url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        if (intent.hasExtra("uri_sp_screen")) {
            String sp_screen2 = intent.getStringExtra("uri_sp_screen");
            uri_sp_screen = sp_screen2;
        }
        if (intent.hasExtra("initpage")) {
            initpage = intent.getStringExtra("initpage");

        }
        if (intent.hasExtra("iseip")) {
            isEip = intent.getIntExtra("iseip", 0);
        }
        if (intent.hasExtra("sp_screen_name")) {
            sp_screen = intent.getStringExtra("sp_screen_name");
        }
        if (intent.hasExtra("click_time")) {
            clickTime = intent.getLongExtra("click_time",0);
        }
        if (intent.hasExtra("function_list")) {
            functionList = intent.getParcelableArrayListExtra("function_list");

        }
        if (intent.hasExtra("isAppointTitle")) {
            isAppointTitle = intent.getBooleanExtra("isAppointTitle",false);
        }

        // If the extParams string is not valid JSON, extParams stays null and the exception is
        // only printed; callSendUpdateMsg then fails inside its own catch.
        if (intent.hasExtra("extParams")) {


            try {
                extParams = new JSONObject(intent.getStringExtra("extParams"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Defaults to portrait (true) when the extra is absent.
        visibility = intent.getBooleanExtra("visibility", true);
        title = intent.getStringExtra("appname");
        appcode = intent.getStringExtra("appcode");
        String transfer = "";
        String cookiekey = "";
        String domain = "";
        String jumpUrl = "";
        // The cookie key, domain and jump URL are read only when a transfer mode is given;
        // otherwise all four stay empty and the plain url extra is loaded.
        if (intent.hasExtra("transfer")) {
            transfer = intent.getStringExtra("transfer");
            cookiekey = intent.getStringExtra("cookiekey");
            domain = intent.getStringExtra("domainame");
            jumpUrl = intent.getStringExtra("jump_url");
        }
        // paramsMap is handed to WebPageHelper.initParams here, before the "url" case below reads
        // its keys.
        WebPageHelper.initParams(this, appcode, title, paramsMap);

        // The transfer mode picks the URL. "cookie" writes cookiekey=TOKEN for the domain and
        // loads jump_url. "interface" keeps the url extra. "url" loads jump_url with each
        // paramsMap key replaced by its value. Any other value also keeps the url extra.
        if (!transfer.equals("") && transfer != null) {
            switch (transfer) {
                case "cookie":
                    isFlag = true;
                    String ck = UserData.TOKEN;

                    //为指定域名写入登录cookie
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setCookie(domain, cookiekey + "=" + ck);
                    // From API 21 flush persists the cookie; older releases need CookieSyncManager
                    // to be created and then synced.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.flush();
                    } else {
                        CookieSyncManager.createInstance(this);
                        CookieSyncManager.getInstance().sync();
                    }
                    url = jumpUrl;
                    break;
                case "interface":

                    break;
                case "url":
                    // Clearing isFlag keeps the WebView cache for URL-transfer launches; the other
                    // modes clear it after loading.
                    isFlag = false;

                    ArrayList<String> keyList = new ArrayList<String>(paramsMap.keySet());
                    url = jumpUrl;
                    for (String key : keyList) {

                        if (url.contains(key)) {
                            // String.replace swaps every occurrence. For example, jump_url
                            // "h/x?a=K&b=K" with map {K:"7"} becomes "h/x?a=7&b=7". Keys are
                            // applied in keySet order, so a value that contains a later key is
                            // replaced again.
                            url = url.replace(key, paramsMap.get(key));
                        }
                    }

                    break;
            }
        }
        try {
            // In Cordova, loadUrl builds appView on first use, so every appView and webview call
            // below depends on running after it.
            loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after loadUrl because appView does not exist before it.
        if (isFlag == true) {
            appView.clearCache();
        }
        this.webview = (SystemWebView) appView.getView();
        // On API 17 and below, removes these three named JavaScript objects from the page's scope
        // before the bridge below is added.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_");
            webview.removeJavascriptInterface("accessibility");
            webview.removeJavascriptInterface("accessibilityTraversal");
        }
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);

        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Exposes a JsBridage instance to page scripts as window.android; the same name is
        // registered again near the end of onCreate, and the later object replaces this one.
        webview.addJavascriptInterface(new JsBridage(), "android");


        webSetting.setDomStorageEnabled(true);

        // 启用数据库
        webSetting.setDatabaseEnabled(true);
        // One app-private directory serves both as the web database path and as the geolocation
        // database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位的数据库路径
        webSetting.setDatabasePath(dir);
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(dir);

        webSetting.setDefaultTextEncodingName("utf-8");


        this.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 允许file协议页面跨域访问
            webSetting.setAllowUniversalAccessFromFileURLs(true);
        }
        //webview中默认开启缓存
        webSetting.setAppCacheEnabled(true);

        webSetting.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB application-cache limit.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);


        // A fixed 100% text zoom keeps page text from following the system font size; getResources
        // applies its own fontScale separately.
        webSetting.setTextZoom(100);//禁止字体大小变化


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            webSetting.setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        //设置WebviewClient自定义，不自定义则打开系统系统浏览器
        webview.setWebViewClient(new SystemWebViewClient((SystemWebViewEngine) appView.getEngine()) {
            // Returning true means the URL has been handed to another app through an ACTION_VIEW,
            // ACTION_SENDTO or ACTION_DIAL intent. Returning false lets the WebView load it. Any
            // URL arriving here is stored in currentUrl before the scheme is checked.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                currentUrl = url;
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    WebPageActivityEx.this.startActivity(intent);
                    return true;
                }
                Log.i("onPageStarted5", url);


                if (url.startsWith("mailto:")) {
                    WebPageActivityEx.this.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    return true;
                } else if (url.startsWith("tel:")) {
                    WebPageActivityEx.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //加载错误页后清除错误页的历史记录
                if (url.contains("file:///android_asset/errorPage")) {
                    view.clearHistory();
                }
            }
        });

        // Shown before the first page finishes; onProgressChanged dismisses it at 100% progress.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.i("xxxx", "result=" + result);

        //设置ChromeClient自定义
        webview.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) webview.getCordovaWebView().getEngine()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);


                // The isShowing check makes the dismissal and the trace happen only once, on the
                // first load to reach 100%. For example, with clickTime 1,000 and a finish at
                // 2,500, a response time of 1,500 ms is reported.
                if (newProgress == 100) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog.cancel();
                        //工作台功能统计打点
                        if (TracePointParam.isWorkbenchTracePoint(appcode) && clickTime != 0) {
                            long responseTime = System.currentTimeMillis() - clickTime;

                            TracePointManager.getInstance().tracePoint(
                                    3, responseTime, "APP05", TracePointParam.workbenchPageId(appcode), TracePointParam.appButtonId(appcode));

                        }
                    }
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin without a prompt; the false third argument
                // means the grant is not remembered, so each request is granted again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Ignores the received title and rereads the current history item, with
                // isLoadFinish true so that no new title bar is created here.
                getWebTitle(true);
            }

        });

        //注册下载监听，交给系统处理
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are passed as an ACTION_VIEW intent for the download URL, leaving them
                // to whatever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                cordovaActivity.startActivity(intent);
            }
        });

        // Only devices with a navigation bar get a black navigation bar colour; the status bar is
        // white with dark icons in both branches.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
        } else {
            ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        }

        // With isLoadFinish false, an empty back/forward history sends getWebTitle down the branch
        // that builds the title bar.
        getWebTitle(false);


        //适配键盘
        AndroidBug5497Workaround.assistActivity(this);
        webview.addJavascriptInterface(new JsBridage(), "android");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Any MessageWrap closes this page. Because the subscription is sticky, a MessageWrap posted
     * before this activity registered is still delivered when it registers, and it closes the
     * activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        Log.d("lch", ">>>onGetMessage");
        finish();
    }

    /**
     * Returns false for empty appText, true for empty paramsName, and otherwise does a
     * case-insensitive substring test; for example, "WorkBench" and "bench" give true.
     */
    private boolean containsText(String appText, String paramsName) {
        if (TextUtils.isEmpty(appText)) {
            return false;
        }
        return TextUtils.isEmpty(paramsName) ? true : appText.toLowerCase().contains(paramsName.toLowerCase());
    }

    /**
     * 当外部指定isAppointTitle时直接显示传入title
     */
    private void getWebTitle(boolean isLoadFinish) {
        // When a history item exists, the title text is filled only if the bar exists, is still
        // empty and showTitle is 0. When no item exists and this is the initial call, the bar is
        // built: with the appointed title through setTitleBarTitle, or empty through setTitleBar.
        WebHistoryItem item = webview.copyBackForwardList().getCurrentItem();
        if (null != item) {
            if (null != tvTitle && TextUtils.isEmpty(tvTitle.getText())) {
                //showTitle为0时显示网页title，指定title时显示传入title
                if ((showTitle == 0)) {
                    if (!isAppointTitle) {
                        tvTitle.setText(item.getTitle());
                    } else {
                        tvTitle.setText(title);
                    }

                }
            }
        } else {
            if (!isLoadFinish) {
                if (isAppointTitle) {
                    setTitleBarTitle(title);

                } else {
                    setTitleBar("");
                }
            }
        }
    }

    /**
     * One-shot guard, so setTitleBarTitle builds the bar or shifts the web view at most once per
     * activity.
     */
    boolean flag = true;

    /**
     * Status bar height in pixels, set in onCreate and replaced by the notch height in
     * setTitleBar; it is used as the bar's top margin and as the web view's top margin when the
     * bar is hidden.
     */
    int result = 0;//手机状态栏高度

    /**
     * When showTitle is 0 the bar is added; any other value adds no bar and moves the web view
     * down by the status bar height instead.
     */
    private void setTitleBarTitle(String title) {
        if (flag) {
            flag = false;
            if (showTitle == 0) {
                setTitleBar(title);
            } else {
                marginTop(result);
            }
        }
    }

    /**
     * 自定义加载web标题
     *
     * @param title
     */
    private void setTitleBar(String title) {


        // On notched screens the height from AppData replaces result, which also changes the
        // margin used by later marginTop calls.
        if (AppUtils.hasNotchInScreen(this)) {//如果是刘海屏获取刘海高度增加高度
            result = AppData.getInstance().getState_height(this);
        }


        mCustomView = getLayoutInflater().inflate(R.layout.layout_web_title, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = result;
        try {
            // Expects the web view's grandparent to be a LinearLayout; index 0 places the bar
            // above the content. If the cast fails, the catch leaves tvTitle and ll_actionbar
            // null, and title updates are skipped.
            LinearLayout parent = ((LinearLayout) appView.getView().getParent().getParent());
            parent.addView(mCustomView, 0, layoutParams);

            tvTitle = (TextView) mCustomView.findViewById(R.id.tv_actionbar_title);
            ll_actionbar = (LinearLayout) mCustomView.findViewById(R.id.ll_actionbar);
            tvTitle.setText(title);
            mCustomView.findViewById(R.id.iv_back).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Back walks the WebView history first and closes the page only when
                            // no earlier entry is left.
                            if (webview.canGoBack()) {

                                webview.goBack();
                            } else {
                                closeWindow();
                            }

                        }
                    });

            // The right button always opens the WEBSETTING variant of the bottom menu: browser,
            // reload, copy link, plus any external entries.
            mCustomView.findViewById(R.id.iv_right)
                    .setOnClickListener(view ->
                    {
                        /**
                         * 底部弹出框
                         */
                        showMenuDialog("操作", "WEBSETTING");

                    });


            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the title shows the current URL in a two-button dialog; neither
                    // callback does anything.
                    DialogComponent.setDialogCustomDouble(WebPageActivityEx.this, webview.getUrl(), "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {

                        }

                        @Override
                        public void doCancel() {

                        }
                    });


                }
            });
            mCustomView.findViewById(R.id.iv_close).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeWindow();

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭页面，在线文档需先询问是否通知
     */
    public void closeWindow() {
        //在线文档关闭时询问是否发送消息
        if (!TextUtils.isEmpty(appcode) && appcode.equals("onlineFileUpdate")) {
            QDialog.show(WebPageActivityEx.this, "在线文档已保存", "是否发消息通知他人？",
                    "不通知", "通知", new DoubleButtonCallback() {
                        @Override
                        public void doCancel() {
                            onBackPressed();
                        }

                        @Override
                        public void doConfirm(String input) {
                            callSendUpdateMsg();

                        }
                    });
        } else {
            //直接关闭
            onBackPressed();
        }


    }


    private void showDialog() {
        // These are static DialogSettings fields, so the style and theme also apply to later
        // dialogs from that library.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;    //设定全局样式
        DialogSettings.theme = DialogSettings.THEME.LIGHT;     //设定全局主题
        List<ShareDialog.Item> items = new ArrayList<>();

        items.add(new ShareDialog.Item(cordovaActivity, R.mipmap.icon_liulanqi, "浏览器打开"));
        items.add(new ShareDialog.Item(cordovaActivity, R.mipmap.icon_shuxin, "刷新"));
        items.add(new ShareDialog.Item(cordovaActivity, R.mipmap.icon_fuzhilianjie, "复制链接"));
        ShareDialog.show(cordovaActivity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog shareDialog, int index, ShareDialog.Item item) {
                // Indexes follow the order of items: 0 opens the URL in a browser, 1 reloads, 2
                // copies the URL to the clipboard.
                switch (index) {
                    case 0:
                        if (webview == null) return false;
                        Uri uri = Uri.parse(webview.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    case 1:
                        if (webview == null) return false;
                        webview.reload();
                        break;
                    case 2:
                        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (webview == null) return false;
                        clip.setText(webview.getUrl());
                        ToastComponent.normal(cordovaActivity, "复制成功!");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 改变标题栏的标题、文字颜色和背景色
     *
     * @param name
     * @param textColor
     * @param backgroundColor
     */
    private void setToolBarTheme(String name, String textColor, String backgroundColor) {
        // Returns early if the title bar has not been built. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, such as "#GGGGGG".
        if (tvTitle == null || ll_actionbar == null) {
            return;
        }
        tvTitle.setText(name);
        tvTitle.setTextColor(Color.parseColor(textColor));
        ll_actionbar.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * 底部弹出框
     */
    private void showMenuDialog(String title, String type) {
        // Builds a new bottom dialog on each call. It spans the full screen width and sits at the
        // bottom with a slide animation; the grid and its items are set after show.
        final Dialog bottomDialog = new Dialog(this,R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_menu, null);
        TextView menuTitle = (TextView) contentView.findViewById(R.id.bottom_title);
        menuTitle.setText(title);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 0f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();


        RecyclerView rvMenu = (RecyclerView) contentView.findViewById(R.id.rv_menu);

        // 5 columns in portrait and 6 in landscape, following the visibility flag.
        if (visibility) {
            rvMenu.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rvMenu.setLayoutManager(new GridLayoutManager(this, 6));
        }


        // The list is rebuilt on every open, so entries added by a FunctionArray event show up the
        // next time the menu opens.
        list = new ArrayList<>();
        if (type.equals(SHARE)) {//分享菜单
            addListCount(list);
        } else {
            addListCountWebViewSetting(list);
        }

        functionAdapter = new FunctionAdapter(R.layout.item_function, list);

        rvMenu.setAdapter(functionAdapter);

        functionAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Dispatches on the entry's id rather than its position, so external entries with id
            // 99 reach the ID_99 case. An id that matches no case only dismisses the dialog.
            int id = list.get(position).getId();
            switch (id) {
                case SHARE_WX:
                    Share(SHARE_WX);
                    break;
                case SHARE_PYQ:
                    Share(SHARE_PYQ);
                    break;
                case SHARE_SC:
                    Share(SHARE_SC);
                    break;
                case SHARE_EM:
                    Share(SHARE_EM);
                    break;
                case SHARE_SC_2:
                    screenshot();
                    break;
                case ID_INT1:
                    changeOrientation();
                    break;
                case ID_99:
                    String url = list.get(position).getRemarks();
                    if (!TextUtils.isEmpty(url)) {

                        startH5App(list.get(position).getName(), url);
                    } else {
                        ToastComponent.info(getBaseContext(), "跳转地址不能为空");
                    }


                    break;
                case ID_WEBVIEW_2: {
                    // These early returns skip the dismiss at the end, so the dialog stays open
                    // when there is no web view or URL.
                    if (webview == null) return;
                    if (webview.getUrl() == null) return;

                    Uri uri2 = Uri.parse(webview.getUrl());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                    startActivity(intent2);
                    break;
                }
                case ID_WEBVIEW_3: {
                    if (webview == null) return;
                    webview.reload();

                    break;
                }
                case ID_WEBVIEW_4: {
                    ClipboardManager clip1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (webview == null) return;
                    clip1.setText(webview.getUrl());
                    Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
                    break;
                }

            }

            bottomDialog.dismiss();

        });
    }

    /**
     * 添加分享菜单
     *
     * @param storageFileBeans
     */
    private void addListCount(List<FunctionModel> storageFileBeans) {


        storageFileBeans.add(new FunctionModel("微信", SHARE_WX, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.drawable.umeng_socialize_wechat).toString()));
        storageFileBeans.add(new FunctionModel("朋友圈", SHARE_PYQ, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.drawable.umeng_socialize_wxcircle).toString()));
        storageFileBeans.add(new FunctionModel("收藏", SHARE_SC, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.drawable.umeng_socialize_fav).toString()));
        storageFileBeans.add(new FunctionModel("邮箱", SHARE_EM, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.drawable.umeng_socialize_gmail).toString()));
        storageFileBeans.add(new FunctionModel("截图", SHARE_SC_2, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.drawable.screenshots).toString()));

    }

    private void addListCountWebViewSetting(List<FunctionModel> storageFileBeans) {


        storageFileBeans.add(new FunctionModel("浏览器打开", ID_WEBVIEW_2, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.mipmap.icon_liulanqi).toString()));
        storageFileBeans.add(new FunctionModel("刷新", ID_WEBVIEW_3, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.mipmap.icon_shuxin).toString()));
        storageFileBeans.add(new FunctionModel("复制链接", ID_WEBVIEW_4, true, Uri.parse("android.resource://" + getPackageName()
                + "/" + R.mipmap.icon_fuzhilianjie).toString()));
        // External entries come after the three built-in ones, keep their own ids, and are matched
        // against the same constants in showMenuDialog.
        if (functionList != null && functionList.size() > 0) {
            storageFileBeans.addAll(functionList);
        }

    }

    /**
     * Menu item ids used by the click switch in showMenuDialog; they must stay distinct, because
     * external entries are dispatched by these values.
     */
    private final int ID_INT1 = 6;//横竖屏切换
    private final String SHARE = "SHARE";
    private final String WEBSETTING = "WEBSETTING";
    private final int SHARE_WX = 1; //微信
    private final int SHARE_PYQ = 2;//分享到朋友圈
    private final int SHARE_SC = 3;//收藏
    private final int SHARE_EM = 4;//邮箱
    private final int SHARE_SC_2 = 5;//截图
    private final int ID_99 = 99;//跳转H5应用
    private final int ID_WEBVIEW_2 = 21;//浏览器打开
    private final int ID_WEBVIEW_3 = 22;//刷新
    private final int ID_WEBVIEW_4 = 23;//复制链接


    /**
     * 启动h5工作台
     */
    private void startH5App(String name, String url) {
        // Opens a new instance in portrait with the URL transfer, so paramsMap placeholders in the
        // URL are filled and the cache is kept; name serves as both appcode and appname, and
        // showTitle 0 builds the title bar.
        Intent mIntent = new Intent(this, WebPageActivityEx.class);
        mIntent.putExtra("visibility", true);
        mIntent.putExtra("transfer", "url");
        mIntent.putExtra("appcode", name);
        mIntent.putExtra("appname", name);
        mIntent.putExtra("jump_url", url);
        mIntent.putExtra("showTitle", 0);
        startActivity(mIntent);

    }

    private String fileName;//保存截图图片名称

    /**
     * 截取webview可视区域的截屏
     */
    private void screenshot() {

        // Draws the web view into a bitmap of its own size. Translating by the negative scroll
        // offsets puts the visible area at the bitmap's origin; for example, with scrollY 300, the
        // content at y=300 is drawn at row 0.
        View view = appView.getView();
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.translate(-view.getScrollX(), -view.getScrollY());  //我们需要从（0,0）开始显示
        view.draw(canvas);// 将 webview 中的内容画到  canvas 上

        try {
            //保存
            String time2 = System.currentTimeMillis() + ".jpg";

            // fileName is set before the write, so it holds a path even when the write fails;
            // Share then finds no file and falls back to a text share.
            fileName = Environment.getExternalStorageDirectory().getPath() + "/webview_pic_" + time2;
            FileOutputStream fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.close();

            Toast.makeText(this, "截屏成功", Toast.LENGTH_LONG).show();


            // The bitmap is also inserted into MediaStore, and a scan broadcast is sent for the
            // saved path. Any exception is ignored, and the bitmap is recycled in every case.
            MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "/webview_pic_" + time2, "description");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));

        } catch (Exception ignore) {

        } finally {
            bmp.recycle();
        }

    }


    private void changeOrientation() {

        // Anything other than a portrait request, including the default unspecified value,
        // switches to portrait; a portrait request switches to landscape. visibility is updated
        // with it so onResume keeps the choice.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            visibility = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                visibility = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }

    }

    /**
     * 分享
     *
     * @param index
     */
    private void Share(int index) {

        File file; //要检验的文件

        // Reuses the last screenshot path if there is one; otherwise it takes a screenshot first
        // so that fileName is set.
        if (!TextUtils.isEmpty(fileName)) {

            file = new File(fileName); //初始化文件
        } else {
            screenshot();
            file = new File(fileName); //重新初始化
        }

        // An existing file is shared as an image that also serves as its own thumbnail, with scale
        // compression. Without a file, a fixed text is sent to the same platform.
        if (file.exists()) {
            UMImage umImage = new UMImage(this, file);
            umImage.setThumb(umImage);

            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            switch (index) {
                case SHARE_WX:
                    mShareAction = new ShareAction(this)
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case SHARE_PYQ:
                    mShareAction = new ShareAction(this)
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case SHARE_SC:
                    mShareAction = new ShareAction(this)
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                    break;
                case SHARE_EM:
                    mShareAction = new ShareAction(this)
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.EMAIL);
                    break;

            }
        } else {
            switch (index) {
                case SHARE_WX:
                    mShareAction = new ShareAction(this)
                            .withText("111")
                            .setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case SHARE_PYQ:

                    mShareAction = new ShareAction(this)
                            .withText("111")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case SHARE_SC:
                    mShareAction = new ShareAction(this)
                            .withText("111")
                            .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                    break;
                case SHARE_EM:
                    mShareAction = new ShareAction(this)
                            .withText("111")
                            .setPlatform(SHARE_MEDIA.EMAIL);
                    break;

            }
        }

        // mShareAction is set only in the four share cases above; CustomShareListener receives the
        // share result.
        mShareAction.setCallback(new CustomShareListener(this)).share();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShowAndHide showAndHide) {


        // "0" hides the bar and moves the web view down by the status bar height so content stays
        // clear of it; any other value shows the bar and resets the margin to 0.
        if (showAndHide.getShow().equals("0")) {//隐藏

            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
            }
            marginTop(result);

        } else {//显示


            if (mCustomView != null) {
                mCustomView.setVisibility(View.VISIBLE);
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) appView.getView().getLayoutParams();
            params.topMargin = 0;
            appView.getView().setLayoutParams(params);

        }


    }

    /**
     * Assumes the web view's layout params are FrameLayout params; the cast fails for any other
     * parent type.
     */
    private void marginTop(int topli) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) appView.getView().getLayoutParams();
        params.topMargin = topli;
        appView.getView().setLayoutParams(params);
    }

    /**
     * 监听工作台横竖屏屏幕方向
     *
     * @param showScreen
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShowScreen showScreen) {

        // "0" requests landscape and any other value requests portrait; visibility is updated too,
        // so onResume and the menu column count follow.
        if (showScreen.getShow().equals(String.valueOf(0))) {//横屏
            visibility = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {//竖屏
            visibility = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NameColorEvent nameColorEvent) {

        // Forwards the event's name and colour strings; nothing changes until the title bar
        // exists.
        setToolBarTheme(nameColorEvent.getName(), nameColorEvent.getTextColor(), nameColorEvent.getColors());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FunctionArray eventBean3) throws JSONException {

        // Each element needs name, id, visibility and img_url. A missing key throws JSONException
        // out of the handler, and the elements added before it stay in the list. Repeated events
        // add to the list rather than replacing it.
        JSONArray resp = eventBean3.getArray();

        int length = resp.length();
        if (functionList == null) {
            functionList = new ArrayList<>();
        }
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) resp.get(i);
            String name = jsonObject.getString("name");
            int id = jsonObject.getInt("id");
            boolean vis = jsonObject.getBoolean("visibility");
            String imgurl = jsonObject.getString("img_url");
            functionList.add(new FunctionModel(name, id, vis, imgurl));

        }

    }

    @Override
    public void onDestroy() {

        // EventBus unregistration comes after the Cordova teardown, and ImmersionBar is released
        // last.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ImmersionBar.with(this).destroy();
    }


    @Override
    public Resources getResources() {
        // A stored scale above 0.5 overrides the system fontScale; for example, 1.2 makes scaled
        // text 20% larger. The default 0 keeps the system value. The stored value is reread on
        // every getResources call.
        float size = SPUtils.getInstance(this).getFloat("textSizeScale",0) ;
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if(size>0.5){
            //配置字体大小
            configuration.fontScale = size;
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;

    }

    public void callSendUpdateMsg() {
        try {
            // Needs extParams with all six keys. A null extParams or a missing key lands in the
            // catch, and the page stays open. On success the event is posted as sticky on RxBus
            // before the page closes.
            OnlineFileUpdateEvent event = new OnlineFileUpdateEvent(
                    extParams.getString("MSG_IDSERVER"),
                    extParams.getString("FILE_NAME"),
                    extParams.getString("FROM_ACCOUNT"),
                    extParams.getString("FROM_NICK"),
                    extParams.getString("account"),
                    extParams.getInt("sessionType")
            );
            RxBus.getInstance().postSticky(event);
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Defines jsGetLogInfo in the page. It reads the innerText of the element with id console_log,
     * or uses an empty string when that element is absent, and passes the result to
     * window.java_obj.getInfo.
     */
    static final String JS_FUNCTION = "javascript:" +
            "function jsGetLogInfo() {" +
            "var m='';" +
            "if(document.getElementById\n('console_log')!=null){" +
            "m=document.getElementById('console_log').innerText" +
            "}else{" +
            "m=''" +
            "};" +
            "window.java_obj.getInfo(m);" +
            "}";


    /**
     * Once added to a WebView with addJavascriptInterface, lets page scripts call over(), which
     * finishes this activity.
     */
    public class JavascriptCloseInterface {
        @JavascriptInterface
        public void over() {
            finish();
        }
    }
}
