/*
 * Binds list rows that show a Model's content text with emoji, using the item's account id to
 * choose how each row looks. A row whose account id is "0" is drawn as an add-emoji button. Other
 * rows render their content through MoonUtil and are sized to fit the text, up to a cap based on
 * screen width. Taps on either view go to the ContentClickLisenter, which must be set before the
 * rows are bound.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.xujiaji.happybubble.Util;

import java.util.List;

public class MsgReceiveRecyclerviewAdapter extends BaseQuickAdapter<Model, BaseViewHolder> {

    private Context context;

    ContentClickLisenter contentClickLisenter;

    public ContentClickLisenter getContentClickLisenter() {
        return contentClickLisenter;
    }

    public void setContentClickLisenter(ContentClickLisenter contentClickLisenter) {
        this.contentClickLisenter = contentClickLisenter;
    }

    public MsgReceiveRecyclerviewAdapter(int layoutResId, @Nullable List<Model> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Model item) {

        try {
            // Account id "0" marks the add-emoji entry. A null account id throws here and is
            // caught below, leaving the row partly bound.
            if (item.getAccid().equals("0")) {
                helper.getView(R.id.addEmoji).setVisibility(View.VISIBLE);
                helper.getView(R.id.received_emoji).setVisibility(View.GONE);
                helper.getView(R.id.received_peples).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.addEmoji).setVisibility(View.GONE);
                helper.getView(R.id.received_emoji).setVisibility(View.VISIBLE);
                helper.getView(R.id.received_peples).setVisibility(View.VISIBLE);
                MoonUtil.identifyRecentVHFaceExpressionAndTags(context,
                        helper.getView(R.id.received_emoji),
                        item.getContent(),
                        -1,
                        0.45f);

                //测量获取这一行文字的显示宽度
                Paint paint = new Paint();
                paint.setTextSize(Util.dpToPx(context, 13));
                // Only the text after the first "]" is measured. With no "]", indexOf gives -1, so
                // the substring starts at 0 and the whole content is measured.
                String textContent = item.getContent().substring(item.getContent().indexOf("]") + 1);
                float textWidth = paint.measureText(textContent) + Util.dpToPx(context, 28);
                // Example: on a 1080 px wide screen where 165 dp is 495 px, the cap is 585 px.
                // Text measuring 600 px plus the 28 dp padding exceeds it, so the width is fixed
                // at 585; shorter text lets the view wrap its content.
                int maxCardTextWidth = (Util.getScreenWH(mContext)[0] - Util.dpToPx(context, 165));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) helper.getView(R.id.received_emoji).getLayoutParams();
                if (textWidth > maxCardTextWidth) {
                    layoutParams.width = maxCardTextWidth;
                } else {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                helper.getView(R.id.received_emoji).setLayoutParams(layoutParams);
            }


            // Both listeners are attached on every bind, whichever view is visible, and both call
            // contentClickLisenter without a null check.
            helper.getView(R.id.received_emoji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentClickLisenter.onEmojiClick(item);
                }
            });

            helper.getView(R.id.addEmoji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentClickLisenter.onAddEmoji();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * onEmojiClick receives the tapped row's Model, and onAddEmoji fires from the add-emoji entry.
     */
    public interface ContentClickLisenter {
        void onEmojiClick(Model model);

        void onNameClick(Model model);

        void onAddEmoji();
    }


}
