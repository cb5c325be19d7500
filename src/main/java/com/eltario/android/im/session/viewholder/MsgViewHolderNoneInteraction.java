/*
 * Renders a custom NIM message as a centered image-and-text card and turns a tap into navigation.
 * bindContentView fills the text and image from the attachment's CustomMessageResolver and caches
 * the attachment in a field. onItemClick reads that cached attachment and, for a "url" action,
 * opens LinkUpGradeActivity. For text, image or mixed message classes, justShowContent hides both
 * avatars and pads the content container by 22 dp on each side.
 */
package com.eltario.android.im.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.android.im.session.extension.CustomAttachmentType;
import com.eltario.android.im.session.extension.NoWordsAttachment;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.LinkUpGradeActivity;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderNoneInteraction extends MsgViewHolderBase {
    /**
     * Null until bindContentView first sees a non-empty attachment string; onItemClick depends on
     * it and does nothing while it is null.
     */
    NoWordsAttachment noWordsAttachment;
    private LinearLayout ll_message_nowork;
    private TextView message_noword_content;
    private ImageView messagetitleimg_iv;

    public MsgViewHolderNoneInteraction(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_nowork;
    }

    @Override
    public void inflateContentView() {
        messagetitleimg_iv = (ImageView) findViewById(R.id.messagetitleimg_iv);
        message_noword_content = (TextView) findViewById(R.id.message_noword_content);
        ll_message_nowork = (LinearLayout) findViewById(R.id.ll_message_nowork);
    }

    @Override
    public void bindContentView() {
        // These defaults are what the row shows when the message carries no attachment string;
        // otherwise both are overwritten from the resolver.
        String msg_content = "";
        String img_url = "";
        if (!TextUtils.isEmpty(message.getAttachStr())) {
            // This caches the attachment for onItemClick, which ignores the click when it is
            // not set.
            noWordsAttachment = (NoWordsAttachment) message.getAttachment();
            CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
            msg_content = customMessageResolver.getMsg_content();
            // The image URL is read from the resolver's extension parameters through
            // ImageAndTextExtra; the same wrapper supplies the action type and jump URL in
            // onItemClick.
            CustomMessageResolver.ImageAndTextExtra extra = new CustomMessageResolver.ImageAndTextExtra(customMessageResolver.getExt_parameters());
            img_url = extra.getImg_url();
        }
        message_noword_content.setText(msg_content);
        Glide.with(context).load(img_url).into(messagetitleimg_iv);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        if (noWordsAttachment == null) {
            return;
        }
        CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
        CustomMessageResolver.ImageAndTextExtra extra = new CustomMessageResolver.ImageAndTextExtra(customMessageResolver.getExt_parameters());
        // Navigation happens only for custom-type messages whose attachment type is
        // CustomMessageType; for any action type other than "url" the intent stays null, and the
        // tap has no effect beyond the base handler.
        if (message.getMsgType() == MsgTypeEnum.custom && noWordsAttachment.getType() == CustomAttachmentType.CustomMessageType) {
            Intent intent = null;
            switch (extra.getAction_type()) {
                case "url":
                    intent = new Intent(context, LinkUpGradeActivity.class);
                    // The target activity receives the message title under TITLEMSG and the link
                    // under JUMPURL.
                    intent.putExtra("TITLEMSG", customMessageResolver.getMsg_title());
                    intent.putExtra("JUMPURL", extra.getJump_url());
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void justShowContent() {
        super.justShowContent();
        // A null or empty attachment string is skipped here, as in bindContentView.
        if(TextUtils.isEmpty(message.getAttachStr())){
            return;
        }
        // This local shadows the field, so the layout adjustment here leaves the attachment cached
        // for clicks untouched.
        NoWordsAttachment noWordsAttachment= (NoWordsAttachment) message.getAttachment();
        CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
        if(customMessageResolver != null && (customMessageResolver.getMsg_class()
                == CustomMessageResolver.MsgClass.textandimage.getValue() || customMessageResolver.getMsg_class()
                == CustomMessageResolver.MsgClass.text.getValue() || customMessageResolver.getMsg_class()
                == CustomMessageResolver.MsgClass.image.getValue())){
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            // The cast requires contentContainer's layout params to be LinearLayout params; the 22
            // dp margins are converted to pixels for the current screen before being applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            layoutParams.leftMargin= SizeUtils.dp2px(context,22);
            layoutParams.rightMargin= SizeUtils.dp2px(context,22);
            contentContainer.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
