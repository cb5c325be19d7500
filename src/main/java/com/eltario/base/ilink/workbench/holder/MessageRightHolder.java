/*
 * Renders an outgoing chat row. Each bind looks up the avatar view, loads the user's portrait into
 * it with Glide, then sets the message text from the item's model. It relies on the static
 * mContext, which must be set through setHeadImageUrl before any row is bound, because both
 * UserData and Glide receive it.
 */
package com.eltario.base.ilink.workbench.holder;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.model.MsgModel;
import com.eltario.base.ilink.workbench.model.VoiceMessageItem;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageRightHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, VoiceMessageItem<MsgModel>> {

    private CircleImageView headImageView;
    private TextView tvContent;
    /**
     * Shared by every instance; it holds a strong static reference to whatever Context was passed
     * in.
     */
    public static Context mContext;

    public MessageRightHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public static void setHeadImageUrl(Context mContext) {
        MessageRightHolder.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, VoiceMessageItem<MsgModel> data, int position, boolean isScrolling) {
        inflate(holder);
        refresh(data);
    }

    public void inflate(BaseViewHolder helper) {
        headImageView = helper.getView(R.id.img_head);
        // An empty portrait string falls back to the bundled default portrait drawable; otherwise
        // the stored portrait value is handed to Glide.
        if (UserData.getInstance().getPortrait(mContext).isEmpty()) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.img_default_user_portrait)).into(headImageView);
        } else {
            Glide.with(mContext).load(UserData.getInstance().getPortrait(mContext)).into(headImageView);
        }
        tvContent = helper.getView(R.id.message_item_content);
    }

    public void refresh(VoiceMessageItem<MsgModel> data) {
        // getModel() must be non-null for every item bound to this holder.
        tvContent.setText(data.getModel().getContent());
    }
}
