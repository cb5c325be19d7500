/*
 * Shows a file message from a chat and lets the user download, open, share, edit online or forward
 * it. The activity takes the IMMessage from the launching intent and fills the title with the file
 * name. It then shows either a web preview or an icon body, and switches the bottom controls
 * between download, progress and open states. Downloads go through MsgService.downloadAttachment,
 * and two observers, registered in onCreate and removed in onDestroy, receive status and progress
 * events for this message and update DOWNLOAD_STATUS and the views. Whether the file counts as
 * downloaded is decided each time from the attachment's local path. Forward targets come back from
 * selector screens through onActivityResult.
 */
package com.eltario.android.im.session.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.android.im.R;
import com.eltario.android.im.session.utils.StringUtils;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.LoadingDialogUtils;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsEditModel;
import com.eltario.baseabilitysdk.event.FileEvent.WpsEditCallBack;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.FileIcons;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.pelnelor.common.dialog.QDialog;
import me.pelnelor.common.interfaces.SingleButtonCallback;
import me.pelnelor.common.toast.QToast;

import org.json.JSONObject;

/**
 * 文件预览
 */
public class FilePreviewActivity extends UI {

    /**
     * Key for the serialized IMMessage extra; both start overloads write it and onParseIntent
     * reads it, so all three must use the same key.
     */
    private static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";

    /**
     * Handle returned by downloadAttachment, kept so stopDownload and onBackPressed can abort the
     * transfer; it stays null until downloadFile runs.
     */
    private AbortableFuture downloadFuture;

    // data
    private long DOWNLOAD_STATUS = 0;
    /**
     * The message being previewed, set in onParseIntent before initView runs; the view methods
     * read its attachment, so it must be non-null and carry a FileAttachment.
     */
    IMMessage message;
    /**
     * Set to message when a forward menu item is chosen; doForwardMessage builds every forwarded
     * copy from it after the selector returns.
     */
    IMMessage forwardMessage;

    /**
     * Cast of message's attachment cached in initView, read by the edit request and by startH5App.
     */
    private FileAttachment msgAttachment;

    private TextView shareFile;

    private ImageView backBtn;


    private TextView toolTitle;

    private ImageView fileIcon;

    private TextView fileNameText;

    private Button fileDownloadBtn;

    private LinearLayout fileStopDownloadBtn;

    private TextView downloadProgress;

    private RelativeLayout bottomBar;
    private LinearLayout ll_open;
    private LinearLayout ll_download;
    private LinearLayout ll_edit;
    private LinearLayout ll_forward;
    private WebView webView;

    /**
     * Formatted total size such as "2.50MB", computed in updateUI; it appears in the download
     * labels and as the denominator of the progress text, so it is empty until updateUI runs.
     */
    private String fileSize = "";

