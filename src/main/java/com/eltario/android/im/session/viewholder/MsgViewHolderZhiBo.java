/*
 * Shows a custom chat message carrying a ZhiBoAttachment as a card and opens its jump URL when the
 * card is tapped. The base class calls getContentResId and inflateContentView to build the card,
 * then bindContentView for each message. Binding fills the title, content and status text from the
 * attachment's resolver and keeps the attachment in a field. onItemClick reads that field, so a
 * tap only does something after a bind has found a ZhiBoAttachment.
 */
package com.eltario.android.im.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.CustomAttachmentType;
import com.eltario.android.im.session.extension.ZhiBoAttachment;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderZhiBo extends MsgViewHolderBase {

    private TextView title_type;

    private TextView title_id;

    private TextView process_status;

    /**
     * Set by bindContentView and read by onItemClick; it stays null until a bound message carries
     * a ZhiBoAttachment.
     */
    ZhiBoAttachment zhiBoAttachment;

    public MsgViewHolderZhiBo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_zhibo;
    }

    @Override
    public void inflateContentView() {
        title_type = (TextView) findViewById(R.id.title_type);
        title_id = (TextView) findViewById(R.id.title_id);
        process_status = (TextView) findViewById(R.id.process_status);
    }

    @Override
    public void bindContentView() {

        try {
            // instanceof is already false for null, so the type test alone decides whether the
            // card is filled; other attachment types leave the views untouched.
            if (message.getAttachment() != null && message.getAttachment() instanceof ZhiBoAttachment) {
                zhiBoAttachment = (ZhiBoAttachment) message.getAttachment();
                if (zhiBoAttachment.getCustomMessageResolver() != null) {
                    title_type.setText(zhiBoAttachment.getCustomMessageResolver().getMsg_title());
                    title_id.setText(zhiBoAttachment.getCustomMessageResolver().getMsg_content());
                    // The status line is always the fixed text "点击进入" ("click to enter"), whatever
                    // the attachment holds.
                    process_status.setText("点击进入");
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, so one bad attachment does not
            // break the list.
            e.printStackTrace();
        }

    }


    @Override
    protected boolean isLeftBackground() {
        return false;
    }

    @Override
    protected boolean isRightBackground() {
        return false;
    }


    @Override
    public void onItemClick() {

        try {
            // A tap before any ZhiBoAttachment has been bound returns at once.
            if (zhiBoAttachment == null) return;
            if (zhiBoAttachment.getCustomMessageResolver() != null) {
                CustomMessageResolver customMessageResolver = zhiBoAttachment.getCustomMessageResolver();
                // The jump URL is parsed out of the resolver's ext_parameters, not from the title
                // or content shown on the card.
                CustomMessageResolver.ImageAndTextExtra imageAndTextExtra = new CustomMessageResolver.ImageAndTextExtra(customMessageResolver.getExt_parameters());

                if (message.getMsgType() == MsgTypeEnum.custom) {
                    if (zhiBoAttachment.getType() == CustomAttachmentType.zhibo) {
                        {
                            // A null or empty jump URL means the tap does nothing.
                            if (TextUtils.isEmpty(imageAndTextExtra.getJump_url()))
                                return;
                            // Hands the URL and the message title to the inherited
                            // recommendedForYou, with an empty first argument and true.
                            recommendedForYou("", true, imageAndTextExtra.getJump_url(), customMessageResolver.getMsg_title());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
