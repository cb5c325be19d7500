/*
 * Renders a custom image-and-text message whose content comes from the CustomMessageResolver of a
 * NoWordsAttachment. msg_class chooses image only (2), text only (1), or both (3 and other
 * values). The extra parameters set the button text and position, whether the operation bar is
 * shown, the image URL, and whether the title is drawn over the image. bindContentView stores the
 * attachment in a field that onItemClick reads later to pick a navigation action from action_type.
 * In P2P sessions the message is laid out as a middle item with a bubble, and justShowContent
 * hides both avatars and sets fixed side margins. After layout, the image height is set to half
 * its width.
 */
package com.eltario.android.im.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.android.im.session.extension.CustomAttachmentType;
import com.eltario.android.im.session.extension.NoWordsAttachment;
import com.eltario.baseabilitysdk.entity.IAppDefault;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 通用组件消息 接收
 */
public class MsgViewHolderUniversalImageText extends MsgViewHolderBase {
    private ImageView messagetitleimg_iv, iv_arrow;
    private TextView message_noword_content, message_title_inimage, button, message_noword_title;
    private LinearLayout ll_message_nowork;
    private RelativeLayout textContent;
    /**
     * onItemClick reads this field inside its try block, so while it is still null a click ends in
     * the catch without navigating.
     */
    NoWordsAttachment noWordsAttachment;
    /**
     * The button's own LayoutParams object is kept here and changed in place on every bind, so
     * rules added by one message stay until a later bind removes them.
     */
    private RelativeLayout.LayoutParams params;


