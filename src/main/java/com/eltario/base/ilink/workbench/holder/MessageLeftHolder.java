/*
 * Renders an incoming chat row. On each bind, convert looks up the content TextView and writes a
 * fixed Chinese greeting into it, so the item data and position never change the text.
 */
package com.eltario.base.ilink.workbench.holder;

import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.model.MsgModel;
import com.eltario.base.ilink.workbench.model.VoiceMessageItem;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class MessageLeftHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, VoiceMessageItem<MsgModel>> {

    private HeadImageView headImageView;
    private TextView tvContent;

    public MessageLeftHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, VoiceMessageItem<MsgModel> data, int position, boolean isScrolling) {
        // inflate must run first because refresh writes through the tvContent field that inflate
        // sets.
        inflate(holder);
        refresh();
    }

    /**
     * The view is looked up on every bind, so tvContent always belongs to the recycled row
     * currently being bound.
     */
    public void inflate(BaseViewHolder helper) {
        tvContent = helper.getView(R.id.message_item_content);
    }

    public void refresh() {
        tvContent.setText("您好，我是您的私人助理，请问有什么可以帮到您？");
    }
}
