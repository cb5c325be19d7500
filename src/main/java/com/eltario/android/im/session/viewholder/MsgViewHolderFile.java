/*
 * Renders a chat message that carries a file attachment: an icon, an ellipsized name, a status
 * line, and preview and edit buttons shown according to the file's extension. Binding first points
 * the attachment at a copy under the download directory, but only when that path resolves inside
 * it. It then builds the status line from the newest local extension found in the local message
 * store. Taps on the row or on the preview button go to a WPS preview request, an in-app web page
 * for images and video, or a generic preview activity. The edit button asks the server for a WPS
 * edit URL; both server calls show a loading dialog that each callback dismisses.
 */
package com.eltario.android.im.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.activity.FilePreviewActivity;
import com.eltario.android.im.session.utils.StringUtils;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.LoadingDialogUtils;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsEditModel;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.event.FileEvent.WpsEditCallBack;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.FileIcons;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MsgViewHolderFile extends MsgViewHolderBase {
    /**
     * Key in a message's local extension map. Its value is expected to be a map holding "time"
     * (Long millis) and "formname" (String), which updateFileStatusLabel shows as the latest
     * modification instead of the sender line.
     */
    public static final String FILE_LOCALEXTENSION = "FILE_LOCALEXTENSION";
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;
    /**
     * Replaced on every bindContentView. The click listeners read it when the click happens, so
     * they act on the attachment of whichever message this reused holder last bound.
     */
    private FileAttachment msgAttachment;
    private LinearLayout ll_preview;
    private LinearLayout ll_edit;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void inflateContentView() {
        fileIcon = findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = findViewById(R.id.message_item_file_status_label);
        progressBar = findViewById(R.id.message_item_file_transfer_progress_bar);
        ll_preview = findViewById(R.id.ll_preview);
        ll_edit = findViewById(R.id.ll_edit);
        // Listeners are attached once per inflated view and read message and msgAttachment only
        // when clicked, so binding must have happened before any click can work.
        initListener();
    }

    @Override
    public void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        // The candidate local copy is the download directory plus the raw display name. A name
        // containing ".." could resolve elsewhere, which is why the path is checked before use.
        String downloadPath = IAppDefaultConfig.ILINK_DOWNLOAD_PATH + msgAttachment.getDisplayName();
        // The path is switched whether or not the file exists there. Existence is checked later,
        // when the status label picks the downloaded or not-downloaded text. If the check fails,
        // the attachment keeps its previous path.
        if (isInsideDownloadDir(downloadPath)) {
            msgAttachment.setPath(downloadPath);
        }
        initDisplay();
        updateFileStatusLabel();
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. Example with base
     * "/sd/dl": "/sd/dl/a.txt" passes, "/sd/dl/../b.txt" becomes "/sd/b.txt" and fails,
     * "/sd/dlx/a.txt" fails. Any IOException during resolution yields false.
     */
    private static boolean isInsideDownloadDir(String path) {
        try {
            String base = new File(IAppDefaultConfig.ILINK_DOWNLOAD_PATH).getCanonicalPath();
            // The trailing separator stops a sibling such as "/sd/dl2/a.txt" from matching the
            // prefix "/sd/dl".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            String target = new File(path).getCanonicalPath();
            // The length check requires at least one character after "base/", so the directory
            // itself never counts as a file inside it.
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }

    private void loadImageView() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String fileSize = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText("" + fileSize);
        progressBar.setVisibility(View.GONE);
    }


    private void initDisplay() {
        int fileIcon = FileIcons.smallIcon(msgAttachment.getDisplayName());
        this.fileIcon.setImageResource(fileIcon);
        fileNameLabel.setText(msgAttachment.getDisplayName());
        // Deferred with post because the label's width is only known after layout, and the
        // ellipsis needs that width minus a 10-pixel margin. The text set just above shows until
        // the post runs.
        fileNameLabel.post(new Runnable() {
            @Override
            public void run() {
                int maxWidth = fileNameLabel.getWidth();
                String showTxt = TextViewUtils.ellipsizeString(fileNameLabel, msgAttachment.getDisplayName(), maxWidth - 10);
                fileNameLabel.setText(showTxt);

            }
        });
        //wps支持的文件可预览和编辑，其余仅部分可预览
        if (FileUtil.isWpsSupportFile(msgAttachment.getDisplayName().toLowerCase())) {
            // Types WPS supports get both buttons. Later branches keep preview only for
            // preview-only types and hide edit for every other type.
            ll_preview.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);

        } else {
            if(FileUtil.isSupportPreviewButEditFile(msgAttachment.getDisplayName().toLowerCase())){
                ll_preview.setVisibility(View.VISIBLE);
            }else {
                ll_preview.setVisibility(View.GONE);
            }

            ll_edit.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ll_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the WPS and preview-only check runs first, so a name that also
                // matches the image or video lists goes to the WPS preview. The same order is used
                // by onItemClick.
                if (FileUtil.isWpsSupportFile(msgAttachment.getDisplayName().toLowerCase())||FileUtil.isSupportPreviewButEditFile(msgAttachment.getDisplayName().toLowerCase())) {
                    requestWpsPreview();
                } else if (FileUtil.checkImage(msgAttachment.getDisplayName().toLowerCase())) {
                    startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), msgAttachment.getDisplayName());
                } else if (FileUtil.checkVideo(msgAttachment.getDisplayName().toLowerCase())) {
                    startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), msgAttachment.getDisplayName());
                } else {
                    // Anything not matched above falls back to the generic preview activity with
                    // the whole message.
                    FilePreviewActivity.start(context, message);

                }
            }
        });

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileUtil.isWpsSupportFile(msgAttachment.getDisplayName().toLowerCase())) {
                    // The name is lowercased here because getWpsType only matches lowercase
                    // suffixes.
                    String wpsType=getWpsType(msgAttachment.getDisplayName().toLowerCase());
                    requestWpsEdit(wpsType);
                } else if (FileUtil.checkImage(msgAttachment.getDisplayName().toLowerCase())) {
                    startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), "onlineFileUpdate");

                } else if (FileUtil.checkVideo(msgAttachment.getDisplayName().toLowerCase())) {
                    startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), "onlineFileUpdate");

                } else {
                    ToastComponent.info(context, "暂不支持打开此类文件!");

                }
            }
        });


    }

    //按扩展名返回wps文件类型
    private String getWpsType(String str){
        // Maps a lowercased file name to a one-letter WPS type by suffix. For example,
        // "report.xlsx" gives "s" and "notes.txt" gives "w". Suffixes not listed, such as ".doc",
        // fall through to "".
        if(str.endsWith(".docx")||str.endsWith(".txt")){
            return "w";
        }else if(str.endsWith(".xlsx")||str.endsWith(".xls")){
            return "s";
        }else if(str.endsWith(".ppt")||str.endsWith(".pptx")){
            return "p";
        }else if(str.endsWith(".pdf")){
            return "f";
        }
        return "";
    }

    private void updateFileStatusLabel() {

        // Each path through this method shows the status label and hides the progress bar,
        // whatever a previous binding left visible.
        Log.i("fileStatusLabel", "file");
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        //优先使用本地库中最新的消息扩展
        List<String> idServerList= new ArrayList<>();
        idServerList.add(message.getUuid());
        // Synchronous lookup by uuid in the local store. It picks up a local extension written
        // after this message object was loaded. With no result, or a null first entry, the
        // in-memory message's extension is used instead.
        List<IMMessage> iMMessageList=NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(idServerList);
        Map<String, Object> localExtension;
        if(iMMessageList==null||iMMessageList.size()==0){
            localExtension = message.getLocalExtension();
        }else {
            IMMessage message1=iMMessageList.get(0);
            if(message1==null){
                message1=message;
            }
            localExtension= message1.getLocalExtension();
        }
        StringBuilder fileStatus =new StringBuilder();
        // Two formats are produced. With the extension key: "size·最新修改：time·formname". Without it:
        // "nick·time·size" followed by two spaces and the downloaded or not-downloaded string.
        if(localExtension!=null&&localExtension.keySet().contains(FILE_LOCALEXTENSION)) {
            // The casts below can throw ClassCastException, which is caught here. In that case the
            // label keeps whatever was appended before the failure, e.g. just "size·最新修改：".
            try {
                fileStatus.append(FileUtil.formatFileSize(msgAttachment.getSize()));
                fileStatus.append("·");
                fileStatus.append("最新修改：");
                HashMap<String, Object> newMessageMap= (HashMap<String, Object>) localExtension.get(FILE_LOCALEXTENSION);

                // If the key exists but maps to null, only the size and the label text are shown.
                if (newMessageMap != null) {
                    if (newMessageMap.keySet().contains("time")) {
                        // A stored time of any type other than Long fails this cast and lands in
                        // the catch below, leaving out both the time and the formname.
                        Long time= (Long) newMessageMap.get("time");
                        fileStatus.append(TimeUtils.millis2String(time, TimeUtils.DEFAULT_FORMAT13));
                    }
                    if (newMessageMap.keySet().contains("formname")) {
                        fileStatus.append("·");
                        String formname= (String) newMessageMap.get("formname");
                        fileStatus.append(formname);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            fileStatus.append(message.getFromNick());
            fileStatus.append("·");
            fileStatus.append(TimeUtils.millis2String(message.getTime(), TimeUtils.DEFAULT_FORMAT13));
            fileStatus.append("·");



            fileStatus.append(FileUtil.formatFileSize(msgAttachment.getSize()));
            fileStatus.append("  ");
            // This checks the path bindContentView may have just pointed at the download
            // directory, so a file already saved there shows as downloaded.
            if (FileUtils.isFileExists(msgAttachment.getPath())) {
                fileStatus.append(context.getString(R.string.file_transfer_state_downloaded));
            } else {
                fileStatus.append(context.getString(R.string.file_transfer_state_undownload));
            }

        }
        fileStatusLabel.setText(fileStatus.toString());
        Log.i("fileStatusLabel", "fileStatusLabel:" + fileStatus.toString());
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        if (FileUtil.isWpsSupportFile(msgAttachment.getDisplayName().toLowerCase())||FileUtil.isSupportPreviewButEditFile(msgAttachment.getDisplayName().toLowerCase())) {
            requestWpsPreview();
        } else if (FileUtil.checkImage(msgAttachment.getDisplayName().toLowerCase())) {
            startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), msgAttachment.getDisplayName());
        } else if (FileUtil.checkVideo(msgAttachment.getDisplayName().toLowerCase())) {
            startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl(), msgAttachment.getDisplayName());
        } else {
            FilePreviewActivity.start(context, message);

        }
    }

    private void requestWpsPreview() {
        HashMap<String, String> paramMap = new HashMap<>();
        // uniqueId is derived from the uuid by splitNext32B. requestWpsEdit uses the same
        // derivation, while its fileId sends the raw uuid.
        paramMap.put("uniqueId", StringUtils.splitNext32B(message.getUuid()));
        paramMap.put("url", msgAttachment.getUrl());
        paramMap.put("fname", msgAttachment.getDisplayName());
        paramMap.put("size", String.valueOf(msgAttachment.getSize()));
        paramMap.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        paramMap.put("user_code", UserData.getInstance().getUserCode(context));
        paramMap.put("user_name", UserData.getInstance().getUserName(context));
        paramMap.put("avatar_url", UserData.getInstance().getPortrait(context));

        // The dialog cannot be dismissed by the user. Both callbacks close it first, before
        // showing a toast or opening a screen.
        LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(context);
        ((UPFileAbility) (AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO)))
                .getWPSFile(ApiConstants.getHost(1) + "ilink-wpstrans/v2/preview/", paramMap, new WpsPreviewCallBack() {
                    public void success(WpsPreviewModel wpsPreviewModel) {
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                        // A successful response with an empty path shows "file too large, try
                        // later". An unsuccessful one shows "file too large, cannot view". Only a
                        // non-empty path opens the preview activity with that path.
                        if (wpsPreviewModel.isSuccess()) {
                            if (TextUtils.isEmpty(wpsPreviewModel.getPath())) {
                                ToastComponent.info(context, "文件过大，请稍后查看");
                            } else {
                                FilePreviewActivity.start(context, message, wpsPreviewModel.getPath());
                            }
                        } else {
                            ToastComponent.info(context, "文件过大，无法查看");

                        }
                    }

                    public void fail() {
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                        ToastComponent.info(context, "加载失败,请稍后重试!");
                    }
                });
    }

    private void requestWpsEdit(String wpsType) {
        HashMap<String, String> paramMap = new HashMap<>();
        // The edit request sends the edit-specific fields together with the same keys the preview
        // request uses. createUserCode is the sender's account, and the current-user fields come
        // from the logged-in user.
        paramMap.put("fileId", message.getUuid());
        paramMap.put("fileDownloadUrl", msgAttachment.getUrl());
        paramMap.put("fileName", msgAttachment.getDisplayName());
        paramMap.put("fileSize", String.valueOf(msgAttachment.getSize()));
        paramMap.put("fileType", wpsType);
        paramMap.put("createUserCode", message.getFromAccount());
        paramMap.put("currentUserCode", UserData.getInstance().getUserCode(context));
        paramMap.put("currentUserName", UserData.getInstance().getUserName(context));
        paramMap.put("uniqueId", StringUtils.splitNext32B(message.getUuid()));
        paramMap.put("url", msgAttachment.getUrl());
        paramMap.put("fname", msgAttachment.getDisplayName());
        paramMap.put("size", String.valueOf(msgAttachment.getSize()));
        paramMap.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        paramMap.put("user_code", UserData.getInstance().getUserCode(context));
        paramMap.put("user_name", UserData.getInstance().getUserName(context));
        paramMap.put("avatar_url", UserData.getInstance().getPortrait(context));

        // As with preview, both callbacks dismiss this dialog first.
        LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(context);
        ((UPFileAbility) (AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO)))
                .requestWpsEdit(ApiConstants.getHost(1) + "ilink-wpstrans/v2/weboffice/edit/", paramMap, new WpsEditCallBack() {
                    public void success(WpsEditModel wpsEditModel) {
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();

                        // Only the first data entry is used. An entry with an empty URL shows the
                        // server's own message. A null model or empty list shows the generic
                        // failure toast.
                        if (wpsEditModel != null && wpsEditModel.getData() != null && wpsEditModel.getData().size() > 0) {
                            if (TextUtils.isEmpty(wpsEditModel.getData().get(0).getUrl())) {
                                ToastComponent.info(context, wpsEditModel.getData().get(0).getMsg());
                            } else {
                                // The returned edit URL opens in the web page with appcode
                                // "onlineFileUpdate". The preview paths pass the file name as
                                // appcode instead.
                                startH5App(msgAttachment.getDisplayName(), wpsEditModel.getData().get(0).getUrl(), "onlineFileUpdate");
                            }
                        } else {
                            ToastComponent.info(context, "加载失败，请稍后重试!");

                        }
                    }

                    public void fail() {
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                        ToastComponent.info(context, "加载失败,请稍后重试!");
                    }
                });
    }

    /**
     * Opens the file URL in the in-app web page. The message's uuid, file name, sender, session id
     * and session type go along as a JSON string in "extParams".
     */
    private void startH5App(String title, String jump_url, String appcode) {
        try {
            String appname = title;
            // Titles over 15 characters are cut to 15 plus "...". A 20-character name therefore
            // shows as 18 characters, and names of 15 or fewer stay as they are.
            if (title.length() > 15) {
                appname = title.substring(0, 15) + "...";
            }
            Intent localIntent = new Intent(context, WebPageActivityEx.class);
            localIntent.putExtra("visibility", true);
            localIntent.putExtra("transfer", "url");
            localIntent.putExtra("appcode", appcode);
            localIntent.putExtra("appname", appname);
            localIntent.putExtra("jump_url", jump_url);
            localIntent.putExtra("showTitle", 0);
            localIntent.putExtra("isAppointTitle", true);
            JSONObject extParams = new JSONObject();
            extParams.put("MSG_IDSERVER", message.getUuid());
            extParams.put("FILE_NAME", msgAttachment.getDisplayName());

            extParams.put("FROM_ACCOUNT", message.getFromAccount());
            extParams.put("FROM_NICK", message.getFromNick());
            extParams.put("account", message.getSessionId());
            extParams.put("sessionType", message.getSessionType().getValue());
            localIntent.putExtra("extParams", extParams.toString());
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