    public MsgViewHolderUniversalImageText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_nowork;
    }

    @Override
    public void inflateContentView() {
        messagetitleimg_iv = view.findViewById(R.id.messagetitleimg_iv);
        message_noword_content = view.findViewById(R.id.message_noword_content);
        ll_message_nowork = view.findViewById(R.id.ll_message_nowork);
        message_title_inimage = view.findViewById(R.id.message_title_inimage);
        button = view.findViewById(R.id.button);
        message_noword_title = view.findViewById(R.id.message_noword_title);
        iv_arrow = view.findViewById(R.id.iv_arrow);
        textContent = view.findViewById(R.id.textContent);

        //设置大图高
        view.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view so that the width has been measured when it runs. For
                // example, a width of 600 px gives a height of 300 px, a fixed 2:1 ratio.
                RelativeLayout.LayoutParams imageLP = (RelativeLayout.LayoutParams) messagetitleimg_iv.getLayoutParams();
                imageLP.height = messagetitleimg_iv.getWidth() / 2;
                messagetitleimg_iv.setLayoutParams(imageLP);
            }
        });

    }

    @Override
    protected boolean isMiddleItem() {
        // Only P2P sessions get the middle-item layout and, below, the bubble. Other session types
        // use the base defaults.
        return message.getSessionType() == SessionTypeEnum.P2P;
    }

    @Override
    protected boolean isShowBubble() {
        return message.getSessionType() == SessionTypeEnum.P2P;
    }

    @Override
    public void bindContentView() {
        try {
            // If the attach string is empty, both values stay empty, so the content text is hidden
            // and Glide receives an empty URL.
            String img_url = "", msg_content = "";
            if (!TextUtils.isEmpty(message.getAttachStr())) {
                // The cast expects a NoWordsAttachment. Any other type throws, and the catch below
                // absorbs it.
                noWordsAttachment = (NoWordsAttachment) message.getAttachment();
                CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
                if (customMessageResolver == null) {
                    // Returning here also skips the content text and the image load, so those
                    // views keep what an earlier binding set.
                    return;
                }

                //文图汇总内容
                msg_content = customMessageResolver.getMsg_content();
                int msg_class = customMessageResolver.getMsg_class();
                //扩展字段
                CustomMessageResolver.ImageAndTextExtra extra = new CustomMessageResolver.ImageAndTextExtra(customMessageResolver.getExt_parameters());
                //button_style==1 文本居中
                img_url = extra.getImg_url();
                params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // A button style of 1 hides the arrow and centres the button. Any other value
                // shows the arrow and places the button before it.
                if (extra.getButton_style() == 1) {
                    iv_arrow.setVisibility(View.GONE);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    iv_arrow.setVisibility(View.VISIBLE);
                    // Removes the centring rule that a style-1 message may have added to this
                    // reused holder's params.
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.START_OF, R.id.iv_arrow);
                }
                button.setLayoutParams(params);
                //按钮文字
                if (TextUtils.isEmpty(extra.getButton_name())) {
                    // The fallback label is used when the extra parameters give no button name.
                    button.setText("立即查看");
                } else {
                    button.setText(extra.getButton_name());
                }
                //判断是否显示操作按钮
                if (extra.getIs_show_ope_button()) {
                    // The divider and the button area are always shown or hidden together, and the
                    // same flag later chooses the text background corners.
                    view.findViewById(R.id.splite).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.button_part).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.splite).setVisibility(View.GONE);
                    view.findViewById(R.id.button_part).setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(noWordsAttachment.getCustomMessageResolver().getMsg_title())) {
                    message_noword_title.setVisibility(View.GONE);
                } else {
                    message_noword_title.setVisibility(View.VISIBLE);
                    message_noword_title.setText(noWordsAttachment.getCustomMessageResolver().getMsg_title());
                }
                //标题是否显示在大图上
                if (msg_class == 3 && extra.getIs_default_img()) {
                    // The title is drawn over the image only when msg_class is 3 and the extra
                    // marks the image as the default one.
                    message_title_inimage.setVisibility(View.VISIBLE);
                    message_title_inimage.setText(noWordsAttachment.getCustomMessageResolver().getMsg_title());
                } else {
                    message_title_inimage.setVisibility(View.GONE);
                }

                // The background and maximum line count are reset before the switch, so case 2 and
                // the default case, which do not set them, get these values and not ones left by
                // an earlier binding.
                textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_0dp_white));
                message_noword_content.setMaxLines(5);
                // msg_class 2 shows only the image. 1 shows only the text, allows 100 lines and
                // rounds the corners according to the button flag. 3 shows both. Any other value
                // shows both with the values reset above.
                switch (msg_class) {
                    case 2:
                        //隐藏文本
                        messagetitleimg_iv.setVisibility(View.VISIBLE);
                        textContent.setVisibility(View.GONE);
                        break;
                    case 1:
                        //隐藏大图
                        messagetitleimg_iv.setVisibility(View.GONE);
                        textContent.setVisibility(View.VISIBLE);
                        if (extra.getIs_show_ope_button()) {
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_8dp_top));
                        } else {
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_8dp));
                        }
                        message_noword_content.setMaxLines(100);
                        break;
                    case 3:
                        //文本与大图都显示
                        messagetitleimg_iv.setVisibility(View.VISIBLE);
                        textContent.setVisibility(View.VISIBLE);
                        if (extra.getIs_show_ope_button()) {
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_0dp_white));
                        } else {
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_8dp_bottom_white));
                        }
                        break;
                    default:
                        messagetitleimg_iv.setVisibility(View.VISIBLE);
                        textContent.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // This runs even when the attach string is empty, so the content view is then hidden.
            message_noword_content.setVisibility(TextUtils.isEmpty(msg_content) ? View.GONE : View.VISIBLE);
            message_noword_content.setText(msg_content);
            // The load uses the app-wide default request options, with whatever URL the extra
            // supplied, or an empty one.
            Glide.with(context)
                    .applyDefaultRequestOptions(IAppDefault.IMAGE_DEFAULT_OPTION)
                    .load(img_url)
                    .into(messagetitleimg_iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick() {
        // The base click handling runs first, then this type's navigation.
        super.onItemClick();
        try {
            CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
            CustomMessageResolver.ImageAndTextExtra extra = new CustomMessageResolver.ImageAndTextExtra(customMessageResolver.getExt_parameters());
            // Navigation happens only for custom messages whose attachment type equals
            // CustomMessageType. Other action_type values do nothing.
            if (message.getMsgType() == MsgTypeEnum.custom && noWordsAttachment.getType() == CustomAttachmentType.CustomMessageType) {
                switch (extra.getAction_type()) {
                    // The "url" action needs a jump URL. It passes an empty app code together with
                    // the message title.
                    case "url":
                        //非app
                        if (TextUtils.isEmpty(extra.getJump_url())) {
                            return;
                        }
                        recommendedForYou("", true, extra.getJump_url(), customMessageResolver.getMsg_title());
                        break;
                    // The "app_h5" action needs the app code. The jump URL is passed as it is,
                    // even if it is empty.
                    case "app_h5":
                        //打开app
                        if (TextUtils.isEmpty(customMessageResolver.getApp_code())) {
                            return;
                        }
                        recommendedForYou(customMessageResolver.getApp_code(), true, extra.getJump_url());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void justShowContent() {
        super.justShowContent();
        if (TextUtils.isEmpty(message.getAttachStr())) {
            return;
        }
        // The attachment is read into a local here and not from the field, so this works even if
        // bindContentView has not run yet.
        NoWordsAttachment noWordsAttachment = (NoWordsAttachment) message.getAttachment();
        CustomMessageResolver customMessageResolver = noWordsAttachment.getCustomMessageResolver();
        //去掉头像，边距改变
        if (customMessageResolver != null && message.getSessionType() == SessionTypeEnum.P2P &&
                (customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.textandimage.getValue() ||
                        customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.text.getValue() ||
                        customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.image.getValue())) {
            // Applies only in P2P sessions when msg_class is one of the three MsgClass values.
            // Both avatars are hidden, and the content container gets 22 dp margins on each side,
            // converted to pixels by SizeUtils.
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            layoutParams.leftMargin = SizeUtils.dp2px(context, 22);
            layoutParams.rightMargin = SizeUtils.dp2px(context, 22);
            contentContainer.setLayoutParams(layoutParams);
        }
    }


}
