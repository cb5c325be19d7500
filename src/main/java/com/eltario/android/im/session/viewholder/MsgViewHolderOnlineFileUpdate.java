/*
 * Renders a notice that someone updated a shared file and lets the user open the original file.
 * bindContentView writes "who updated 【name】" on the first line. It then synchronously looks up
 * the original file message by the uuid in the attachment and writes "uploader uploaded the
 * file：name" on the second line through setSpannaleText, with the part from the colon on coloured
 * and clickable. Tapping that part runs PreViewOnlineFile, which picks a WPS server preview, a web
 * page, or FilePreviewActivity by file type. The bind and the click handlers share parentMsg and
 * onlineFileUpdateAttachment, so a click acts on the last bound message.
 */
package com.eltario.android.im.session.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.activity.FilePreviewActivity;
import com.eltario.android.im.session.extension.OnlineFileUpdateAttachment;
import com.eltario.android.im.session.utils.StringUtils;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.LoadingDialogUtils;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgViewHolderOnlineFileUpdate extends MsgViewHolderBase {

    private TextView tv_whochangefile;
    private TextView tv_whoupdatefile;
    private OnlineFileUpdateAttachment onlineFileUpdateAttachment;
    View view;
    /**
     * The original file message found in bindContentView. The click span and the WPS callback read
     * it, and null means no lookup has succeeded for the current bind.
     */
    private IMMessage parentMsg=null;

    public MsgViewHolderOnlineFileUpdate(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_onlinefileupdate_notification;
    }

    @Override
    public void inflateContentView() {
        tv_whochangefile = (TextView) findViewById(R.id.tv_whochangefile);
        tv_whoupdatefile = (TextView) findViewById(R.id.tv_whoupdatefile_name);
        view = findViewById(R.id.view1);
    }

    @Override
    public void bindContentView() {

        try {
            if ((message.getAttachment() == null || !(message.getAttachment() instanceof OnlineFileUpdateAttachment))) {
                return;
            }
            onlineFileUpdateAttachment = (OnlineFileUpdateAttachment) message.getAttachment();
            StringBuffer whoChangFile = new StringBuffer();
            // Own messages show "我" (me) and others show the sender's nick. A message without a
            // sender account would throw here, and the catch leaves both lines as they were.
            if (message.getFromAccount().equals(AVChatKit.getAccount())) {
                whoChangFile.append("我");
            } else {
                whoChangFile.append(message.getFromNick());
            }
            // For example, nick N and file a.docx give "N更新了文件【a.docx】", meaning N updated the
            // file 【a.docx】.
            whoChangFile.append("更新了文件").append("【" + onlineFileUpdateAttachment.getFILE_NAME() + "】");
            tv_whochangefile.setText(whoChangFile.toString());
            List<String> idServers = new ArrayList<>();
            idServers.add(onlineFileUpdateAttachment.getMSG_IDSERVER());
            // Synchronous lookup of the original message by the uuid stored in MSG_IDSERVER. An
            // empty result makes get(0) throw, the catch below absorbs it, and the second line
            // stays empty.
            parentMsg = null;
            // Clearing before the lookup means a failed lookup leaves no stale uploader line from
            // a recycled row, and clicks then see null.
            tv_whoupdatefile.setText("");
            parentMsg = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(idServers).get(0);
            if (parentMsg==null){
                return;
            }
            StringBuffer whoUpdateFile = new StringBuffer();
            // For nick N this builds "N上传的文件：a.docx", meaning N uploaded the file. The full-width
            // colon "：" is the split point that setSpannaleText relies on.
            whoUpdateFile.append(parentMsg.getFromNick()).append("上传的文件：").append(onlineFileUpdateAttachment.getFILE_NAME()).toString();
            setSpannaleText(whoUpdateFile.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int isPadding8dp() {
        return 4;
    }

    /**
     * Only written and read inside setSpannaleText; it holds the text last set on the second line.
     */
    SpannableStringBuilder spannableStringBuilder;

    /**
     * Splits s at its first full-width colon: grey before it, blue and clickable from the colon to
     * the end. For "N上传的文件：a.docx" the colon is at index 6, so 0–6 is grey and 6–end is blue. A
     * string without the colon gives index -1, setSpan throws, and the catch leaves the line as
     * cleared by bindContentView.
     */
    public void setSpannaleText(String s) {
        try {
            Log.i("setSpannaleText1", "formName:" + message.getFromNick() + "---" + s);
            if (TextUtils.isEmpty(s)) {
                Log.i("setSpannaleText2", "formName:" + message.getFromNick() + "---" + s);
                return;
            }
            spannableStringBuilder = new SpannableStringBuilder(s);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#73000000")), 0, s.indexOf("："),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF196EFF")), s.indexOf("："), s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            PreViewOnlineFile preViewOnlineFile = new PreViewOnlineFile();
            spannableStringBuilder.setSpan(preViewOnlineFile, s.indexOf("："), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            tv_whoupdatefile.setMovementMethod(LinkMovementMethod.getInstance());
            Log.i("setSpannaleText3", "formName:" + message.getFromNick() + "---" + s);
            tv_whoupdatefile.setText(spannableStringBuilder);
            Log.i("setSpannaleText4", "formName:" + message.getFromNick() + "---" + s);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Posting defers the read until the text view has been laid out with the new text. The
            // view1 height then matches the text height instead of the old or zero height.
            tv_whoupdatefile.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = tv_whoupdatefile.getHeight();
                    view.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the clickable part without the default underline. A tap opens the original file from
     * parentMsg, and the tap does nothing unless that message holds a FileAttachment.
     */
    public class PreViewOnlineFile extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            if (parentMsg==null){
                return;
            }
            if ((parentMsg.getAttachment() == null ||!(parentMsg.getAttachment() instanceof FileAttachment))) {
                return;
            }
            FileAttachment attachment = (FileAttachment) parentMsg.getAttachment();
            // The checks run in order on the lower-cased display name, so a name matching several
            // checks takes the first branch. WPS-supported types go to the server preview, images
            // and videos to a web page, and everything else to FilePreviewActivity.
            if (FileUtil.isWpsSupportFile(attachment.getDisplayName().toLowerCase())) {
                requestWpsPreview(attachment);
            } else if (FileUtil.checkImage(attachment.getDisplayName().toLowerCase())) {
                startH5App(attachment.getDisplayName(), attachment.getUrl());
            } else if (FileUtil.checkVideo(attachment.getDisplayName().toLowerCase())) {
                startH5App(attachment.getDisplayName(), attachment.getUrl());
            } else {
                FilePreviewActivity.start(context, parentMsg);
            }
        }
    }

    /**
     * Sends the file URL, name, size and the current user's tenant, code, name and portrait to the
     * WPS preview endpoint. Each callback dismisses the loading dialog, which cannot be closed by
     * the user. A successful reply with an empty path shows "file too large, view later". A
     * non-empty path opens FilePreviewActivity with that path. A failed reply shows "file too
     * large, cannot view", and a request failure shows "load failed, please retry".
     */
    private void requestWpsPreview(FileAttachment attachment) {
        if (onlineFileUpdateAttachment == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uniqueId", StringUtils.splitNext32B(onlineFileUpdateAttachment.getMSG_IDSERVER()));
        params.put("url", attachment.getUrl());
        params.put("fname", attachment.getDisplayName());
        params.put("size", String.valueOf(attachment.getSize()));
        params.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        params.put("user_code", UserData.getInstance().getUserCode(context));
        params.put("user_name", UserData.getInstance().getUserName(context));
        params.put("avatar_url", UserData.getInstance().getPortrait(context));
        LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(context);
        ((UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO)).getWPSFile(ApiConstants.getHost(1) + "ilink-wpstrans/v2/preview/", params, new WpsPreviewCallBack() {
            @Override
            public void success(WpsPreviewModel model) {
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                if (model.isSuccess()) {
                    if (TextUtils.isEmpty(model.getPath())) {
                        ToastComponent.info(context, "文件过大，请稍后查看");
                    } else {
                        if (parentMsg != null) {
                            FilePreviewActivity.start(context, parentMsg,model.getPath());
                        }
                    }
                } else {
                    ToastComponent.info(context, "文件过大，无法查看");
                }
            }

            @Override
            public void fail() {
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                ToastComponent.info(context, "加载失败,请稍后重试!");
            }
        });
    }

    /**
     * Names longer than 15 characters are cut for the title. A 20-character name becomes its first
     * 15 characters plus "...", 18 in all, and is sent as both appcode and appname, with url as
     * jump_url.
     */
    private void startH5App(String displayName, String url) {
        if (displayName.length() > 15) {
            displayName = displayName.substring(0, 15) + "...";
        }
        Intent intent = new Intent(context, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", displayName);
        intent.putExtra("appname", displayName);
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", 0);
        intent.putExtra("isAppointTitle", true);
        context.startActivity(intent);
    }
}
