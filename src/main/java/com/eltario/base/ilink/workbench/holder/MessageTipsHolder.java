/*
 * Holder for tip rows in the same adapter family as the message holders. convert binds nothing, so
 * the row shows its layout exactly as inflated, whatever the item or position.
 */
package com.eltario.base.ilink.workbench.holder;

import com.eltario.base.ilink.workbench.model.MsgModel;
import com.eltario.base.ilink.workbench.model.VoiceMessageItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class MessageTipsHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, VoiceMessageItem<MsgModel>> {

    public MessageTipsHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, VoiceMessageItem<MsgModel> data, int position, boolean isScrolling) {
    }
}