    /**
     * Puts no url extra, so initWebView loads no page even for previewable types; a null context
     * returns without starting anything.
     */
    public static void start(Context context, IMMessage message) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, message);
        intent.setClass(context, FilePreviewActivity.class);
        context.startActivity(intent);
    }
    /**
     * Also passes url, which initWebView loads into the WebView when the file type supports online
     * preview.
     */
    public static void start(Context context, IMMessage message,String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, message);
        intent.putExtra("url",url);
        intent.setClass(context, FilePreviewActivity.class);
        context.startActivity(intent);
    }
    /**
     * Order matters: the message must be parsed before initView casts its attachment, and the
     * views must exist before updateUI and before the observers can deliver events that touch
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_preview_activity);
        onParseIntent();
        initView();
        updateUI();
        registerObservers(true);
    }

    /**
     * Re-evaluates state on every return to the screen: a local path means downloaded; otherwise a
     * zero DOWNLOAD_STATUS shows the download button, while a non-zero count (progress already
     * received) restores the progress bar.
     */
    protected void onResume() {
        super.onResume();
        if (isOriginDataHasDownloaded(message)) {
            onDownloadSuccess();
        } else {
            if (DOWNLOAD_STATUS == 0) {
                onDownloadFailed();
            } else {
                continueDownload();
            }
        }
    }

    /**
     * Unregisters both observers so SDK events stop reaching this activity, then clears the
     * counter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        DOWNLOAD_STATUS = 0;
    }
    private void onParseIntent() {
        this.message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
    }

    /**
     * Back aborts any pending download; the title bar's back button also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(downloadFuture != null) {
            downloadFuture.abort();
        }
    }

    /**
     * Binds the views and attaches all click handlers; it must run after onParseIntent because its
     * first step casts message's attachment.
     */
    private void initView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        shareFile = findView(R.id.action_bar_right_clickable_textview);
        shareFile.setText("分享");
        backBtn = findViewById(R.id.ibtn_titlebar_goback);
        toolTitle = findViewById(R.id.tv_title);
        fileIcon = findViewById(R.id.file_icon);
        fileNameText = findViewById(R.id.file_name);
        fileDownloadBtn = findViewById(R.id.download_btn);
        fileStopDownloadBtn = findViewById(R.id.ll_stop_download);
        downloadProgress = findViewById(R.id.tv_download_progress);
        bottomBar = findViewById(R.id.rl_download_progress);
        ll_open = findViewById(R.id.ll_open);
        ll_download = findViewById(R.id.ll_download);
        ll_edit = findViewById(R.id.ll_edit);
        ll_forward = findViewById(R.id.ll_forward);
        webView = findViewById(R.id.webView);
        rl_down_body = findViewById(R.id.rl_down_body);
        tv_download = findViewById(R.id.tv_download);
        ll_file_preview_bottom = findViewById(R.id.ll_file_preview_bottom);
        backBtn.setOnClickListener(v -> {
            onBackPressed();

        });

        // The main button opens the file when a local path already exists and starts the download
        // when it does not.
        fileDownloadBtn.setOnClickListener(v -> {
            if (isOriginDataHasDownloaded(message)) {
                openUserOther();
            } else {
                downloadFile();
            }
        });
        ll_download.setOnClickListener(v -> downloadEvent());

        // Stopping also hides the progress bar here, as stopDownload does.
        fileStopDownloadBtn.setOnClickListener(v -> {
            stopDownload();
            bottomBar.setVisibility(View.GONE);
        });
        // The path is read afresh from the message because it is only filled once a download
        // completes; with no local path the user is asked to download first.
        shareFile.setOnClickListener(v -> {
            String path = ((FileAttachment) message.getAttachment()).getPath();
            if (isOriginDataHasDownloaded(message)) {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_SEND);
                mIntent.setType(FileUtils.getMimeType(path));
                mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(mIntent, "请选择分享的应用"));
            }else{
                ToastHelper.showToast(this, "请先下载文件");
            }
        });

        ll_open.setOnClickListener(v -> openUserOther());

        // The edit type comes from the lowercased file name; getWpsType returns an empty string
        // for unmatched names, and that value is sent unchanged.
        ll_edit.setOnClickListener(v -> {
            String type = getWpsType(msgAttachment.getDisplayName().toLowerCase());
            requestWpsEdit(type);
        });

        // Both menu choices first store the message in forwardMessage. Choice 0 opens the person
        // selector with request code CONTACT_REQUEST_SELECT and up to 50 picks, and choice 1 opens
        // the team selector with request code 2 and up to 10 picks. onActivityResult tells the two
        // apart by those codes.
        ll_forward.setOnClickListener(v -> {
            // This assigns a static field, so the MIUI style stays in effect for dialogs built
            // later.
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            BottomMenu.build(FilePreviewActivity.this)
                    .setMenuTextList(new String[]{"转发到个人", "转发到群聊"})
                    .setTitle("转发")
                    .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            forwardMessage = message;
                            if (index == 0) {
                                SelectorBuilder.Option option = new SelectorBuilder.Option();
                                option.maxSelectNum = 50;
                                option.containMyself = true;
                                option.myselfUI = true;
                                SelectorBuilder.startContactSelector(FilePreviewActivity.this,option,SelectorConfig.CONTACT_REQUEST_SELECT);

                            } else if (index == 1) {
                               ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                                option.title = "选择转发的群";
                                option.type = ContactSelectActivity.ContactSelectType.TEAM;
                                option.multi =  true;
                                option.maxSelectNum = 10;
                                option.showContactSelectArea = true;
                                NimUIKit.startContactSelector(FilePreviewActivity.this, option, 2);
                            }
                        }
                    })
                    .setShowCancelButton(true)
                    .show();

        });
    }

    /**
     * 打开、下载
     */
    private void downloadEvent() {
        // 下载完成
        if (isOriginDataHasDownloaded(message)) {
            // Already downloaded: this only switches the controls to the open state and does not
            // launch a viewer.
            onDownloadSuccess();
        } else {
            // 下载
            downloadFile();
        }
    }

    /**
     * 打开其他应用
     */
    private void openUserOther() {
        // Does nothing when there is no local path.
        if (!isOriginDataHasDownloaded(message)) {
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type is resolved from the file path so the system offers apps for that
            // type; if no app matches, ActivityNotFoundException is caught and ignored, so the tap
            // has no effect.
            intent.setDataAndType(Uri.fromFile(new File(attachment.getPath())),
                    FileUtils.getMimeType(attachment.getPath()));
            this.startActivity(intent);
            Intent.createChooser(intent, "请选择对应的软件打开该附件！");
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Picks one of two bodies by file name. Types with online preview, editable or preview-only,
     * go to initWebView, and the edit button is hidden for preview-only types. Other types show
     * the download body with an icon and hide the web view and the edit button. The controls then
     * take the downloaded or not-downloaded state.
     */
    private void updateUI() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        toolTitle.setText(attachment.getDisplayName());
        fileNameText.setText(attachment.getDisplayName());
        // For example, 1536 bytes gives "1.50KB".
        fileSize = getFileSize(attachment.getSize());
        String str = attachment.getDisplayName().toLowerCase();
        if (FileUtil.isWpsSupportFile(str) || FileUtil.isSupportPreviewButEditFile(str)){
            //支持云文档预览的文件
            initWebView();
            if (FileUtil.isSupportPreviewButEditFile(str)){
                //仅支持预览的文件
                ll_edit.setVisibility(View.GONE);
            }
        }else {
            rl_down_body.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
            int fileIconRes = FileIcons.smallIcon(attachment.getDisplayName());
            fileIcon.setImageResource(fileIconRes);
        }

        if (isOriginDataHasDownloaded(message)) {
            onDownloadSuccess();
        } else {
            onDownloadFailed();
        }
    }

    /**
     * Bottom-bar label that shows the size or the resume text; it is bound in initView together
     * with rl_down_body and ll_file_preview_bottom.
     */
    private TextView tv_download;
    private TextView tv_open_from_file_manage;
    private RelativeLayout  rl_down_body;
    private LinearLayout ll_file_preview_bottom;
    /**
     * Loads the page only when the url extra is present; pinch zoom works while the on-screen zoom
     * controls stay hidden, and JavaScript is turned on for the preview page.
     */
    private void initWebView() {

        if(getIntent().hasExtra("url")) {
            String htmlPath = getIntent().getStringExtra("url");
            final WebSettings wSet = webView.getSettings();
            wSet.setSupportZoom(true); // 支持缩放
            wSet.setBuiltInZoomControls(true); // 启用内置缩放装置
            wSet.setDisplayZoomControls(false); // 禁用缩放工具
            wSet.setJavaScriptEnabled(true); // 启用JS脚本
            webView.setVerticalScrollBarEnabled(false);//滚动条
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(htmlPath);
            // This client replaces the plain one set before loadUrl, and by returning true it
            // loads every link inside this WebView.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
        }

    }

    /**
     * The SDK gives a local path only while the file is on this device, so a non-empty path means
     * it is downloaded. Every open, share and download decision goes through this test.
     */
    private boolean isOriginDataHasDownloaded(IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getPath())) {
            return true;
        }
        return false;

    }

    /**
     * The download directory must exist or be created first; if that fails, a failure toast shows
     * and the counter resets. Otherwise the UI switches to the progress state before the request
     * starts, and the returned future is kept for aborting.
     */
    private void downloadFile() {

        if(FileUtils.createOrExistsDir(IAppDefaultConfig.ILINK_DOWNLOAD_PATH)){
            continueDownload();

            FileAttachment up = (FileAttachment) message.getAttachment();
            message.setAttachment(up);
            downloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        } else {
            QToast.show("下载失败");
            DOWNLOAD_STATUS = 0;
        }
    }


    /**
     * One method both registers and unregisters, so onCreate and onDestroy pass true and false
     * with the same observer instances held in fields.
     */
    private void registerObservers(boolean enable) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, enable);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, enable);
    }

    /**
     * Download-complete state: the bottom bar shows the open action and hides download, the
     * progress bar is hidden, and DOWNLOAD_STATUS is cleared so onResume does not treat the screen
     * as mid-download.
     */
    private void onDownloadSuccess() {
        fileDownloadBtn.setText("用其他应用打开");
        bottomBar.setVisibility(View.GONE);
        findViewById(R.id.tv_cannot_preview).setVisibility(View.GONE);
        fileDownloadBtn.setEnabled(true);
        DOWNLOAD_STATUS = 0;
        ll_file_preview_bottom.setVisibility(View.VISIBLE);
        ll_download.setVisibility(View.GONE);
        ll_open.setVisibility(View.VISIBLE);

    }

    /**
     * Not-downloaded state, also used for the first display: both the main button and the bottom
     * label show the total size, for example "下载(2.50MB)".
     */
    private void onDownloadFailed() {
        fileDownloadBtn.setText("下载(" + fileSize + ")");
        bottomBar.setVisibility(View.GONE);
        fileDownloadBtn.setEnabled(true);

        ll_file_preview_bottom.setVisibility(View.VISIBLE);

        ll_open.setVisibility(View.GONE);
        ll_download.setVisibility(View.VISIBLE);
        tv_download.setText("下载(" + fileSize + ")");
    }

    /**
     * Aborts only when a future exists, and only then clears the counter. Both buttons show the
     * resume text, and pressing either one calls downloadFile again.
     */
    private void stopDownload() {
        fileDownloadBtn.setText("继续下载");
        bottomBar.setVisibility(View.GONE);
        fileDownloadBtn.setEnabled(true);

        if (downloadFuture != null) {
            downloadFuture.abort();          //终止下载文件
            DOWNLOAD_STATUS = 0;
        }
        ll_file_preview_bottom.setVisibility(View.VISIBLE);

        ll_open.setVisibility(View.GONE);
        ll_download.setVisibility(View.VISIBLE);
        tv_download.setText("继续下载");
    }
    /**
     * Progress state: it only changes views and starts no transfer, so onResume can use it to
     * restore the bar for a transfer already under way. The main button is disabled to block a
     * second request, and the bottom bar becomes invisible but keeps its space.
     */
    private void continueDownload() {
        fileDownloadBtn.setText("下载中...");
        bottomBar.setVisibility(View.VISIBLE);
        fileDownloadBtn.setEnabled(false);
        ll_file_preview_bottom.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores events for other messages and events that arrive after the activity is destroyed.
     * Success needs both the transferred status and a local path; a failed status clears the
     * counter, shows the download state again and a paused toast. Other statuses change nothing.
     */
    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            boolean isTheSame = message.isTheSame(FilePreviewActivity.this.message);
            if (isTheSame && !isDestroyedCompatible()) {
                if (message.getAttachStatus() == AttachStatusEnum.transferred && isOriginDataHasDownloaded(message) ) {
                    onDownloadSuccess();
                } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                    DOWNLOAD_STATUS = 0;
                    onDownloadFailed();
                    ToastHelper.showToast(FilePreviewActivity.this, "下载已暂停");
                }
            }
        }
    };

    /**
     * Only attachment progress events for the shown message update this screen. The transferred
     * byte count is kept in DOWNLOAD_STATUS, so a non-zero value
     * means a download is under way.
     */
    private Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Matching the uuid filters out progress for other attachments the SDK is
            // transferring.
            if (!TextUtils.equals(progress.getUuid(), message.getUuid())) {
                return;
            }
            // For example, 524288 bytes transferred of a 2 MB file shows "下载中…(512.00KB/2.00MB)".
            String trans = getFileSize(progress.getTransferred());
            downloadProgress.setText("下载中…(" + trans + "/" + fileSize + ")");
            DOWNLOAD_STATUS = progress.getTransferred();
        }
    };

    /**
     * 打开wps编辑区
     */

    private void requestWpsEdit(String fileType) {
        // The attachment's remote URL, name and size are each sent twice under different keys,
        // along with the current user's identity from UserData. The loading dialog cannot be
        // closed by the user and stays up until either callback dismisses it.
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", message.getUuid());
        params.put("fileDownloadUrl", msgAttachment.getUrl());
        params.put("fileName", msgAttachment.getDisplayName());
        params.put("fileSize", String.valueOf(msgAttachment.getSize()));
        params.put("fileType", fileType);
        params.put("createUserCode", message.getFromAccount());
        params.put("currentUserCode", UserData.getInstance().getUserCode(this));
        params.put("currentUserName", UserData.getInstance().getUserName(this));
        params.put("uniqueId",StringUtils.splitNext32B(message.getUuid()));
        params.put("url", msgAttachment.getUrl());
        params.put("fname", msgAttachment.getDisplayName());
        params.put("size", String.valueOf(msgAttachment.getSize()));
        params.put("tenant_code", UserData.getInstance().getCurrentTanentCode(this));
        params.put("user_code", UserData.getInstance().getUserCode(this));
        params.put("user_name", UserData.getInstance().getUserName(this));
        params.put("avatar_url", UserData.getInstance().getPortrait(this));
        LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(this);
        ((UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO)).requestWpsEdit(ApiConstants.getHost(1) + "ilink-wpstrans/v2/weboffice/edit/",params, new WpsEditCallBack() {
            @Override
            public void success(WpsEditModel wpsEditModel) {
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                // Only the first data entry is used: an empty url means the server declined and
                // its msg is shown, otherwise the editor page opens and this activity closes.
                if (wpsEditModel!=null && wpsEditModel.getData()!=null && wpsEditModel.getData().size()>0){
                    if (TextUtils.isEmpty(wpsEditModel.getData().get(0).getUrl())){
                        QToast.show(wpsEditModel.getData().get(0).getMsg());
                    }else{
                        startH5App(msgAttachment.getDisplayName(),wpsEditModel.getData().get(0).getUrl(),"onlineFileUpdate");
                        finish();
                    }
                }else{
                    QToast.show("加载失败，请稍后重试!");
                }
            }



            @Override
            public void fail() {
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                QToast.show("加载失败,请稍后重试!");
            }
        });
    }

    /**
     * Titles longer than 15 characters are cut, so a 20-character name becomes its first 15
     * characters plus "...". The message identity and session go to the web page as a JSON string
     * in extParams. Any exception, including a JSON error, is printed and no page opens.
     */
    private void startH5App(String title, String url, String appCode) {
        try {
            if (title.length() > 15) {
                title = title.substring(0, 15) + "...";
            }
            Intent intent = new Intent(FilePreviewActivity.this, WebPageActivityEx.class);
            intent.putExtra("visibility", true);
            intent.putExtra("transfer", "url");
            intent.putExtra("appcode", appCode);
            intent.putExtra("appname", title);
            intent.putExtra("jump_url", url);
            intent.putExtra("showTitle", 0);
            intent.putExtra("isAppointTitle", true);

            JSONObject object = new JSONObject();
            object.put("MSG_IDSERVER", message.getUuid());
            object.put("FILE_NAME", msgAttachment.getDisplayName());
            object.put("FROM_ACCOUNT", message.getFromAccount());
            object.put("FROM_NICK", message.getFromNick());
            object.put("account", message.getSessionId());
            object.put("sessionType", message.getSessionType().getValue());
            intent.putExtra("extParams", object.toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * wps文件编辑
     *
     * @param filename Wps支持的文件格式
     */

    private String getWpsType(String filename) {
        // Maps the extension to a one-letter code: .docx and .txt give "w", .xlsx and .xls give
        // "s", .ppt and .pptx give "p", .pdf gives "f", and anything else, including .doc, gives
        // an empty string. The name must already be lowercase because endsWith is case-sensitive.
        String type = "";
        if (filename.endsWith(".docx") || filename.endsWith(".txt")) {   //文字文件
            type = "w";

        } else if (filename.endsWith(".xlsx") || filename.endsWith(".xls")) {  //表格文件
            type = "s";

        } else if (filename.endsWith(".ppt") || filename.endsWith(".pptx")) {  //演示文件
            type = "p";

        } else if (filename.endsWith(".pdf")) {    //PDF文件
            type = "f";

        }
        return type;
    }

    /**
     * 文件大小格式化
     */
    public String getFileSize(long size) {
        // Checks units from largest to smallest with integer division, then formats with two
        // decimals: 1536 gives "1.50KB", 3221225472 gives "3.00GB", and 500 stays "500B" with no
        // decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size / (1024 * 1024 * 1024) >= 1) {
            return df.format((float) size / (float) (1024 * 1024 * 1024)) + "GB";
        }

        if (size / (1024 * 1024) >= 1) {
            return df.format((float) size / (float) (1024 * 1024)) + "MB";
        }
        if (size / 1024 >= 1) {
            return df.format((float) size / 1024) + "KB";
        }
        return size + "B";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled selector returns null data, so nothing is forwarded.
        if (data == null) {
            return;
        }
        // For person picks, the count is checked against IAppDefaultConfig.getMaxGroupNum() before
        // anything is sent. The toast names the first contact, and each contact gets its own
        // forwarded message in a P2P session.
        if (requestCode == SelectorConfig.CONTACT_REQUEST_SELECT && resultCode == SelectorConfig.CONTACT_RESULT_SELECT) {
            List<Contact> contacts = (List<com.netease.nim.uikit.business.contact.selector2.entity.Contact>) data.getSerializableExtra("RESULT_DATA");
            if (contacts != null) {
                if (contacts.size() > IAppDefaultConfig.getMaxGroupNum()) {
                    QToast.show(String.format("转发失败,转发人数不能超过%s人", IAppDefaultConfig.getMaxGroupNum()));
                } else {
                    showForwardToast(contacts.size(), contacts.get(0).getIm_accid(), contacts.get(0).getName(), SessionTypeEnum.P2P);
                    for (Contact item : contacts) {
                        doForwardMessage(item.getIm_accid(), SessionTypeEnum.P2P);
                    }
                }
            }

        }else if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
            if (CommonUtil.isEmpty(accounts)) {
                return;
            }
            ContactSelectedList.getInstance().clear();  // 清除缓存

            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(accounts.get(0));
            if (team != null) {
                showForwardToast(accounts.size(), team.getId(), team.getName(), SessionTypeEnum.Team);
            }
            for (String item : accounts) {
                doForwardMessage(item, SessionTypeEnum.Team);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void showForwardToast(int size, String account, String name, SessionTypeEnum sessionType) {
        if (size == 1) {
            QDialog.showForward(this, "已转发给 " + name, new SingleButtonCallback() {
                @Override
                public void doConfirm() {
                    if (sessionType == SessionTypeEnum.P2P) {
                        FilePreviewActivity.this.finish();
                        NimUIKit.startP2PSession(FilePreviewActivity.this, account);
                    } else if (sessionType == SessionTypeEnum.Team) {
                        FilePreviewActivity.this.finish();
                        NimUIKit.startTeamSession(FilePreviewActivity.this, account);
                    }
                }
            }, 3000);
        } else if (size > 1) {

            QDialog.showForward(this, String.format("已转发给 %s等%d个会话", name, size), 3000);
        }

    }
    /**
     * Records a behaviour event, builds a forward copy of forwardMessage for the target, and sends
     * it. A null copy means the type cannot be forwarded, and a toast says so. For teams, a stored
     * boolean under "msgack_" plus the team id turns on message acknowledgement. The empty
     * callback means send results are not reported.
     */
    private void doForwardMessage(String account, SessionTypeEnum sessionType) {
        BehaviorRequestCenter.getInstance(this);
        BehaviorRequestCenter.collectAcion("event_im_relayp2pmessage");
        IMMessage imMessage = MessageBuilder.createForwardMessage(forwardMessage, account, sessionType);

        if (imMessage == null) {
            QToast.show("该类型不支持转发");
            return;
        }
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(account);
            if (SPUtils.getInstance(this).getBoolean("msgack_" + team.getId())) {
                imMessage.setMsgAck();
            }
        }

        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
}
